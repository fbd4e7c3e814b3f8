/*
 * Runnable that hides both mic seat views of the landscape fragment; wheatViews must hold at least
 * two items.
 */
package com.vv51.mvbox.vvshow.ui.show;

/*package*/ class PlayViewsHideTask implements Runnable {

    final LandscapeShowFragment fragment;

    PlayViewsHideTask(LandscapeShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for(int i=0; i < 2; i++) {
            fragment.wheatViews[i].setSeatVisible(false);
        }
    }
}
