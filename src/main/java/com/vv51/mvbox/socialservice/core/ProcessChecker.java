/*
 * Checks main-process state and reports it to a ProcessStateListener.
 */
package com.vv51.mvbox.socialservice.core;

public interface ProcessChecker {
    void setListener(ProcessStateListener processStateListener);

    boolean isMainProcess();

    void check();
}
