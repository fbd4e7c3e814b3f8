/*
 * Swaps the given tab fragment into the space page's column container. It then calls attach on
 * that fragment so it loads or shows its data, and moves the tab cursor to the controller's
 * current tab.
 */
package com.vv51.mvbox.my.myspace;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import net.m618070.k70e43.R;

class ReplaceFragmentRunnable implements Runnable {
    final PersonalSpacePage controller;
    final Fragment fragment;

    ReplaceFragmentRunnable(PersonalSpacePage controller, Fragment fragment) {
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing when the activity is finishing or the fragment is already added, so a late
        // or repeated post has no effect.
        if (!controller.activity.isFinishing() && !fragment.isAdded()) {
            controller.refreshView.setIngoreListViewScroll(false);
            FragmentTransaction transaction = controller.fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_space_column_data, fragment);
            // commitAllowingStateLoss does not throw if the activity state has already been saved;
            // in that case the change may be lost on restore.
            transaction.commitAllowingStateLoss();
            ((Lifecycle) fragment).attach();
            controller.cursorView.setCurrentPosition(controller.currentTab);
        }
    }
}
