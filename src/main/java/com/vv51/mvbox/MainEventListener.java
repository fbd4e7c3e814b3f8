/*
 * Handles push events for the main activity. A social message reads the chat session state, sets
 * its reply count to the current unread count and posts it to the push manager. The tab host
 * enable and disable events turn the activity's clickEnabled flag on or off. Every event type is
 * logged first.
 */
package com.vv51.mvbox;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.socialservice.chat.ChatSessionService;

class MainEventListener implements EventListener {
    final MainActivity activity;

    MainEventListener(MainActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public void onEvent(EventType type, EventData data) {
        this.activity.logger.info("EventListener push msg id --> " + type);
        if (type == EventType.eSocialMessage) {
            ChatSessionService msgService = this.activity.app.getServiceContainer().getService(ChatSessionService.class);
            DynamicStats dynStats = msgService.getSessionState();
            // The reply count is overwritten with the unread count before the stats object is
            // posted with argument 1.
            dynStats.setReplyCount(msgService.getUnreadCount());
            this.activity.pushManager.post(dynStats, 1);
        } else if (type == EventType.eTabHostEnable) {
            this.activity.clickEnabled = true;
            this.activity.logger.info("tabhost clickable: " + this.activity.clickEnabled);
        } else if (type == EventType.eTabHostUnable) {
            this.activity.clickEnabled = false;
        }
    }
}
