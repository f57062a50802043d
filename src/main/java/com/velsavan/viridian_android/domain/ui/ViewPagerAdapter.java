/*
 * Supplies the tab fragments for a ViewPager. The page count is the length of the icon array, and
 * the hide_community resource decides between a three-tab order and a four-tab order. Each getItem
 * call creates a new fragment instance.
 */
package com.velsavan.viridian_android.domain.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velsavan.viridian_android.R;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    int[] icons;
    boolean hideCommunity;

    public ViewPagerAdapter(Context context, FragmentManager fm, int[] drawables) {
        super(fm);
        // Read once here; the chosen tab order stays fixed for the life of this adapter.
        hideCommunity = context.getResources().getBoolean(R.bool.hide_community);
        icons = drawables;
    }

    @Override
    public Fragment getItem(int position) {
        // With community hidden, messaging moves from position 2 to 3; any position outside the
        // listed cases gets a TimelineFragment.
        if (hideCommunity) {
            switch (position) {
                case 0: return TimelineFragment.newInstance();
                case 1: return VideosFragment.newInstance();
                case 2: return MessagingFragment.newInstance();
                default: return TimelineFragment.newInstance();
            }
        }
         else {
            switch (position) {
                case 0: return TimelineFragment.newInstance();
                case 1: return VideosFragment.newInstance();
                case 2: return CommunityFragment.newInstance();
                case 3: return MessagingFragment.newInstance();
                default: return TimelineFragment.newInstance();
            }
        }
    }

    @Override
    public int getCount() {
        // The count follows icons, not the switch. If icons has more entries than the cases cover,
        // the extra pages show the timeline.
        return icons.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
            return null;
    }

    /**
     * Returns the icon for a tab; a position outside icons throws ArrayIndexOutOfBoundsException.
     */
    public int getDrawableId(int position) {
        return icons[position];
    }
}
