package com.vv51.mvbox.vvshow.ui.show.view.GroupViewPager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A group-aware {@link android.support.v4.app.FragmentStatePagerAdapter} whose pages are arranged in groups.
 * Each group has a name, and has an offset and size relative to other groups.
 */
public abstract class GroupPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Gets the number of groups.
     */
    public abstract int getGroupCount();

    /**
     * Gets the title of the specified group.
     */
    public abstract CharSequence getGroupTitle(int groupIndex);

    /**
     * Gets the tab index for the specified page position.
     */
    public abstract int getTabIndexForPage(int position);

    /**
     * Gets the starting item for the specified group.
     */
    public abstract int getGroupStart(int groupIndex);

    /**
     * Gets the page position for the specified tab.
     */
    public abstract int getPageForTab(int tabIndex);

    /**
     * Gets the number of items in the specified group.
     */
    public abstract int getGroupSize(int groupIndex);

    protected GroupPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
