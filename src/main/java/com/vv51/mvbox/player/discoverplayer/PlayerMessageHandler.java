/*
 * Applies, on the activity's handler, the results posted by the network callbacks. Message 1
 * switches page after a successful praise, 2 and 5 store and display the left and right follow
 * counts, 3 restores the page after an unsuccessful praise, and 4 stores the activity info and
 * shows or hides the logo. Any exception during handling finishes the activity.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vv51.mvbox.module.ActivityInfo;

class PlayerMessageHandler implements Handler.Callback {
    final DiscoverPlayerActivity activity;

    PlayerMessageHandler(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch(msg.what) {
                case 1: // praise succeeded
                    // For messages 1, 2 and 5, msg.obj must be an Integer; the senders post
                    // autoboxed ints.
                    int page = ((Integer)msg.obj).intValue();
                    activity.switchPage(page);
                    break;
                case 2: // left follow count
                    int count = ((Integer) msg.obj).intValue();
                    activity.followCount = count;
                    activity.followPending = true;
                    activity.playerInfoCallback.setBufferProgress(count);
                    activity.panelView.setSeekPosition(count);
                    break;
                case 3: // praise request finished
                    activity.pendingRefresh = true;
                    // If the page was flipped on tap but the praise did not succeed, this puts it
                    // back to pendingPage.
                    if (activity.currentPage != activity.pendingPage) {
                        activity.currentPage = activity.pendingPage;
                        activity.playerInfoCallback.setChorusState(true, activity.pendingPage);
                    }
                    break;
                case 4: // activity info
                    activity.activityInfo = (ActivityInfo)msg.obj;
                    // Only a positive activity id shows the logo; null info or an id of 0 or below
                    // hides it, and the logo's parent then takes the same visibility.
                    if (activity.activityInfo != null && activity.activityInfo.getActivityId() > 0) {
                        activity.logoImage.setVisibility(View.VISIBLE);
                    } else {
                        activity.logoImage.setVisibility(View.GONE);
                    }
                    ((View) activity.logoImage.getParent()).setVisibility(activity.logoImage.getVisibility());
                    break;
                case 5: // right follow count
                    int count2 = ((Integer) msg.obj).intValue();
                    activity.otherFollowPending = true;
                    activity.otherFollowCount = count2;
                    activity.playerInfoCallback.setDuration(count2);
                    activity.panelView.setBufferPosition(count2);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
