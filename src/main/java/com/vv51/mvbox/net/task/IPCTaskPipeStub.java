/*
 * Server side of the IPCTaskPipe Binder interface: a concrete subclass implements the task
 * methods, and this class turns incoming transactions into calls on them. The constructor
 * registers the object under DESCRIPTOR. onTransact checks the interface token, unparcels the
 * arguments in the order the caller wrote them, calls the matching method, then writes
 * writeNoException followed by any result and output objects. asInterface is the client entry
 * point: it returns the local object for a same-process binder and an IPCTaskPipeProxy otherwise.
 */
package com.vv51.mvbox.net.task;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPCTaskPipeStub extends Binder implements IPCTaskPipe {
	/**
	 * Interface token that callers write first and enforceInterface checks. If the string the
	 * caller sends differs, enforceInterface throws SecurityException before any argument is read.
	 */
	private static final java.lang.String DESCRIPTOR = "com.vv51.mvbox.net.task.IPCTaskPipe";

	/**
	 * Codes follow IPCTaskPipe's method order, and a caller must use the same numbers, because a
	 * code shifted by one dispatches to a different method with a different argument layout.
	 */
	static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_resume = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_createTask = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_startTask = (IBinder.FIRST_CALL_TRANSACTION + 5);
	static final int TRANSACTION_cancelTask = (IBinder.FIRST_CALL_TRANSACTION + 6);
	static final int TRANSACTION_updateTask = (IBinder.FIRST_CALL_TRANSACTION + 7);
	static final int TRANSACTION_resumeTask = (IBinder.FIRST_CALL_TRANSACTION + 8);
	static final int TRANSACTION_deleteTask = (IBinder.FIRST_CALL_TRANSACTION + 9);
	static final int TRANSACTION_pauseTask = (IBinder.FIRST_CALL_TRANSACTION + 10);
	static final int TRANSACTION_getTaskStatus = (IBinder.FIRST_CALL_TRANSACTION + 11);
	static final int TRANSACTION_getTaskInfo = (IBinder.FIRST_CALL_TRANSACTION + 12);
	static final int TRANSACTION_updateTaskInfo = (IBinder.FIRST_CALL_TRANSACTION + 13);
	static final int TRANSACTION_isAllowed = (IBinder.FIRST_CALL_TRANSACTION + 14);
	static final int TRANSACTION_queryValue = (IBinder.FIRST_CALL_TRANSACTION + 15);
	static final int TRANSACTION_cancelAll = (IBinder.FIRST_CALL_TRANSACTION + 16);
	static final int TRANSACTION_isBlocked = (IBinder.FIRST_CALL_TRANSACTION + 17);
	static final int TRANSACTION_removeValue = (IBinder.FIRST_CALL_TRANSACTION + 18);
	static final int TRANSACTION_clearAll = (IBinder.FIRST_CALL_TRANSACTION + 19);
	static final int TRANSACTION_shutdown = (IBinder.FIRST_CALL_TRANSACTION + 20);

	public IPCTaskPipeStub() {
		// Attaching this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
		// return it directly to same-process callers, skipping parcelling altogether.
		this.attachInterface(this, DESCRIPTOR);
	}

	public static IPCTaskPipe asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		// queryLocalInterface gives back an object only when a binder in this process attached an
		// interface under this descriptor. Otherwise calls must go through a new IPCTaskPipeProxy
		// built around obj.
		IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IPCTaskPipe))) {
			return ((IPCTaskPipe) iin);
		}
		return new IPCTaskPipeProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		// A query for the interface name, answered with DESCRIPTOR without calling
		// enforceInterface.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_start: {
			// enforceInterface consumes the token at the head of data, so it must run before any
			// argument read in each case.
			data.enforceInterface(DESCRIPTOR);
			this.start();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_stop: {
			data.enforceInterface(DESCRIPTOR);
			this.stop();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_pause: {
			data.enforceInterface(DESCRIPTOR);
			this.pause();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_resume: {
			data.enforceInterface(DESCRIPTOR);
			this.resume();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_createTask: {
			data.enforceInterface(DESCRIPTOR);
			com.vv51.mvbox.net.task.IPCCreateTaskParam param = null;
			// A leading int tells whether an object follows. 0 means the caller passed null; any
			// other value means the object's fields come next, for example 1 followed by
			// IPCCreateTaskParam's type, name, action and the rest.
			if (((0 != data.readInt()))) {
				param = com.vv51.mvbox.net.task.IPCCreateTaskParam.CREATOR.createFromParcel(data);
			}
			// Nothing is read from data for info; the method receives a fresh empty object to
			// fill, which makes info an output-only parameter.
			com.vv51.mvbox.net.task.IPCTaskInfo info = new com.vv51.mvbox.net.task.IPCTaskInfo();
			
			int _result = this.createTask(param, info);
			reply.writeNoException();
			// Reply layout: exception header, int result, then marker 1 and info's fields. The
			// caller must read them in exactly this order.
			reply.writeInt(_result);
			if ((info != null)) {
				reply.writeInt(1);
				// Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a
				// returned value; IPCTaskInfo's writeToParcel does not look at it.
				info.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case TRANSACTION_startTask: {
			data.enforceInterface(DESCRIPTOR);
			com.vv51.mvbox.net.task.IPCCreateTaskParam param = null;
			if (((0 != data.readInt()))) {
				param = com.vv51.mvbox.net.task.IPCCreateTaskParam.CREATOR.createFromParcel(data);
			}
			com.vv51.mvbox.net.task.IPCTaskInfo info = new com.vv51.mvbox.net.task.IPCTaskInfo();
			// Same layout as createTask: an optional param comes in, and a fresh info goes out
			// after the result.
			int _result = this.startTask(param, info);
			reply.writeNoException();
			reply.writeInt(_result);
			if ((info != null)) {
				reply.writeInt(1);
				info.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case TRANSACTION_cancelTask: {
			data.enforceInterface(DESCRIPTOR);
			// Task ids travel as a bare int with no null marker, and the reply carries only the
			// int result.
			int _arg0 = data.readInt();
			int _result = this.cancelTask(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_updateTask: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0 = data.readInt();
			com.vv51.mvbox.net.task.IPCTaskBreakParam param = null;
			// The break parameter uses the same 0/non-zero null marker, so updateTask can receive
			// null when the caller sent 0.
			if (((0 != data.readInt()))) {
				param = com.vv51.mvbox.net.task.IPCTaskBreakParam.CREATOR.createFromParcel(data);
			}
			int _result = this.updateTask(_arg0, param);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_resumeTask: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0 = data.readInt();
			int _result = this.resumeTask(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_deleteTask: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0 = data.readInt();
			int _result = this.deleteTask(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_pauseTask: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0 = data.readInt();
			int _result = this.pauseTask(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_getTaskStatus: {
			data.enforceInterface(DESCRIPTOR);
			int _arg0 = data.readInt();
			int _result = this.getTaskStatus(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_getTaskInfo: {
			data.enforceInterface(DESCRIPTOR);
			com.vv51.mvbox.net.task.IPCTaskInfo _arg0 = null;
			if ((0 != data.readInt())) {
				// getTaskInfo and updateTaskInfo read the caller's info, let the method modify it,
				// and write it back. If the caller sent marker 0, the method gets null and the
				// reply carries marker 0 with no fields.
				_arg0 = com.vv51.mvbox.net.task.IPCTaskInfo.CREATOR.createFromParcel(data);
			}
			int _result = this.getTaskInfo(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			if ((_arg0 != null)) {
				reply.writeInt(1);
				_arg0.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case TRANSACTION_updateTaskInfo: {
			data.enforceInterface(DESCRIPTOR);
			com.vv51.mvbox.net.task.IPCTaskInfo _arg0 = null;
			if ((0 != data.readInt())) {
				_arg0 = com.vv51.mvbox.net.task.IPCTaskInfo.CREATOR.createFromParcel(data);
			}
			int _result = this.updateTaskInfo(_arg0);
			reply.writeNoException();
			reply.writeInt(_result);
			if ((_arg0 != null)) {
				reply.writeInt(1);
				_arg0.writeToParcel(reply, 1);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case TRANSACTION_isAllowed: {
			data.enforceInterface(DESCRIPTOR);
			java.lang.String _arg0;
			// Both strings are read in argument order; readString yields null where the caller
			// wrote null.
			_arg0 = data.readString();
			java.lang.String _arg1;
			_arg1 = data.readString();
			boolean _result = this.isAllowed(_arg0, _arg1);
			reply.writeNoException();
			// Booleans are encoded as int 1 for true and 0 for false.
			reply.writeInt(((_result) ? (1) : (0)));
			return true;
		}
		case TRANSACTION_queryValue: {
			data.enforceInterface(DESCRIPTOR);
			java.lang.String _arg0;
			_arg0 = data.readString();
			java.lang.String _arg1;
			_arg1 = data.readString();
			int _result = this.queryValue(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_cancelAll: {
			data.enforceInterface(DESCRIPTOR);
			// Calls with no arguments and no result reply with only the exception header.
			this.cancelAll();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_isBlocked: {
			data.enforceInterface(DESCRIPTOR);
			java.lang.String _arg0;
			_arg0 = data.readString();
			java.lang.String _arg1;
			_arg1 = data.readString();
			boolean _result = this.isBlocked(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(((_result) ? (1) : (0)));
			return true;
		}
		case TRANSACTION_removeValue: {
			data.enforceInterface(DESCRIPTOR);
			java.lang.String _arg0;
			_arg0 = data.readString();
			java.lang.String _arg1;
			_arg1 = data.readString();
			int _result = this.removeValue(_arg0, _arg1);
			reply.writeNoException();
			reply.writeInt(_result);
			return true;
		}
		case TRANSACTION_clearAll: {
			data.enforceInterface(DESCRIPTOR);
			this.clearAll();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_shutdown: {
			data.enforceInterface(DESCRIPTOR);
			this.shutdown();
			reply.writeNoException();
			return true;
		}
		}
		// Codes not matched above go to Binder's own handling, which covers its built-in codes and
		// returns false for the rest.
		return super.onTransact(code, data, reply, flags);
	}
}
