/*
 * Receives app events for SocialActivity, logging each type and calling initPushDynamic on the
 * activity only for eSocialMessage.
 */
package com.vv51.mvbox.society;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;

class SocialEventListener implements EventListener
{
    final SocialActivity activity;

    SocialEventListener(SocialActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData)
    {
        activity.logger.log("EventListener id --> " + eventType);
        if (eventType == EventType.eSocialMessage)
            activity.initPushDynamic();
    }
}
