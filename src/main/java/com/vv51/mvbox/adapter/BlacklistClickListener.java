/*
 * Handles taps on a blacklist row's operate button. It reads the SpaceUser from the button's tag
 * and acts only when the relation value is zero or below: it logs a stats event, then posts
 * message 104 carrying the user to the adapter's handler. Any exception while sending is printed
 * and swallowed; this includes the one thrown if setHandler was never called.
 */
package com.vv51.mvbox.adapter;

import android.os.Message;
import android.view.View;

import com.vv51.mvbox.analytics.EventAction;
import com.vv51.mvbox.analytics.SettingTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.module.SpaceUser;

class BlacklistClickListener implements View.OnClickListener
{
    final BlacklistAdapter adapter;
    BlacklistClickListener(BlacklistAdapter blacklistAdapter)
    {
        adapter = blacklistAdapter;
    }


    @Override
    public void onClick(View v) {
        SpaceUser blacklist = (SpaceUser)v.getTag();
        // Relations 1, 2 and higher do nothing on tap.
        if(blacklist.getRelation() <= 0) {
            StatsReporter statsReporter = adapter.activity.getService(StatsReporter.class);
            statsReporter.logTimedExtra(SettingTag.getValue(), EventAction.BLACKLIST_OPERATE, 0, null);
            try {
                Message message = adapter.handler.obtainMessage();
                // The receiver of the handler's messages must treat 104 as this row operation with
                // a SpaceUser in obj.
                message.what = 104;
                message.obj = blacklist;
                adapter.handler.sendMessage(message);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
