/*
 * Routes clicks on the show room page to the fragment by view id. Most cases forward to a single
 * fragment method. A few act on fragment state directly: hiding featureContainer, requesting
 * landscape, or looking up the speaker on selectedWheat. Quit buttons are debounced through
 * ViewUtils.isFastClick. Two cases cast getActivity() to ShowActivityHost, so the fragment must be
 * attached to an activity that implements it.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.view.View;

import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;

import net.m618070.k70e43.R;

class ShowPageClickListener implements View.OnClickListener {

    final ShowFragment showFragment;

    ShowPageClickListener(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_land_play_view1: {
                // The two landscape play views select wheat indices 0 and 1.
                showFragment.onWheatViewClick(0);
                break;
            }
            case R.id.show_land_play_view2: {
                showFragment.onWheatViewClick(1);
                break;
            }
            case R.id.show_back: {
                // A tap that isFastClick flags is dropped, so a rapid double tap requests quit
                // once; show_back and quit_room_btn behave the same.
                if (!ViewUtils.isFastClick()) {
                    showFragment.onQuitClick();
                }
                break;
            }
            case R.id.quit_room_btn: {
                if (!ViewUtils.isFastClick()) {
                    showFragment.onQuitClick();
                }
                break;
            }
            case R.id.show_more_feature: {
                showFragment.updateFeatureVisibility();
                break;
            }
            case R.id.full_screen_btn: {
                // Orientation 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so this button
                // switches the activity to landscape.
                showFragment.getActivity().setRequestedOrientation(0);
                break;
            }
            case R.id.show_fature_close: {
                // The feature panel is hidden, not removed, and the player is shown again only
                // when onWheat is true.
                showFragment.featureContainer.setVisibility(View.INVISIBLE);
                if (showFragment.onWheat) {
                    showFragment.showPlayer();
                }
                break;
            }
            case R.id.show_manager_btn: {
                showFragment.showManageDialog();
                break;
            }
            case R.id.show_person_head_frame: {
                showFragment.onSpeakerInfoClick();
                break;
            }
            case R.id.show_attention_btn: {
                // getWheatByMicIndex may return null, so info is checked before info.userInfo is
                // used.
                WheatOnlineDataSet wheatList = this.showFragment.roomMaster.getShowManager().getWheatOnlineDataSet();
                if (wheatList != null) {
                    // selectedWheat is passed as the mic index for the lookup.
                    SpeakerInfo info = wheatList.getWheatByMicIndex(showFragment.selectedWheat);
                    if (info != null) {
                        ((ShowActivityHost) showFragment.getActivity()).addWheatStateListener(info.userInfo);
                    }
                }
                break;
            }
            case R.id.show_camera_switch_btn: {
                showFragment.switchCamera();
                break;
            }
            case R.id.show_audio_btn:
            // The audio button and show_play_wheat_on both toggle audio.
            case R.id.show_play_wheat_on: {
                showFragment.toggleAudio();
                break;
            }
            case R.id.show_video_btn: {
                showFragment.toggleVideo();
                break;
            }
            case R.id.show_play_bar_on: {
                ((ShowActivityHost) showFragment.getActivity()).showPlayBarItem(
                        showFragment.selectedWheat - 1);
                break;
            }
            case R.id.show_feature_kick_namelist: {
                showFragment.onBlackListClick();
                break;
            }
            case R.id.show_feature_room_set: {
                showFragment.onRoomSetClick();
                break;
            }
            case R.id.show_feature_cancel_hide: {
                showFragment.onRoomHideClick();
                break;
            }
            case R.id.show_feature_collect: {
                showFragment.onCollectClick();
                break;
            }
            case R.id.show_feature_report0:
            // All three report buttons lead to onManagerClick.
            case R.id.show_feature_report1:
            case R.id.show_feature_report2:{
                showFragment.onManagerClick();
                break;
            }
            case R.id.show_feature_room_help:
            // Both help buttons open the same help.
            case R.id.show_feature_room_help_instead: {
                showFragment.onHelpClick();
                break;
            }
            case R.id.show_feature_on_wheat_set: {
                showFragment.onWheatSettingClick();
                break;
            }
        }
    }
}
