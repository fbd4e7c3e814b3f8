/*
 * Handles taps on the space page header, tab bar and bottom bar. ViewUtils.isFastClick drops rapid
 * repeat taps. Tab taps log a statistics event and switch the column fragment. Bottom-bar actions
 * are posted to the controller's handler rather than run directly.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.analytics.StatEvent;
import com.vv51.mvbox.analytics.ZoneTag;
import com.vv51.mvbox.util.ViewUtils;

import net.m618070.k70e43.R;

class SpaceClickListener implements View.OnClickListener {
    final PersonalSpacePage controller;

    SpaceClickListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClick()) {
            switch (v.getId()) {
                // The light and black edit icons both open the personal data screen, just as both
                // back icons below finish the activity.
                case R.id.iv_space_edit:
                case R.id.iv_space_edit_black:
                    controller.gotoPersonalData();
                    break;
                case R.id.rl_my_space_works:
                    controller.eventTracker.log(ZoneTag.getValue(), StatEvent.WORKS_TAB);
                    // Tab indexes are works 0, shares 1, gallery 2 and more 3. Each index is
                    // passed with its fragment to setCurrentFragment.
                    controller.setCurrentFragment(controller.dynamicsFragment, 0);
                    break;
                case R.id.rl_my_space_shares:
                    controller.eventTracker.log(ZoneTag.getValue(),
                                               StatEvent.SHARES_TAB);
                    controller.setCurrentFragment(controller.visitorsFragment, 1);
                    break;
                case R.id.rl_my_space_gallery:
                    controller.eventTracker.log(ZoneTag.getValue(),
                                               StatEvent.GALLERY_TAB);
                    controller.setCurrentFragment(controller.fansFragment, 2);
                    break;
                case R.id.rl_my_space_more:
                    controller.eventTracker.log(ZoneTag.getValue(),
                                               StatEvent.MORE_TAB);
                    controller.setCurrentFragment(controller.momentsFragment, 3);
                    // Only the more tab sets the list-scroll ignore flag. ReplaceFragmentRunnable
                    // sets it back to false when it swaps a fragment in.
                    controller.refreshView.setIngoreListViewScroll(true);
                    break;
                case R.id.iv_space_back:
                case R.id.iv_space_back_black:
                    controller.activity.finish();
                    break;
                case R.id.rl_my_space_bottom_talk:
                    // Codes 200, 202 and 201 match the talk, follow and blacklist cases of
                    // MySpaceMessageHandler.
                    controller.handler.sendEmptyMessage(200);
                    break;
                case R.id.fl_space_top:
                case R.id.v_space_top_invisiable:
                    controller.logger.info("change big backgrouond");
                    // Tapping the header area asks the works fragment to show the picture picker
                    // for the background.
                    controller.worksFragment.showPhotoSelect(false, controller.activity);
                    break;
                case R.id.rl_my_space_bottom_follow:
                    controller.handler.sendEmptyMessage(202);
                    break;
                case R.id.rl_my_space_bottom_blacklist:
                    controller.handler.sendEmptyMessage(201);
                    break;
                default:
                    break;
            }
        }
    }
}
