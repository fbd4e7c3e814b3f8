/*
 * Reacts to app-wide device events for the MV player. Pulling out a headset, or any phone-state
 * event, pauses playback. A network change on slot 1 either reports a network error or turns
 * seeking back on. Other event types are ignored.
 */
package com.vv51.mvbox.player.mvPlayer;

import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.devicestate.HeadsetEvent;
import com.vv51.mvbox.devicestate.HeadsetState;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;

/**
 * 事件监听
 */
class MvPlayerEventListener implements EventListener {
    final MvPlayerControl owner;

    MvPlayerEventListener(MvPlayerControl mvPlayerControl) {
        owner = mvPlayerControl;
    }

    @Override
    public void onEvent(EventType eventType, EventData eventData) {
        switch (eventType) {
        case eHeadsetCHanged:
            HeadsetEvent headsetEvent = (HeadsetEvent) eventData;
            // Only removal pauses; plugging a headset in leaves playback as it is.
            if (headsetEvent.getState() == HeadsetState.ePullOut) {
                owner.onPause();
            }
            break;

        case ePhoneState:
            owner.onPause();
            break;

        case eNetStateChanged:
            NetStateEvent eventNetState = (NetStateEvent) eventData;
            // Network events on any other slot are ignored entirely.
            if (1 == eventNetState.getSlot()) {
                owner.log.info("NetUseType " + eventNetState.getSlot());

                // 播放中网络错误
                if (!owner.hasPlayableSong()) {
                    break;
                }
                // A disabled network calls onNetworkError(false). Any other state sets seekable
                // back to true, so the message handler stops answering isAllowedMessage codes with
                // a failure toast.
                if (NetState.eDisable == eventNetState.getCurrentState()) {
                    owner.onNetworkError(false);
                }
                else if (!owner.seekable)
                    owner.seekable = true;
            }
            break;
        }
    }
}
