package com.vv51.mvbox.vvbase;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side: arguments must be written in the exact order the Stub's onTransact reads them.
 */
class ISpectatorAidlInterface$Stub$Proxy
  implements ISpectatorAidlInterface
{
  private IBinder mRemote;

  ISpectatorAidlInterface$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  public IBinder asBinder()
  {
    return this.mRemote;
  }

  public String getInterfaceDescriptor()
  {
    return "com.vv51.mvbox.vvbase.ISpectatorAidlInterface";
  }

  public String sayHi(String message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
      // A null message is written as a null string and arrives as null.
      data.writeString(message);
      this.mRemote.transact(1, data, reply, 0);
      reply.readException();
      String result = reply.readString();
      return result;
    }
    finally
    {
      // Both parcels are recycled even when transact or readException throws.
      reply.recycle();
      data.recycle();
    }
  }

  public boolean scanBugReport(int code, String param, String extra)
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
      // Order is code, param, extra, matching the reads in the Stub's case 2.
      data.writeInt(code);
      data.writeString(param);
      data.writeString(extra);
      this.mRemote.transact(2, data, reply, 0);
      reply.readException();
      // Any nonzero int counts as true, and 0 as false.
      int replyValue = reply.readInt();
      if (replyValue != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public boolean scanStatCache(String param)
    throws RemoteException
  {
    boolean result = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
      data.writeString(param);
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      // Same int-to-boolean rule as scanBugReport.
      int replyValue = reply.readInt();
      if (replyValue != 0)
        result = true;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
