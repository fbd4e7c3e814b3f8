/*
 * Defines a Binder IPC contract of three no-argument calls, each of which returns a string. Stub
 * is the service-side base: a subclass supplies the methods, and onTransact picks one by
 * transaction code, checks the interface token and writes the result into the reply. Proxy sends
 * each call as a transaction to the remote binder, and asInterface decides which of the two a
 * caller gets. Each request starts with the descriptor token, and each reply carries an exception
 * header before the string.
 */
package com.vv51.mvbox.vvbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPushAidlInterface
  extends IInterface
{
  String actionID()
    throws RemoteException;

  String actionMessage()
    throws RemoteException;

  String getPCID()
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements IPushAidlInterface
  {
    private static final String DESCRIPTOR = "com.vv51.mvbox.vvbase.IPushAidlInterface";
    /**
     * Stub and Proxy share these codes, and the number alone picks the method in onTransact, so
     * both processes must agree on them.
     */
    static final int TRANSACTION_actionID = 2;
    static final int TRANSACTION_actionMessage = 3;
    static final int TRANSACTION_getPCID = 1;

    public Stub()
    {
      attachInterface(this, "com.vv51.mvbox.vvbase.IPushAidlInterface");
    }

    /**
     * A null binder gives null. A binder from this process that already implements the interface
     * is returned as is, so its calls skip parceling. Any other binder is wrapped in a Proxy.
     */
    public static IPushAidlInterface asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
      if ((localInterface != null) && ((localInterface instanceof IPushAidlInterface)))
        return (IPushAidlInterface)localInterface;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // Descriptor query: the reply holds just the descriptor string, with no exception header
      // before it.
      case 1598968902:
        reply.writeString("com.vv51.mvbox.vvbase.IPushAidlInterface");
        return true;
      case TRANSACTION_getPCID:
        data.enforceInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
        String pcid = getPCID();
        reply.writeNoException();
        reply.writeString(pcid);
        return true;
      case TRANSACTION_actionID:
        data.enforceInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
        String actionId = actionID();
        reply.writeNoException();
        reply.writeString(actionId);
        return true;
      // This case has no body, so control leaves the switch and runs the actionMessage dispatch
      // below.
      case TRANSACTION_actionMessage:
      }
      data.enforceInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
      String message = actionMessage();
      reply.writeNoException();
      reply.writeString(message);
      return true;
    }

    static class Proxy
      implements IPushAidlInterface
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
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
          data.writeInterfaceToken("com.vv51.mvbox.vvbase.IPushAidlInterface");
          this.mRemote.transact(TRANSACTION_actionID, data, reply, 0);
          // Rethrows an exception reported by the stub, otherwise reads the string written after
          // writeNoException. Both parcels are recycled in finally, even when the call fails.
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

      public String actionMessage()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vv51.mvbox.vvbase.IPushAidlInterface");
          this.mRemote.transact(TRANSACTION_actionMessage, data, reply, 0);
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
          this.mRemote.transact(TRANSACTION_getPCID, data, reply, 0);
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
  }
}
