/*
 * Client side of a Binder interface. Each method packs its arguments into a pooled Parcel after
 * the interface token, then calls transact with a method code taken from IPCTaskPipeStub. It
 * rethrows any failure the remote reported through readException, then reads any result. A
 * nullable Parcelable argument is preceded by a 1 or 0 presence flag. Every method that takes an
 * IPCTaskInfo reads a second flag after the result, and that flag decides whether the object is
 * refilled from the reply. Both Parcels go back to the pool in finally, so everything needed from
 * the reply must be read before the method returns.
 */
package com.vv51.mvbox.net.task;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IPCTaskPipeProxy
  implements IPCTaskPipe
{
  /**
   * The binder for the other end. Every call goes through its transact, and asBinder hands back
   * this same object.
   */
  private IBinder remote;

  IPCTaskPipeProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder()
  {
    return remote;
  }

  /**
   * Sends the id as one int and returns the remote's int unchanged. deleteTask, getTaskStatus,
   * pauseTask and resumeTask use this same layout, each with its own transaction code.
   */
  @Override
  public int cancelTask(int taskId)
    throws RemoteException
  {
    // Both Parcels are taken from the platform pool here and released in finally, even when
    // transact or readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The receiving side can compare this token with its own descriptor, so the string must stay
      // identical on both ends of the pipe.
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeInt(taskId);
      // Codes must stay paired with the same methods on the stub side, or calls land on the wrong
      // handler.
      remote.transact(IPCTaskPipeStub.TRANSACTION_cancelTask, data, reply, 0);
      // A flags value of 0 made transact a blocking two-way call, so the reply is complete by now.
      // readException consumes the header the remote writes ahead of any result, so the int has to
      // be read after it or the reply would be misread.
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * param is sent to the remote, but info is never written to the request. info only receives the
   * remote's copy when the reply flag is set.
   */
  @Override
  public int createTask(IPCCreateTaskParam param, IPCTaskInfo info)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    int result;
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      // Writing 1 and then the parcel marks a present param, and a lone 0 marks null, so the
      // remote can tell the two apart. For example, a null param puts just the int 0 after the
      // token.
      if (param != null)
      {
        data.writeInt(1);
        param.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      remote.transact(IPCTaskPipeStub.TRANSACTION_createTask, data, reply, 0);
      reply.readException();
      result = reply.readInt();
      // The reply carries a second flag. Only when it is nonzero is the out-parameter filled in
      // place. If the flag is set and info is null, this throws NullPointerException.
      if (reply.readInt() != 0) {
        info.readFromParcel(reply);
      }
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }

      return result;
  }

  @Override
  public int deleteTask(int taskId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeInt(taskId);
      remote.transact(IPCTaskPipeStub.TRANSACTION_deleteTask, data, reply, 0);
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Unlike createTask, info is written to the request as well as refilled from the reply, so the
   * remote sees the caller's current values.
   */
  @Override
  public int getTaskInfo(IPCTaskInfo info)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    int result;
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      if (info != null)
      {
        data.writeInt(1);
        info.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      remote.transact(IPCTaskPipeStub.TRANSACTION_getTaskInfo, data, reply, 0);
      reply.readException();
      result = reply.readInt();
      // This overwrites info only if the remote wrote a nonzero flag. Otherwise the
      // caller's object keeps the values it was sent with.
      if (reply.readInt() != 0)
      { info.readFromParcel(reply);
      }

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return result;
  }

  @Override
  public int getTaskStatus(int taskId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeInt(taskId);
      remote.transact(IPCTaskPipeStub.TRANSACTION_getTaskStatus, data, reply, 0);
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public boolean isAllowed(String key, String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeString(key);
      data.writeString(value);
      remote.transact(IPCTaskPipeStub.TRANSACTION_isAllowed, data, reply, 0);
      reply.readException();
      // Booleans travel as ints. Any nonzero value maps to true, not only 1.
      if (reply.readInt() != 0) {
        return true;
      }
      return false;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public boolean isBlocked(String key, String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeString(key);
      data.writeString(value);
      // Same argument layout and decoding as isAllowed. Only the transaction code tells the remote
      // which method to run.
      remote.transact(IPCTaskPipeStub.TRANSACTION_isBlocked, data, reply, 0);
      reply.readException();
      if (reply.readInt() != 0) {
        return true;
      }
      return false;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int pauseTask(int taskId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeInt(taskId);
      remote.transact(IPCTaskPipeStub.TRANSACTION_pauseTask, data, reply, 0);
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Two strings go out and one int comes back. removeValue uses the same layout with its own code.
   */
  @Override
  public int queryValue(String key, String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    // The result is kept in a local because it is copied out of reply before finally recycles both
    // Parcels and the method returns.
    int result;
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      // Parcel.writeString accepts null, so a null key or value is sent as a null string rather
      // than failing here.
      data.writeString(key);
      data.writeString(value);
      remote.transact(IPCTaskPipeStub.TRANSACTION_queryValue, data, reply, 0);
      reply.readException();
      result = reply.readInt();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
      return result;
  }

  @Override
  public int removeValue(String key, String value)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    int result;
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeString(key);
      data.writeString(value);
      remote.transact(IPCTaskPipeStub.TRANSACTION_removeValue, data, reply, 0);
      reply.readException();
      result = reply.readInt();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
      return result;
  }

  @Override
  public int resumeTask(int taskId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      data.writeInt(taskId);
      remote.transact(IPCTaskPipeStub.TRANSACTION_resumeTask, data, reply, 0);
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void start()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(IPCTaskPipeStub.TRANSACTION_start, data, reply, 0);
      // No arguments and no result, but the call still waits for the reply, so a remote failure
      // surfaces here as an exception. stop, pause, resume, cancelAll, clearAll and shutdown
      // follow this same pattern.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int startTask(IPCCreateTaskParam param, IPCTaskInfo info)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    int result;
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      if (param != null)
      {
        data.writeInt(1);
        param.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Same request layout as createTask, differing only in the transaction code.
      remote.transact(IPCTaskPipeStub.TRANSACTION_startTask, data, reply, 0);
      reply.readException();
      result = reply.readInt();
      // info was not sent in the request, so it only takes the remote's values when this flag is
      // nonzero. A set flag with a null info throws NullPointerException.
      if (reply.readInt() != 0)
      { info.readFromParcel(reply);
      }

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return result;
  }

  @Override
  public void stop()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(IPCTaskPipeStub.TRANSACTION_stop, data, reply, 0);
      reply.readException();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void pause()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(IPCTaskPipeStub.TRANSACTION_pause, data, reply, 0);
      reply.readException();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void resume()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(IPCTaskPipeStub.TRANSACTION_resume, data, reply, 0);
      reply.readException();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void cancelAll()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(IPCTaskPipeStub.TRANSACTION_cancelAll, data, reply, 0);
      reply.readException();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void clearAll()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(IPCTaskPipeStub.TRANSACTION_clearAll, data, reply, 0);
      reply.readException();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void shutdown()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      remote.transact(IPCTaskPipeStub.TRANSACTION_shutdown, data, reply, 0);
      reply.readException();

    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int updateTask(int taskId, IPCTaskBreakParam breakParam)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      // The task id goes first and the optional breakParam, with its presence flag, second. The
      // remote must read them in this order.
      data.writeInt(taskId);
      if (breakParam != null)
      {
        data.writeInt(1);
        breakParam.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      remote.transact(IPCTaskPipeStub.TRANSACTION_updateTask, data, reply, 0);
      reply.readException();
      // No out-parameter follows here, so only one int is read after the exception header.
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int updateTaskInfo(IPCTaskInfo info)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    int result;
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.net.task.IPCTaskPipe");
      // Same in-out handling of info as getTaskInfo: it is sent with a presence flag and may be
      // refilled from the reply.
      if (info != null)
      {
        data.writeInt(1);
        info.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      remote.transact(IPCTaskPipeStub.TRANSACTION_updateTaskInfo, data, reply, 0);
      reply.readException();
      result = reply.readInt();
      // The reply may leave info unchanged when the flag is 0.
      if (reply.readInt() != 0)
      { info.readFromParcel(reply);
      }
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
    return result;
  }
}
