package com.velsavan.viridian_android.domain.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.vendors.SlidingTabLayout;

/**
 * Main screen: the timeline, videos, community and messaging pages, switched by the tab strip.
 */
public class TabActivity extends AppCompatActivity {

    @BindView(R.id.tab_activity_view_pager)
    ViewPager pager;
    @BindView(R.id.tab_activity_sliding_tab_layout)
    SlidingTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // ButterKnife.bind must come after setContentView: it looks pager and tabLayout up in the
        // inflated layout, and before that both stay null.
        ButterKnife.bind(this);

        // One icon per page, in ViewPagerAdapter's page order; the community page is left out
        // when hide_community is set.
        int[] icons;
        if (getResources().getBoolean(R.bool.hide_community)) {
            icons = new int[]{R.drawable.tab_timeline, R.drawable.tab_videos, R.drawable.tab_messages};
        } else {
            icons = new int[]{R.drawable.tab_timeline, R.drawable.tab_videos, R.drawable.tab_community, R.drawable.tab_messages};
        }

        // The adapter must be set before setViewPager, which reads the page count and each page's
        // icon from it.
        pager.setAdapter(new ViewPagerAdapter(this, getSupportFragmentManager(), icons));
        tabLayout.setViewPager(pager);
    }
}
