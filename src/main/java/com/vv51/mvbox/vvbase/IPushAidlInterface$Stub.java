package com.vv51.mvbox.vvbase;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side: subclasses implement the three getters. Codes 1 to 3 form the wire contract with
 * the Proxy and must not be renumbered.
 */
public abstract class IPushAidlInterface$Stub extends Binder
  implements IPushAidlInterface
{
  private static final String DESCRIPTOR = "com.vv51.mvbox.vvbase.IPushAidlInterface";
  static final int TRANSACTION_actionID = 2;
  static final int TRANSACTION_actionMessage = 3;
  static final int TRANSACTION_getPCID = 1;

  public IPushAidlInterface$Stub()
  {
    attachInterface(this, "com.vv51.mvbox.vvbase.IPushAidlInterface");
  }

  /**
   * Returns the object itself when the binder lives in this process, so no marshaling happens.
   * Otherwise it wraps the binder in a Proxy. A null binder gives null.
   */
  public static IPushAidlInterface asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
    if ((localInterface != null) && ((localInterface instanceof IPushAidlInterface)))
      return (IPushAidlInterface)localInterface;
    return new IPushAidlInterface$Stub$Proxy(binder);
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
    // Answers with the descriptor alone and checks no interface token.
    case 1598968902:
      reply.writeString("com.vv51.mvbox.vvbase.IPushAidlInterface");
      return true;
    case 1:
      data.enforceInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
      String pcid = getPCID();
      // The no-exception marker must come before the result, because the Proxy calls readException
      // first.
      reply.writeNoException();
      reply.writeString(pcid);
      return true;
    case 2:
      data.enforceInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
      String actionId = actionID();
      reply.writeNoException();
      reply.writeString(actionId);
      return true;
    // Code 3 leaves the switch and is handled by the block below.
    case 3:
    }
    // Reached only for code 3. All other codes return inside the switch.
    data.enforceInterface("com.vv51.mvbox.vvbase.IPushAidlInterface");
    String message = actionMessage();
    reply.writeNoException();
    reply.writeString(message);
    return true;
  }
}
