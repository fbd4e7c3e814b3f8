package com.vv51.mvbox.vvbase;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. The boolean results travel as ints across processes.
 */
public interface ISpectatorAidlInterface
  extends IInterface
{
  String sayHi(String message)
    throws RemoteException;

  boolean scanBugReport(int code, String param, String extra)
    throws RemoteException;

  boolean scanStatCache(String param)
    throws RemoteException;
}
