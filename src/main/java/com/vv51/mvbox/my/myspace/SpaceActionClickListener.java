/*
 * Routes taps in the space page's more-data section: profile details, recent visitors, chorus
 * list, flower ranking, the user's room and the report dialog. Most launches pass the space user's
 * id from SpaceMoreDataFragment. The profile and visitor taps log a statistics event before
 * starting their screen.
 */
package com.vv51.mvbox.my.myspace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.analytics.StatEvent;
import com.vv51.mvbox.analytics.ZoneTag;
import com.vv51.mvbox.my.MyChorusListActivity;
import com.vv51.mvbox.my.MyRecentVisitorsActivity;
import com.vv51.mvbox.my.PersonalDataActivity;
import com.vv51.mvbox.my.flowerstanding.FlowersRankingListActivity;

import net.m618070.k70e43.R;

class SpaceActionClickListener implements View.OnClickListener {
    final SpaceMoreDataFragment fragment;

    SpaceActionClickListener(SpaceMoreDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_my_space_personal_data:
                // The profile screen needs the loaded userInfo, so a tap before it arrives does
                // nothing. The bundle carries the user id, type 1 and the serialized info.
                if (fragment.userInfo != null) {
                    fragment.profileService.log(ZoneTag.getValue(), StatEvent.PERSONAL_DATA);
                    Bundle bundle = new Bundle();
                    bundle.putString("space_userID", fragment.userInfo.getUserId());
                    bundle.putInt("type", 1);
                    bundle.putSerializable("msg", fragment.userInfo);

                    intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(fragment.activity, PersonalDataActivity.class);
                    fragment.activity.startActivity(intent);
                }
                break;
            case R.id.rl_my_space_visitor_data:
                fragment.profileService.log(ZoneTag.getValue(), StatEvent.RECENT_VISITORS);
                intent = new Intent();
                intent.setClass(fragment.activity, MyRecentVisitorsActivity.class);
                // The userID extra is added only for another user's space; for the user's own
                // space the visitors screen gets no id.
                if (!fragment.isSelfSpace) {
                    intent.putExtra("userID", fragment.userId);
                    fragment.logger.info("RECENT_VISIT userID: " + fragment.userId);
                }
                // visitNum falls back to 0 while userInfo has not loaded.
                intent.putExtra("visitNum", fragment.userInfo != null ? fragment.userInfo.getVisitNum() : 0);
                fragment.activity.startActivity(intent);
                break;
            case R.id.rl_my_space_chorus_info:
                fragment.logger.info("goto Chorus List Activity");
                // The chorus and ranking screens are started through the fragment rather than the
                // activity, and both get the space user id as spaceUserId.
                intent = new Intent(fragment.activity, MyChorusListActivity.class);
                intent.putExtra("spaceUserId", fragment.userId);
                fragment.startActivity(intent);
                break;
            case R.id.rl_my_space_flowers_standing:
                fragment.logger.info("goto FlowersRankingListActivity");
                intent = new Intent(fragment.activity, FlowersRankingListActivity.class);
                intent.putExtra("fromSpace", true);
                intent.putExtra("spaceUserId", fragment.userId);
                fragment.startActivity(intent);
                break;
            case R.id.rl_myroom:
                fragment.logger.info("goto my room Activity");
                // Logs in and connects to the space user's room through the master service, using
                // the fragment's host activity.
                fragment.masterService.loginAndConnect(fragment.userId, fragment.getActivity());

                break;
            case R.id.btn_report:
                fragment.showReportDialog();
                break;
            default:
                break;
        }
    }
}
