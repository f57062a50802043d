/*
 * Checks that the tab strip and the view pager agree. There must be one strip child per page, with
 * the community page dropped when the hide_community resource is true. Tapping each tab must
 * select the matching page, show and resume its fragment, and mark only that tab as selected.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velsavan.viridian_android.domain.ui.CommunityFragment;
import com.velsavan.viridian_android.domain.ui.MessagingFragment;
import com.velsavan.viridian_android.domain.ui.TabActivity;
import com.velsavan.viridian_android.domain.ui.TimelineFragment;
import com.velsavan.viridian_android.domain.ui.VideosFragment;
import com.velsavan.viridian_android.vendors.SlidingTabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 3: the main tabs. */
public class MainTabsTest extends AppTest {

    @Test
    public void theTabStripSwitchesPages() {
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        ViewPager pager = tabs.findViewById(R.id.tab_activity_view_pager);
        SlidingTabLayout strip = tabs.findViewById(R.id.tab_activity_sliding_tab_layout);
        List<Class<?>> pages = new ArrayList<>(Arrays.asList(
                TimelineFragment.class, VideosFragment.class, CommunityFragment.class, MessagingFragment.class));
        // With community hidden there are three pages, so index 3 does not exist and is skipped in
        // the loop below.
        if (tabs.getResources().getBoolean(R.bool.hide_community)) pages.remove(CommunityFragment.class);
        assertEquals(pages.size(), pager.getAdapter().getCount());
        assertEquals(pages.size(), strip.getChildCount());

        // The tabs are visited out of order and the loop returns to 0, so selection must move
        // forward, backward and back again.
        for (int i : new int[]{0, 3, 1, 2, 0}) {
            if (i >= pages.size()) continue;
            tap(strip.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            // For a position that already has a fragment, instantiateItem returns that existing
            // fragment, so this reads the page on screen without making a new one.
            Fragment shown = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, i);
            assertEquals(pages.get(i), shown.getClass());
            assertTrue(shown.isResumed() && shown.getUserVisibleHint());
            for (int t = 0; t < strip.getChildCount(); t++) {
                assertEquals(t == i, strip.getChildAt(t).isSelected());
            }
        }
    }
}
