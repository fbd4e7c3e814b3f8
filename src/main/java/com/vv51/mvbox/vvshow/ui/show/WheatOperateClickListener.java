/*
 * Handles the buttons of the wheat management dialog. Each recognised button first finishes the
 * dialog activity. Back-wheat, take-wheat and wheat-time then open a follow-up dialog on the
 * fragment, the wheat-order button calls onLockWheatClick, and cancel only closes. The back-wheat
 * and take-wheat cases run the same lookup: they find the speaker on selectedWheat and pass that
 * user's name and id to their confirm dialog. If the data set, the speaker or the name is missing,
 * they show the cur_wheat_empty_tip toast.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.mvbox.vvshow.ui.show.dialog.ManageActionListener;

import net.m618070.k70e43.R;

class WheatOperateClickListener implements ManageActionListener {

    final ShowFragment showFragment;

    WheatOperateClickListener(ShowFragment showFragment) {
        this.showFragment = showFragment;
    }

    @Override
    public void onAction(View view, FragmentActivity target) {
        // isWheatExist starts true and is cleared by any failed lookup step, so one toast at the
        // end of a case covers all three failures.
        boolean isWheatExist = true;
        // Ids that match no case are ignored and leave the dialog open.
        switch (view.getId()) {
            //抱下麦
            case R.id.show_back_wheat_btn:
                // The dialog is finished before the lookup, so it closes even when the mic turns
                // out to be empty.
                target.finish();
                WheatOnlineDataSet wheatList = this.showFragment.roomMaster.getShowManager().getWheatOnlineDataSet();
                if (wheatList != null) {
                    SpeakerInfo info = wheatList.getWheatByMicIndex(showFragment.selectedWheat);
                    if (info != null) {
                        String userName = info.userInfo.getText();
                        long userId = Long.valueOf(info.speakerUserId);
                        // A speaker with an empty display name counts as an empty mic, and no
                        // dialog opens.
                        if (!userName.equals("")) {
                            showFragment.showBackWheatDialog(showFragment.getActivity(), userName, userId);
                        } else {
                            isWheatExist = false;
                        }
                    } else {
                        isWheatExist = false;
                    }
                } else {
                    isWheatExist = false;
                }

                if (!isWheatExist) {
                    ToastUtils
                            .showToast(showFragment.getActivity(), showFragment.getResString(R.string.cur_wheat_empty_tip),
                                    0);
                }
                break;
            //设置麦序
            case R.id.show_set_manage_wheat_btn:
                target.finish();
                showFragment.onLockWheatClick();
                break;
            //设置麦上时间
            case R.id.show_set_wheat_time_btn:
                target.finish();
                showFragment.showWheatTimeDialog(showFragment.getActivity());
                break;
            //取消
            case R.id.show_manage_cancel_btn:
                target.finish();
                break;
            //下麦
            case R.id.show_take_wheat_btn:
                target.finish();
                // Same lookup as the back-wheat case; only the follow-up dialog differs.
                WheatOnlineDataSet wheatList1 = this.showFragment.roomMaster.getShowManager().getWheatOnlineDataSet();
                if (wheatList1 != null) {
                    SpeakerInfo info = wheatList1.getWheatByMicIndex(showFragment.selectedWheat);
                    if (info != null) {
                        String userName = info.userInfo.getText();
                        long userId = Long.valueOf(info.speakerUserId);
                        if (!userName.equals("")) {
                            showFragment.showTakeWheatDialog(showFragment.getActivity(), userName, userId);
                        } else {
                            isWheatExist = false;
                        }
                    } else {
                        isWheatExist = false;
                    }
                } else {
                    isWheatExist = false;
                }

                if (!isWheatExist) {
                    ToastUtils
                            .showToast(showFragment.getActivity(), showFragment.getResString(R.string.cur_wheat_empty_tip),
                                    0);
                }
                break;
        }
    }
}
