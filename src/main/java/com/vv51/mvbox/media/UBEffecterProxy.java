/*
 * Sends audio effect calls across a binder. Each method writes the
 * "com.vv51.mvbox.media.IpcUBEffecter" token and at most one argument, then calls transact. It
 * calls readException so a remote exception is rethrown here, reads any result, and recycles both
 * parcels in finally. Codes by method: 1 setGain, 2 getGain, 3 setMode, 4 getReverb, 5 setReverb,
 * 6 getEqualizer, 7 setEqualizer, 8 getPitch, 9 setPitch, 10 getTempo, 11 setTempo, 12 setEffect.
 * The receiving binder has to use the same token, codes and argument types, or calls reach the
 * wrong handler or fail the token check.
 */
package com.vv51.mvbox.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class UBEffecterProxy implements IUBEffecter {
   /**
    * The binder all calls go through. asBinder returns it unchanged.
    */
   private IBinder remote;
   UBEffecterProxy (IBinder binder) {
       remote = binder;
   }
   
	@Override
	public void setGain(float value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			data.writeFloat(value);
			// Flag 0 makes this a blocking two-way call. The float is written with writeFloat, so
			// the receiver must read it with readFloat.
			remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public float getGain() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			remote.transact(2, data, reply, 0);
			reply.readException();
			// The float is read before finally recycles the reply, so returning from inside try is
			// fine.
			return reply.readFloat();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setMode(int mode) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			data.writeInt(mode);
			// The mode is passed through as a raw int. Its meaning is decided on the receiving
			// side.
			remote.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public int getReverb() throws RemoteException {
		 Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
         try {
             data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
             remote.transact(4, data, reply, 0);
             // When the remote side threw, readException rethrows it here and readInt never runs.
             // Without that header read, the int would be read from the wrong position.
             reply.readException();
             return reply.readInt();
         } finally {
             reply.recycle();
             data.recycle();
         }
	}

	@Override
	public void setReverb(int value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			data.writeInt(value);
			// Setters read no result, but they still call readException so remote failures reach
			// the caller.
			remote.transact(5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int getEqualizer() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
            remote.transact(6, data, reply, 0);
            reply.readException();
            // The equalizer value is read back as a plain int, with the same layout as getReverb.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setEqualizer(int value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			data.writeInt(value);
			remote.transact(7, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int getPitch() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
            // Pitch uses codes 8 to get and 9 to set. Each getter and setter pair uses consecutive
            // codes from 4 on.
            remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setPitch(int value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			data.writeInt(value);
			remote.transact(9, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int getTempo() throws RemoteException {
		Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
            // Tempo uses codes 10 to get and 11 to set, following the same pairing.
            remote.transact(10, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
	}

	@Override
	public void setTempo(int value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			data.writeInt(value);
			remote.transact(11, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setEffect(int value) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.IpcUBEffecter");
			data.writeInt(value);
			// setEffect has code 12 and no matching getter.
			remote.transact(12, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}


}
