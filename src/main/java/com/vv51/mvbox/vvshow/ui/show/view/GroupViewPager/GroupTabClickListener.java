/*
 * Handles a click on a tab title: it finds the title's index in the owner's tab strip, maps that
 * tab to a page through the GroupPagerAdapter, and moves the ViewPager there.
 */
package com.vv51.mvbox.vvshow.ui.show.view.GroupViewPager;

import android.view.View;

class GroupTabClickListener implements View.OnClickListener {
    final GroupSlidingTabLayout owner;

    GroupTabClickListener(GroupSlidingTabLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Compares views by identity; a view that is not in the strip does nothing.
        for (int i = 0; i < owner.tabStrip.getChildCount(); i++) {
            if (v == owner.tabStrip.getChildAt(i)) {
                GroupPagerAdapter adapter = (GroupPagerAdapter) owner.viewPager.getAdapter();
                if (adapter != null) {
                    int pageIndex = adapter.getPageForTab(i);
                    owner.viewPager.setCurrentItem(pageIndex);
                }
                break;
            }
        }
    }
}
