package com.vv51.mvbox.net.task;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side Binder proxy for IPCTaskPipe. Each call writes the interface token and arguments in
 * a fixed order, sends one transaction code and reads the reply. The stub must read and write in
 * exactly the same order.
 */
class IPCTaskPipeProxy
  implements IPCTaskPipe
{
  private IBinder remote;

  /**
   * The binder is held as given. A dead or null binder only shows up when a call is made.
   */
  IPCTaskPipeProxy(IBinder paramIBinder)
  {
    remote = paramIBinder;
  }

  @Override
  public IBinder asBinder()
  {
    return remote;
  }

  @Override
  public int cancelTask(int paramInt)
    throws RemoteException
  {
    // Both parcels are recycled in finally, so they go back to the pool even when transact or
    // readException throws.
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      // The interface token must match the descriptor the stub enforces, otherwise the remote side
      // rejects the transaction.
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeInt(paramInt);
      // Transaction code 7. Codes must stay paired with the same methods on the stub side, or
      // calls land on the wrong handler.
      remote.transact(7, localParcel1, localParcel2, 0);
      // Rethrows here any exception the remote side wrote into the reply, before any result is
      // read.
      localParcel2.readException();
      paramInt = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return paramInt;
  }

  @Override
  public int createTask(IPCCreateTaskParam paramIPCCreateTaskParam, IPCTaskInfo paramIPCTaskInfo)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    int i;
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      // The leading int is a presence flag: 1 means a parcelable follows, 0 means null. The reader
      // must check it before unparceling.
      if (paramIPCCreateTaskParam != null)
      {
        localParcel1.writeInt(1);
        paramIPCCreateTaskParam.writeToParcel(localParcel1, 0);
      }
      else
      {
        localParcel1.writeInt(0);
      }
      remote.transact(5, localParcel1, localParcel2, 0);
      localParcel2.readException();
      i = localParcel2.readInt();
      // The reply carries a second flag. Only when it is nonzero is the out-parameter filled in
      // place. If the flag is set and paramIPCTaskInfo is null, this throws NullPointerException.
      if (localParcel2.readInt() != 0) {
        paramIPCTaskInfo.readFromParcel(localParcel2);
      }
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }

      return i;
  }

  @Override
  public int deleteTask(int paramInt)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeInt(paramInt);
      remote.transact(10, localParcel1, localParcel2, 0);
      localParcel2.readException();
      paramInt = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return paramInt;
  }

  @Override
  public int getTaskInfo(IPCTaskInfo paramIPCTaskInfo)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    int i;
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      // The same object is both sent and then overwritten from the reply, so callers see the
      // updated fields after the call returns.
      if (paramIPCTaskInfo != null)
      {
        localParcel1.writeInt(1);
        paramIPCTaskInfo.writeToParcel(localParcel1, 0);
      }
      else
      {
        localParcel1.writeInt(0);
      }
      remote.transact(13, localParcel1, localParcel2, 0);
      localParcel2.readException();
      i = localParcel2.readInt();
      // This overwrites paramIPCTaskInfo only if the remote wrote a nonzero flag. Otherwise the
      // caller's object keeps the values it was sent with.
      if (localParcel2.readInt() != 0)
      { paramIPCTaskInfo.readFromParcel(localParcel2);
      }

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return i;
  }

  @Override
  public int getTaskStatus(int paramInt)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeInt(paramInt);
      remote.transact(12, localParcel1, localParcel2, 0);
      localParcel2.readException();
      paramInt = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return paramInt;
  }

  @Override
  public boolean isAllowed(String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      remote.transact(15, localParcel1, localParcel2, 0);
      localParcel2.readException();
      // Any nonzero int in the reply is read as true.
      int i = localParcel2.readInt();
      if (i != 0) {
        return true;
      }
      return false;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public boolean isBlocked(String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      remote.transact(18, localParcel1, localParcel2, 0);
      localParcel2.readException();
      int i = localParcel2.readInt();
      if (i != 0) {
        return true;
      }
      return false;
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public int pauseTask(int paramInt)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeInt(paramInt);
      remote.transact(11, localParcel1, localParcel2, 0);
      localParcel2.readException();
      paramInt = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return paramInt;
  }

  @Override
  public int queryValue(String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    int i;
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      remote.transact(16, localParcel1, localParcel2, 0);
      localParcel2.readException();
      i = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return i;
  }

  @Override
  public int removeValue(String paramString1, String paramString2)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    int i;
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      remote.transact(19, localParcel1, localParcel2, 0);
      localParcel2.readException();
      i = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return i;
  }

  @Override
  public int resumeTask(int paramInt)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeInt(paramInt);
      remote.transact(9, localParcel1, localParcel2, 0);
      localParcel2.readException();
      paramInt = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return paramInt;
  }

  @Override
  public void start()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      // This call has no arguments beyond the token and no result, but readException still
      // surfaces remote failures.
      remote.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public int startTask(IPCCreateTaskParam paramIPCCreateTaskParam, IPCTaskInfo paramIPCTaskInfo)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    int i;
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      if (paramIPCCreateTaskParam != null)
      {
        localParcel1.writeInt(1);
        paramIPCCreateTaskParam.writeToParcel(localParcel1, 0);
      }
      else
      {
        localParcel1.writeInt(0);
      }
      remote.transact(6, localParcel1, localParcel2, 0);
      localParcel2.readException();
      i = localParcel2.readInt();
      // Same two-int reply layout as createTask: the result code, then a presence flag for the
      // task info.
      if (localParcel2.readInt() != 0)
      { paramIPCTaskInfo.readFromParcel(localParcel2);
      }

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return i;
  }

  @Override
  public void stop()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(2, localParcel1, localParcel2, 0);
      localParcel2.readException();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public void pause()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(3, localParcel1, localParcel2, 0);
      localParcel2.readException();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public void resume()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(4, localParcel1, localParcel2, 0);
      localParcel2.readException();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public void cancelAll()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(17, localParcel1, localParcel2, 0);
      localParcel2.readException();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public void clearAll()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(20, localParcel1, localParcel2, 0);
      localParcel2.readException();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public void shutdown()
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(21, localParcel1, localParcel2, 0);
      localParcel2.readException();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public int updateTask(int paramInt, IPCTaskBreakParam paramIPCTaskBreakParam)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      localParcel1.writeInt(paramInt);
      // The task id is written before the presence flag. Reordering these would break the remote
      // reader.
      if (paramIPCTaskBreakParam != null)
      {
        localParcel1.writeInt(1);
        paramIPCTaskBreakParam.writeToParcel(localParcel1, 0);
      }
      else
      {
        localParcel1.writeInt(0);
      }
      remote.transact(8, localParcel1, localParcel2, 0);
      localParcel2.readException();
      paramInt = localParcel2.readInt();

    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
      return paramInt;
  }

  @Override
  public int updateTaskInfo(IPCTaskInfo paramIPCTaskInfo)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    int i;
    try
    {
      localParcel1.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      if (paramIPCTaskInfo != null)
      {
        localParcel1.writeInt(1);
        paramIPCTaskInfo.writeToParcel(localParcel1, 0);
      }
      else
      {
        localParcel1.writeInt(0);
      }
      remote.transact(14, localParcel1, localParcel2, 0);
      localParcel2.readException();
      i = localParcel2.readInt();
      // The reply may leave paramIPCTaskInfo unchanged when the flag is 0.
      if (localParcel2.readInt() != 0)
      { paramIPCTaskInfo.readFromParcel(localParcel2);
      }
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
    return i;
  }
}
