/*
 * Turns a tap on a report-reason row into a report message for the space presenter. Tapping cancel
 * only closes the dialog.
 */
package com.vv51.mvbox.my.myspace;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

class ReportReasonListener implements ViewActivityListener {
    final SpaceMoreDataFragment fragment;

    ReportReasonListener(SpaceMoreDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public synchronized void onViewClick(View v, BaseFragmentActivity mFragmentActivity) {
        String tag = fragment.userTag;
        String id = fragment.userId;
        // Reason codes by row: annoy 1, invalid info 2, invalid image 3, embezzled info 4, ad 5,
        // sexy 6. "Other cause" keeps 0, and any unknown view id sends -1.
        int reason = 0;
        switch (v.getId()) {
            case R.id.ll_annoy:
                reason = 1;
                break;
            case R.id.ll_ad:
                reason = 5;
                break;
            case R.id.ll_invalid_info:
                reason = 2;
                break;
            case R.id.ll_invalid_img:
                reason = 3;
                break;
            case R.id.ll_sexy:
                reason = 6;
                break;
            case R.id.ll_embezzle_info:
                reason = 4;
                break;
            case R.id.ll_other_cause:
                break;

            // Returns early, so cancelling sends no report message.
            case R.id.ll_cancel:
                mFragmentActivity.finish();
                return;
            default:
                reason = -1;
                break;
        }

        // Builds the payload of message 9, read by position: tag, user id, the constant 0, the
        // reason code, then the dialog activity. For example, tapping the ad row sends [tag, id,
        // 0, 5, activity].
        List<Object> list = new ArrayList<>();
        list.add(tag);
        list.add(id);
        list.add(0);
        list.add(reason);
        list.add(mFragmentActivity);
        fragment.spacePresenter.sendMessage(9, list);
    }

}
