/*
 * Relays social-service events to the client's IPC callback held by the owning stub. It reads
 * owner.callback on every call, so a callback registered after construction is used. Each boolean
 * method returns true only when a callback is set and the remote call throws no RemoteException;
 * otherwise it returns false and the event is dropped.
 */
package com.vv51.mvbox.socialservice;

import android.os.RemoteException;

import com.vv51.mvbox.socialservice.core.NotificationListener;

class RemoteCallbackAdapter implements NotificationListener
{
	final SocialServiceStub owner;
	
	RemoteCallbackAdapter(SocialServiceStub serviceStub)
	{
		super();
		this.owner = serviceStub;
	}
	
	@Override
	public void onLoginInvalid()
	{
		if (owner.callback != null)
		{
			try
			{
				// Login-invalid is signalled through onComplete.
				owner.callback.onComplete();
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onLoginComplete(int statusCode)
	{
		if (owner.callback != null)
		{
			try
			{
				owner.callback.onStatus(statusCode);
				return true;
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}
	
	@Override
	public boolean onMessageNotify(int type, String param, String content)
	{
		if (owner.callback != null)
		{
			try
			{
				owner.callback.onNotify(type, param, content);
				return true;
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean onDynamicNotify(int type, String param, String content)
	{
		if (this.owner.callback != null)
		{
			try
			{
				this.owner.callback.onNotifyUpdate(type, param, content);
				return true;
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
		
		return false;
	}
}
