/*
 * Carries IMusicPlayer calls between processes. A concrete subclass implements the player methods.
 * onTransact checks each request's interface token, reads the arguments in the order the proxy
 * wrote them and calls the method. It then writes an exception header before any result. Callers
 * in another process get a Proxy from asInterface, whose methods build a request with begin, send
 * it through call and read the reply. Codes and argument order must match on both sides. Adding or
 * moving a method therefore means changing the interface order, the onTransact case and the proxy
 * method together.
 */
package com.vv51.mvbox.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side binder of IMusicPlayer: unpacks each transaction and calls the implementation;
 * asInterface hands other processes a proxy that writes the same transactions.
 */
public abstract class MusicPlayerStub extends Binder implements IMusicPlayer {
	/**
	 * Every proxy request writes this string as its interface token, and every case checks it with
	 * enforceInterface, so both ends must use the same value.
	 */
	static final String DESCRIPTOR = "com.vv51.mvbox.media.IMusicPlayer";

	public MusicPlayerStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public static IMusicPlayer asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// A binder created in this process returns the stub itself, so calls run directly on the
		// caller's thread; a null binder gives null.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof IMusicPlayer) {
			return (IMusicPlayer) iin;
		}
		return new Proxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		// Answers the standard descriptor query, so the framework can learn which interface this
		// binder serves.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case 1: {
			data.enforceInterface(DESCRIPTOR);
			reset();
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface(DESCRIPTOR);
			// Java evaluates arguments left to right, so the first float read becomes l and the
			// second r, matching the order the proxy writes them.
			setVolume(data.readFloat(), data.readFloat());
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface(DESCRIPTOR);
			seekTo(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 4: {
			data.enforceInterface(DESCRIPTOR);
			// The callback arrives as a binder and is wrapped by
			// MusicPlayerCallbackStub.asInterface; a null binder becomes a null callback.
			setCallback(MusicPlayerCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}
		case 5: {
			data.enforceInterface(DESCRIPTOR);
			setDataSource(data.readString());
			reply.writeNoException();
			return true;
		}
		case 6: {
			data.enforceInterface(DESCRIPTOR);
			releaseKernel();
			reply.writeNoException();
			return true;
		}
		case 7: {
			data.enforceInterface(DESCRIPTOR);
			setSpeed(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 8: {
			data.enforceInterface(DESCRIPTOR);
			createKernel();
			reply.writeNoException();
			return true;
		}
		case 9: {
			data.enforceInterface(DESCRIPTOR);
			setLooping(data.readInt());
			reply.writeNoException();
			return true;
		}
		case 10: {
			data.enforceInterface(DESCRIPTOR);
			play();
			reply.writeNoException();
			return true;
		}
		case 11: {
			data.enforceInterface(DESCRIPTOR);
			pause();
			reply.writeNoException();
			return true;
		}
		case 12: {
			data.enforceInterface(DESCRIPTOR);
			stop();
			reply.writeNoException();
			return true;
		}
		case 13: {
			data.enforceInterface(DESCRIPTOR);
			resume();
			reply.writeNoException();
			return true;
		}
		case 14: {
			data.enforceInterface(DESCRIPTOR);
			boolean result = isPlaying();
			reply.writeNoException();
			// Booleans are sent as ints, 1 for true and 0 for false, and the proxy treats any
			// non-zero value as true.
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		case 15: {
			data.enforceInterface(DESCRIPTOR);
			boolean result = isReady();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		case 16: {
			data.enforceInterface(DESCRIPTOR);
			int result = getPosition();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 17: {
			data.enforceInterface(DESCRIPTOR);
			int result = getDuration();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 18: {
			data.enforceInterface(DESCRIPTOR);
			int result = getBufferPercent();
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}
		case 19: {
			data.enforceInterface(DESCRIPTOR);
			clearKernel();
			reply.writeNoException();
			return true;
		}
		case 20: {
			data.enforceInterface(DESCRIPTOR);
			shutdown();
			reply.writeNoException();
			return true;
		}
		case 21: {
			data.enforceInterface(DESCRIPTOR);
			boolean result = isStopped();
			reply.writeNoException();
			reply.writeInt(result ? 1 : 0);
			return true;
		}
		case 22: {
			data.enforceInterface(DESCRIPTOR);
			IUBEffecter result = getEffecter();
			reply.writeNoException();
			// A null effecter is written as a null binder, which the proxy side turns back into
			// null.
			reply.writeStrongBinder(result != null ? result.asBinder() : null);
			return true;
		}
		default:
			// Unknown codes go to Binder.onTransact, which returns false for codes it does not
			// handle.
			return super.onTransact(code, data, reply, flags);
		}
	}

	private static class Proxy implements IMusicPlayer {
		private final IBinder remote;

		Proxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		/**
		 * Sends the transaction and hands back the reply, positioned after the exception header;
		 * the caller recycles it.
		 */
		private Parcel call(int code, Parcel data) throws RemoteException {
			// data is recycled on every path, so a caller must not use it after call returns.
			// readException rethrows an exception the service wrote into the header. Both catch
			// blocks recycle reply before rethrowing, so a failed call leaks neither parcel.
			Parcel reply = Parcel.obtain();
			try {
				remote.transact(code, data, reply, 0);
				reply.readException();
			} catch (RemoteException e) {
				reply.recycle();
				throw e;
			} catch (RuntimeException e) {
				reply.recycle();
				throw e;
			} finally {
				data.recycle();
			}
			return reply;
		}

		/**
		 * Every request starts here, with a fresh parcel that already holds the interface token
		 * the stub checks before reading arguments.
		 */
		private Parcel begin() {
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken(DESCRIPTOR);
			return data;
		}

		@Override
		public void reset() throws RemoteException {
			Parcel data = begin();
			// Void calls still wait for the reply, so an exception raised in the service surfaces
			// here; the reply is then recycled at once.
			call(1, data).recycle();
		}

		@Override
		public void setVolume(float l, float r) throws RemoteException {
			Parcel data = begin();
			data.writeFloat(l);
			data.writeFloat(r);
			call(2, data).recycle();
		}

		@Override
		public void seekTo(int position) throws RemoteException {
			Parcel data = begin();
			data.writeInt(position);
			call(3, data).recycle();
		}

		@Override
		public void setCallback(MusicPlayerCallback watcher) throws RemoteException {
			Parcel data = begin();
			// A null watcher is sent as a null binder.
			data.writeStrongBinder(watcher != null ? watcher.asBinder() : null);
			call(4, data).recycle();
		}

		@Override
		public void setDataSource(String path) throws RemoteException {
			Parcel data = begin();
			data.writeString(path);
			call(5, data).recycle();
		}

		@Override
		public void releaseKernel() throws RemoteException {
			Parcel data = begin();
			call(6, data).recycle();
		}

		@Override
		public void setSpeed(int amount) throws RemoteException {
			Parcel data = begin();
			data.writeInt(amount);
			call(7, data).recycle();
		}

		@Override
		public void createKernel() throws RemoteException {
			Parcel data = begin();
			call(8, data).recycle();
		}

		@Override
		public void setLooping(int level) throws RemoteException {
			Parcel data = begin();
			data.writeInt(level);
			call(9, data).recycle();
		}

		@Override
		public void play() throws RemoteException {
			Parcel data = begin();
			call(10, data).recycle();
		}

		@Override
		public void pause() throws RemoteException {
			Parcel data = begin();
			call(11, data).recycle();
		}

		@Override
		public void stop() throws RemoteException {
			Parcel data = begin();
			call(12, data).recycle();
		}

		@Override
		public void resume() throws RemoteException {
			Parcel data = begin();
			call(13, data).recycle();
		}

		@Override
		public boolean isPlaying() throws RemoteException {
			Parcel data = begin();
			Parcel reply = call(14, data);
			try {
				// Any non-zero int reads as true.
				return reply.readInt() != 0;
			} finally {
				reply.recycle();
			}
		}

		@Override
		public boolean isReady() throws RemoteException {
			Parcel data = begin();
			Parcel reply = call(15, data);
			try {
				return reply.readInt() != 0;
			} finally {
				reply.recycle();
			}
		}

		@Override
		public int getPosition() throws RemoteException {
			Parcel data = begin();
			Parcel reply = call(16, data);
			try {
				return reply.readInt();
			} finally {
				reply.recycle();
			}
		}

		@Override
		public int getDuration() throws RemoteException {
			Parcel data = begin();
			Parcel reply = call(17, data);
			try {
				return reply.readInt();
			} finally {
				reply.recycle();
			}
		}

		@Override
		public int getBufferPercent() throws RemoteException {
			Parcel data = begin();
			Parcel reply = call(18, data);
			try {
				return reply.readInt();
			} finally {
				reply.recycle();
			}
		}

		@Override
		public void clearKernel() throws RemoteException {
			Parcel data = begin();
			call(19, data).recycle();
		}

		@Override
		public void shutdown() throws RemoteException {
			Parcel data = begin();
			call(20, data).recycle();
		}

		@Override
		public boolean isStopped() throws RemoteException {
			Parcel data = begin();
			Parcel reply = call(21, data);
			try {
				return reply.readInt() != 0;
			} finally {
				reply.recycle();
			}
		}

		@Override
		public IUBEffecter getEffecter() throws RemoteException {
			Parcel data = begin();
			Parcel reply = call(22, data);
			try {
				// The returned binder is wrapped by UBEffecterStub.asInterface. That gives the
				// local stub in the same process, a UBEffecterProxy otherwise, or null for a null
				// binder.
				return UBEffecterStub.asInterface(reply.readStrongBinder());
			} finally {
				reply.recycle();
			}
		}
	}
}
