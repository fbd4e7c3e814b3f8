/*
 * Notified with the new state whenever main-process status changes.
 */
package com.vv51.mvbox.socialservice.core;

public interface ProcessStateListener {
    void onProcessChanged(boolean level);
}
