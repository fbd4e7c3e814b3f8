package com.vv51.mvbox.vvbase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface, so every call can fail with RemoteException across processes.
 */
public interface IPushAidlInterface
  extends IInterface
{
  String actionID()
    throws RemoteException;

  String actionMessage()
    throws RemoteException;

  String getPCID()
    throws RemoteException;
}
