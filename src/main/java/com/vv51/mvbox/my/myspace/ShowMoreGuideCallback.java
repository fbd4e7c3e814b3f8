/*
 * When the user acts on the more-tab guide, switches the space page to the moments fragment at tab
 * 3 and sets the list-scroll ignore flag. These are the same steps as tapping the more tab.
 */
package com.vv51.mvbox.my.myspace;

import com.vv51.mvbox.NavigationClickListener;

class ShowMoreGuideCallback implements NavigationClickListener {
    final ShowMoreGuideRunnable parent;

    ShowMoreGuideCallback(ShowMoreGuideRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onNavAction(int state) {
        parent.controller.setCurrentFragment(parent.controller.momentsFragment, 3);
        parent.controller.refreshView.setIngoreListViewScroll(true);
    }
}
