/*
 * Lets a client that has bound the service fetch two more binders, each returned as a plain
 * IBinder.
 */
package com.vv51.mvbox.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface of SupportService: hands out the binders of the player and of the
 * notification manager that the service hosts.
 */
public interface IPCSupportServiceBinder extends IInterface {
	IBinder getPlayerBinder() throws RemoteException;

	IBinder getEffecterBinder() throws RemoteException;
}
