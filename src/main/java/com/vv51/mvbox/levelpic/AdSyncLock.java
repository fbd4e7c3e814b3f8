/*
 * Monitor that AdDownloadListener holds while updating ad data and uses to notify waiters.
 */
package com.vv51.mvbox.levelpic;

final class AdSyncLock {
  public final static Object LOCK = new Object();
}
