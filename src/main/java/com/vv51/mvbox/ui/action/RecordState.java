/*
 * Lists nine recording stages, running from INIT to RECORDCOMPLET.
 */
package com.vv51.mvbox.ui.action;

public enum RecordState {
    INIT, 
    DOWNACCOMPANY, 
    DOWNACCOMPANY_COMPLETE, 
    COUNTDOWN, 
    COUNTDOWN_COMPLETE,
    COUNTDOWN_CANCEL,
    RECORDING,
    RECORD_PAUSE,
    RECORDCOMPLET,
}
