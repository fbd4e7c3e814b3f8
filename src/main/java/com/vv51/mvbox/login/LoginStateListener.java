/*
 * Keeps LoginServiceImpl.loggedIn in step with login and logout events and retries the automatic
 * login when the network comes back.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

class LoginStateListener implements EventListener {
    final LoginServiceImpl owner;

    LoginStateListener(LoginServiceImpl loginService) {
        owner = loginService;
    }

    @Override
    public void onEvent(EventType et, EventData eventData) {
        if (et == EventType.eLoginOk) {
            owner.loggedIn = true;
        } else if (et == EventType.eLogout) {
            owner.loggedIn = false;
        } else if (et == EventType.eNetStateChanged) {
            NetStateEvent event = (NetStateEvent) eventData;
            // Only a change from eDisable to eEnable while logged out calls cancelLogin; regaining
            // the network while logged in does nothing. eventData must be a NetStateEvent.
            if (event.getPreviousState() == NetState.eDisable && event.getCurrentState() == NetState.eEnable && !owner.loggedIn) {
                owner.cancelLogin();
            }
        }
    }
}
