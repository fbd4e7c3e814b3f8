/*
 * Forwards every navigation click to the activity's navigationBar, passing false as the second
 * argument of showNav.
 */
package com.vv51.mvbox.vvshow.ui.show;

import com.vv51.mvbox.NavigationClickListener;

class ShowNavigationClickListener implements NavigationClickListener {

    final ShowActivity activity;
    
    ShowNavigationClickListener(ShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onNavAction(int id) {
        // Shows guide 3 whatever id was clicked.
        activity.navigationBar.showNav(3, false);
    }
}
