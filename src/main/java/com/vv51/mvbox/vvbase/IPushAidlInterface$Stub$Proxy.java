package com.vv51.mvbox.vvbase;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side: each call is marshaled into a Parcel and sent through mRemote. The codes must match
 * the Stub's TRANSACTION_ constants.
 */
class IPushAidlInterface$Stub$Proxy
  implements IPushAidlInterface
{
  private IBinder mRemote;

  IPushAidlInterface$Stub$Proxy(IBinder remote)
  {
    this.mRemote = remote;
  }

  public String actionID()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token must equal the Stub's descriptor, or enforceInterface there rejects the call.
      data.writeInterfaceToken("com.vv51.mvbox.vvbase.IPushAidlInterface");
      this.mRemote.transact(2, data, reply, 0);
      // Rethrows any exception the remote side wrote before reading the result.
      reply.readException();
      String result = reply.readString();
      return result;
    }
    finally
    {
      // Both parcels go back to the pool even when transact throws.
      reply.recycle();
      data.recycle();
    }
  }

  public String actionMessage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.vvbase.IPushAidlInterface");
      this.mRemote.transact(3, data, reply, 0);
      reply.readException();
      String result = reply.readString();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  public IBinder asBinder()
  {
    return this.mRemote;
  }

  public String getInterfaceDescriptor()
  {
    return "com.vv51.mvbox.vvbase.IPushAidlInterface";
  }

  public String getPCID()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.vv51.mvbox.vvbase.IPushAidlInterface");
      this.mRemote.transact(1, data, reply, 0);
      reply.readException();
      String result = reply.readString();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
