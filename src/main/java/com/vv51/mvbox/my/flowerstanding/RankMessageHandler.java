/*
 * Applies results to FansContributionRankActivity by message code: 0 replaces the ranking rows in
 * place, 3 stores the work info and fills the singer header, 4 fills the viewer's own rank. Built
 * with Handler's no-argument constructor during the activity's construction, it runs on that
 * thread's looper.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.module.FlowerGift;
import com.vv51.mvbox.module.FlowerRecord;
import com.vv51.mvbox.module.WorkInfo;

import java.util.ArrayList;

class RankMessageHandler extends Handler {
    final FansContributionRankActivity activity;

    RankMessageHandler(final FansContributionRankActivity fcRankActivity) {
        this.activity = fcRankActivity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 0:
                // A null list leaves the current rows untouched.
                if (msg.obj != null) {
                    activity.rankUsers.clear();
                    activity.rankUsers.addAll((ArrayList<FlowerGift>) msg.obj);
                    activity.rankAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                activity.fillRankInfo((FlowerRecord) msg.obj);
                break;
            case 3:
                // obj must be a non-null WorkInfo, since fillSingerInfo reads it directly.
                activity.singerInfo = (WorkInfo) msg.obj;
                activity.fillSingerInfo();
                break;
            default:
                break;
        }
    }
}
