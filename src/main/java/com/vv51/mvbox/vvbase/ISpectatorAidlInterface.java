/*
 * Defines a Binder IPC contract of three calls: one exchanges strings, and two send arguments and
 * answer with a boolean. Stub is the service-side base. Its onTransact reads each call's arguments
 * in the order the proxy wrote them, runs the subclass's method and writes the result after an
 * exception header. Proxy writes the interface token and the arguments, transacts, and reads the
 * reply. asInterface chooses between the two. Booleans cross as an int: the stub writes 1 or 0,
 * and the proxy treats any nonzero value as true.
 */
package com.vv51.mvbox.vvbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISpectatorAidlInterface
  extends IInterface
{
  String sayHi(String message)
    throws RemoteException;

  boolean scanBugReport(int code, String param, String extra)
    throws RemoteException;

  boolean scanStatCache(String param)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ISpectatorAidlInterface
  {
    private static final String DESCRIPTOR = "com.vv51.mvbox.vvbase.ISpectatorAidlInterface";
    /**
     * Both sides use these codes to select the method, so they must match across processes.
     */
    static final int TRANSACTION_sayHi = 1;
    static final int TRANSACTION_scanBugReport = 2;
    static final int TRANSACTION_scanStatCache = 3;

    public Stub()
    {
      attachInterface(this, "com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
    }

    /**
     * Null gives null. A same-process object that implements the interface is returned directly.
     * Any other binder is wrapped in a Proxy.
     */
    public static ISpectatorAidlInterface asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
      if ((localInterface != null) && ((localInterface instanceof ISpectatorAidlInterface)))
        return (ISpectatorAidlInterface)localInterface;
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
      // Descriptor query: it is answered with the descriptor string alone, without an exception
      // header.
      case 1598968902:
        reply.writeString("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
        return true;
      case TRANSACTION_sayHi:
        data.enforceInterface("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
        // The single string argument is read after the token check, in the order the proxy wrote
        // it.
        String greeting = sayHi(data.readString());
        reply.writeNoException();
        reply.writeString(greeting);
        return true;
      case TRANSACTION_scanBugReport:
        data.enforceInterface("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
        int reportCode = data.readInt();
        String param = data.readString();
        String extra = data.readString();
        boolean reported = scanBugReport(reportCode, param, extra);
        reply.writeNoException();
        // true is sent as 1 and false as 0.
        int reportedValue = 0;
        if (reported)
          reportedValue = 1;
        reply.writeInt(reportedValue);
        return true;
      // With no body, this case leaves the switch, so the scanStatCache code below handles it.
      case TRANSACTION_scanStatCache:
      }
      data.enforceInterface("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
      boolean scanned = scanStatCache(data.readString());
      reply.writeNoException();
      int scannedValue = 0;
      if (scanned)
        scannedValue = 1;
      reply.writeInt(scannedValue);
      return true;
    }

    static class Proxy
      implements ISpectatorAidlInterface
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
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
          data.writeString(message);
          this.mRemote.transact(TRANSACTION_sayHi, data, reply, 0);
          // Rethrows any exception the stub reported before reading the returned string. A failing
          // call still recycles both parcels.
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

      public boolean scanBugReport(int code, String param, String extra)
        throws RemoteException
      {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
          // Order is code, param, extra, matching the reads in the Stub's TRANSACTION_scanBugReport case.
          data.writeInt(code);
          data.writeString(param);
          data.writeString(extra);
          this.mRemote.transact(TRANSACTION_scanBugReport, data, reply, 0);
          reply.readException();
          int replyValue = reply.readInt();
          // Any nonzero value means true, and the stub sends 1 for true.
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
        // Stays false unless the reply carries a nonzero int.
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.vv51.mvbox.vvbase.ISpectatorAidlInterface");
          data.writeString(param);
          this.mRemote.transact(TRANSACTION_scanStatCache, data, reply, 0);
          reply.readException();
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
  }
}
