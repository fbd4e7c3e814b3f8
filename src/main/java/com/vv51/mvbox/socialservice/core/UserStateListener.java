/*
 * Notified of general updates and whenever the current user changes.
 */
package com.vv51.mvbox.socialservice.core;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;

public interface UserStateListener {
    void onUpdate();

    void onUserChanged(IPCUserMessageInfo info);
}
