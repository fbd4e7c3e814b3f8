/*
 * Shows navigation guide 14 over the space page unless the "space_more" flag in the
 * "NavigationActivity" preferences is true. This code only reads that flag and never writes it.
 */
package com.vv51.mvbox.my.myspace;

import android.content.Context;

import com.vv51.mvbox.NavigationTips;

class ShowMoreGuideRunnable implements Runnable {
    final PersonalSpacePage controller;

    ShowMoreGuideRunnable(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!controller.activity.getSharedPreferences("NavigationActivity", Context.MODE_PRIVATE)
                .getBoolean("space_more", false)) {
            NavigationTips navigationTips = new NavigationTips(controller.activity);
            navigationTips.setNavListener(new ShowMoreGuideCallback(this));
            navigationTips.showNav(14, false);
        }
    }
}
