/*
 * Delivers controller results to the RecordControllerCallback on the Looper this handler is bound
 * to, and turns each message code from RecordControllerImpl into at most one listener call. It
 * reads the controller's package fields when a message is handled, so funcCode, recording and
 * recordListener show the state at processing time, not at posting time. Most cases return early
 * when no listener is set, which is the state after releaseRecord, so messages still queued at
 * release reach no one.
 */
package com.vv51.mvbox.media.record;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the controller's Looper thread. Every listener call passes through here.
 */
class RecordControllerHandler extends Handler {
    /**
     * Every case reads this controller's fields directly and without locking; of the fields read
     * here, only recording is volatile.
     */
    final RecordControllerImpl manager;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * controller, so building on a thread without a Looper fails at construction.
     */
    RecordControllerHandler(RecordControllerImpl recordController) {
        manager = recordController;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed here are ignored. A return inside a case has the same effect as break,
        // because nothing follows the switch.
        switch (msg.what) {
            case RecordControllerImpl.MSG_RECORD_RECORD_COM_MIDk: {
                manager.logger.info("Handler handle message MSG_RECORD_RECORD_COM_MIDk");
                
                // Back to idle, and the current recording flag is reported.
                manager.funcCode = 4;
                if (manager.recordListener != null) {
                    manager.recordListener.onRecordStopped(manager.recording);
                }
            }
            break;
            case RecordControllerImpl.MSG_RECORD_RECORD_COMPLETE:
            {
                manager.logger.info("Handler handle message MSG_RECORD_RECORD_COMPLETE");
               
                
                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");
                    return;
                }
                // arg1 is whole seconds from markDecodeDone.
                manager.recordListener.onRecordCompleted(manager.recording, msg.arg1);
            }
            break;
            case RecordControllerImpl.MSG_RECORD_PLAYER_REFRESH: {
                manager.logger.debug("Handler handle message MSG_RECORD_PLAYER_REFRESH");
                
                // arg2 holds the stage at posting time. Refreshes from an earlier stage are
                // dropped.
                if (manager.funcCode != msg.arg2) {
                    manager.logger.info("FuncCode is not right, return");
                    return;
                }

                if (manager.recordListener != null) {
                    // arg1 is forwarded as the callback's msec argument, and arg2 is forwarded as
                    // the stage that just passed the check above.
                    manager.recordListener.onPlayerRefresh(msg.arg1, msg.arg2);
                }
            }
            break;
            case RecordControllerImpl.MSG_TONE_PLAY_COMPLETE:
            {
                manager.logger.info("Handler handle message MSG_TONE_PLAY_COMPLETE");
                
                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");

                    return;
                }

                manager.recordListener.onTonePlayComplete();
            }
            break;
            case RecordControllerImpl.MSG_SAVE_COMPLETE: {
                manager.logger.info("Handler handle message MSG_SAVE_COMPLETE");
                
                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");

                    return;
                }

                // obj must be the saved path as a String.
                manager.recordListener.onSaveComplete((String) (msg.obj));
            }
            break;
            case RecordControllerImpl.MSG_SAVE_PERCENT: {
                manager.logger.info("Handler handle message MSG_SAVE_PERCENT");
                
                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");

                    return;
                }

                manager.recordListener.onSavePercent(msg.arg1);
            }
            break;
            case RecordControllerImpl.MSG_COM_PREPARED:
            {
                manager.logger.info("Handler handle message MSG_COM_PREPARED");
                
                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");

                    return;
                }

                // The stage is read at handling time, not carried in the message. prepareCommon
                // sets 1 before posting, so a stage change made before this runs is what the
                // listener sees.
                manager.recordListener.onComPrepared(manager.funcCode);
            }
            break;
            case RecordControllerImpl.MSG_PLAYER_PREPARED:
            {
                manager.logger.info("Handler handle message MSG_PLAYER_PREPARED, funcCode : " + msg.arg2);
                
                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");

                    return;
                }

                // Stage 2 starts recording before notifying, but only when a listener is set,
                // since the check above returns first.
                if (2 == msg.arg2) {
                    // startRecord runs on this thread before the listener is told.
                    // onPlayerPrepared therefore arrives with recording already true, unless
                    // startRecord posted an error and returned early.
                    manager.startRecord();
                }

                // For the audio path, arg1 is the duration in whole seconds computed by
                // prepareRecord, for example 215 for 215340 ms.
                manager.recordListener.onPlayerPrepared(msg.arg1, msg.arg2);
            }
            break;
            case RecordControllerImpl.MSG_RECORD_EVENT:
            	// Handled even without a listener, because handleEvent checks for itself and may
            	// release.
            	manager.handleEvent(msg.arg1);
            	break;
            case RecordControllerImpl.MSG_RECORD_START:
            {
            	manager.logger.info("Handler handle message MSG_RECORD_START");
            	
                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");

                    return;
                }

                // Reads the position when the message is handled, not when it was posted.
                manager.recordListener.onRecordStart((int)manager.nativeRecord.getCurrentPos());

            }
            break;
            case RecordControllerImpl.MSG_DECODED:
            {
            	manager.logger.info("Handler handle message MSG_DECODED");

                if (manager.recordListener == null) {
                    manager.logger.info("callback is null, return");

                    return;
                }

                // arg1 is 0 for accompaniment and 1 for the vocal track.
                manager.recordListener.onDecoded(msg.arg1);

            }
            

            break;
        }
    }
}
