/*
 * Monitor serialising AuthInfoManager's download counter and list rebuild.
 */
package com.vv51.mvbox.levelpic;

final class AuthSyncLock {
  public final static Object LOCK = new Object();
}
