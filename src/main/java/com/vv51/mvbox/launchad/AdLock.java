/*
 * Monitor shared by handleClickEnter and handleExitClick to serialize welcome scheduling.
 */
package com.vv51.mvbox.launchad;

final class AdLock {

    public static final Object lock = new Object();
}
