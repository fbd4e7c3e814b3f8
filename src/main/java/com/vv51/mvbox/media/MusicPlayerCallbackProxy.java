/*
 * Sends each callback across a binder to an implementation that may live in another process. Every
 * method obtains a data and a reply Parcel, writes the interface token and then its int arguments
 * in order, and calls transact with a fixed code. It then calls readException so an exception
 * thrown on the receiving side is rethrown here, and recycles both parcels in finally. The codes
 * must match the ones MusicPlayerCallbackStub.onTransact dispatches: 1 start, 2 event, 3 pause, 4
 * info, 5 progress, 6 complete, 7 buffer.
 */
package com.vv51.mvbox.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class MusicPlayerCallbackProxy implements MusicPlayerCallback {
	/**
	 * The binder all calls go through. asBinder hands this same binder back.
	 */
	private IBinder remote;
	
	/**
	 * 构造函数
	 */
	MusicPlayerCallbackProxy( IBinder obj) {
		this.remote = obj;
	}

	/**
	 * 进度回调
	 * */
	@Override
	public void onProgress(int position) throws RemoteException { 
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.MusicPlayerCallback");
			data.writeInt(position);
			// Flag 0 makes this a two-way call, so the caller blocks until the receiving
			// onProgress returns.
			this.remote.transact( 5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
	
	
	/**
	 * 播放信息回调
	 * */
	@Override
	public boolean onInfo(int event, int param) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean _result = false;
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.MusicPlayerCallback");
			data.writeInt(event);
			data.writeInt(param);
			this.remote.transact(4, data, reply, 0);
			reply.readException();
			// The stub writes the boolean as 1 or 0 after the no-exception header, so any nonzero
			// value counts as true.
			int ret =  reply.readInt();
			_result = (ret != 0 );
		} finally {
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	/**
	 * 播放事件回调
	 * */
	@Override
	public boolean onEvent(int event, int param) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean _result = false;
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.MusicPlayerCallback");
			data.writeInt(event);
			data.writeInt(param);
			// Arguments go out as event then param, and the stub reads them back in that same
			// order.
			this.remote.transact(2,data, reply, 0);
			reply.readException();
			int ret = reply.readInt();
			_result = (ret != 0);
		} finally {
			// The reply parcel is recycled even when transact or readException throws. The
			// exception then propagates and the method returns nothing.
			reply.recycle();
			data.recycle();
		}
		return _result;
	}

	/**
	 * 启动播放回调
	 * */
	@Override
	public void onStart() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.MusicPlayerCallback");
			this.remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}


	/**
	 * 暂停更新
	 * */
	@Override
	public void onPause() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.MusicPlayerCallback");
			this.remote.transact(3,data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}


	/**
	 * 播放完成回调
	 * */
	@Override
	public void onComplete() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.MusicPlayerCallback");
			this.remote.transact(6, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}


	/**
	 * 回调缓冲信息
	 * */
	@Override
	public void onBuffer(int event, int param) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.vv51.mvbox.media.MusicPlayerCallback");
			// The proxy uses the names event and param, but the values fill the interface's
			// position and extra slots in that order.
			data.writeInt(event);
			data.writeInt(param);
			this.remote.transact(7, data, reply, 0);
			reply.readException();

		} finally{
			reply.recycle();
			data.recycle();
		
		}
	}

	@Override
	public IBinder asBinder() {
		// The wrapped binder is returned as is, so passing this proxy back over IPC sends the
		// original remote binder.
		return this.remote;
	}

}
