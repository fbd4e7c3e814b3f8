/*
 * Applies presenter results to the chorus page's views. Message 5 sets the count text. Message 1
 * appends a page of works and settles the loading, retry and empty states. Message 3 switches
 * footer refresh off or on. Message 4 ends loading after a failure and shows the retry view when
 * the list is empty.
 */
package com.vv51.mvbox.musicbox.chorus;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.WorkInfo;

import java.util.List;

import net.m618070.k70e43.R;

class WithStarsChorusHandler extends Handler {

    final WithStarsChorusPage owner;

    WithStarsChorusHandler(WithStarsChorusPage owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                owner.log.info("WithStarsChorusHandler.MessageType.REFRESH_CHORUS_NUM");
                // msg.obj holds the boxed int total from refreshChorusNum.
                owner.log.info("with star chorus num : " + (Integer) msg.obj);
                owner.chorusNumView.setText(String.format(
                        owner.activity.getResources().getString(R.string.current_song_chorus_person_num),
                        (Integer) msg.obj));
                break;
            case 1:
                owner.log.info("WithStarChorusAction REQ_WITH_STAR_CHORUS_DATA_SUCCESS");
                owner.activity.showLoading(false, 0);
                // Appends rather than replaces, so each footer load adds the next page below the
                // earlier ones.
                owner.chorusItems.addAll((List<WorkInfo>) msg.obj);
                owner.adapter.notifyDataSetChanged();
                owner.pullRefreshList.onRefreshComplete();
                // updateEmptyState runs after showRetryState, so with no items the empty text is
                // requested last.
                owner.showRetryState();
                owner.updateEmptyState();
                break;
            case 3:
                owner.log.info("WithStarsChorusHandler.MessageType.NO_MORE_WITH_STAR_CHORUS_DATA");
                // true means the last page came back shorter than the page size, so footer refresh
                // is turned off; false turns it back on.
                if ((Boolean) msg.obj) {
                    owner.pullRefreshList.setCanNotFootRefresh(true);
                } else {
                    owner.pullRefreshList.setCanNotFootRefresh(false);
                }
                break;
            case 4:
                owner.log.info("WithStarsChorusHandler.MessageType.NETWORK_NOT_AVAILABLE");
                owner.activity.showLoading(false, 0);
                owner.pullRefreshList.onRefreshComplete();
                owner.showRetryState();
                break;
            default:
                break;
        }
    }

}
