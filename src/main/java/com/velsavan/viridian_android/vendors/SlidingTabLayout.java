package com.velsavan.viridian_android.vendors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velsavan.viridian_android.domain.ui.ViewPagerAdapter;

/**
 * Tab strip for a ViewPager whose adapter is a ViewPagerAdapter: one icon tab per page, sharing the
 * width evenly. Tapping a tab shows its page; the tab of the shown page is selected and drawn
 * opaque, the others faded.
 */
public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs from the pager's adapter, which must already be set.
     */
    public void setViewPager(final ViewPager viewPager) {
        // Throws ClassCastException for any other adapter type, and NullPointerException if no
        // adapter is set yet.
        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
        // Each call adds a full set of tabs without removing earlier ones, so call it once per
        // pager.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView tab = new ImageView(getContext());
            tab.setImageResource(adapter.getDrawableId(i));
            // Width 0 with weight 1 gives every tab an equal share; with 4 pages, each tab gets a
            // quarter of the strip.
            tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            // Copied to a final local because the click listener captures it.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }

        // Follows swipes as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the page already shown, so the starting tab is marked
        // here.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // Child index is taken as page index, which holds only while the strip's children are
            // exactly the tabs, in page order.
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.5f);
        }
    }
}
