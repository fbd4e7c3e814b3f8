/*
 * Exposes the owner listener's message-id bounds as a TimeRange: the start is the listener's first
 * id and the end its last id.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.socialservice.TimeRange;

class ClockProvider implements TimeRange {
    final UserMessagePushClient owner;

    ClockProvider(UserMessagePushClient manager) {
        this.owner = manager;
    }

    @Override
    public long getStartTime() {
        return this.owner.listener.getFirstId();
    }

    @Override
    public long getEndTime() {
        return this.owner.listener.getLastId();
    }
}
