/*
 * Binder-side implementation of the IPC message-notification interface. It forwards each call to a
 * SocialServiceImpl and passes that manager's events back, through RemoteCallbackAdapter, to
 * whatever callback the client registered. refresh initialises the manager and starts the Proxyer,
 * creating it only on the first call.
 */
package com.vv51.mvbox.socialservice;

import com.vv51.mvbox.Proxyer;
import com.vv51.mvbox.socialservice.core.NotificationListener;
import com.vv51.mvbox.socialservice.core.SocialServiceImpl;
import com.vv51.mvbox.socialservice.core.UserMessageManager;
import com.vv51.mvbox.util.DeviceUtils;

class SocialServiceStub extends IPCMessageNotificationStub
{
	final SocialService service;
	IPCMessageNotificationCallback callback = null;
	private Proxyer proxyer = null;
	private final NotificationListener callbackAdapter;
	private final UserMessageManager socialManager;
	
	SocialServiceStub(SocialService service)
	{
		super();
		this.socialManager = new SocialServiceImpl();
		// The adapter holds this stub and reads callback when an event arrives, so events before
		// registerCallback are dropped.
		this.callbackAdapter = new RemoteCallbackAdapter(this);
		this.service = service;
		this.socialManager.setCallback(this.callbackAdapter);
	}
	
	@Override
	public String getUserInfo(String key)
	{
		return this.socialManager.resolveToken(key);
	}

	@Override
	public void refresh()
	{
		SocialService service = this.service;
		socialManager.init(service);
		if (this.proxyer == null)
		{
			this.proxyer = new Proxyer(service);
			this.proxyer.initstatUp("vv_android", DeviceUtils.getVersionName(service), DeviceUtils
					.getDeviceId(service), 0);
		}
		this.proxyer.start();
	}
	
	@Override
	public final void sendMessage(IPCUserMessageInfo info)
	{
		if (info != null)
		{
			// The server address is set only for non-null info, but info is passed to the manager
			// either way.
			service.setServerAddress(info.getServerAddress(), info.getServerPort());
		}
		socialManager.setUserInfo(info);
	}
	
	@Override
	public void updateMessageState(IPCUserMessageStateInfo info)
	{
		socialManager.setStateInfo(info);
	}
	
	@Override
	public final void registerCallback(IPCMessageNotificationCallback listener)
	{
		this.callback = listener;
	}
	
	@Override
	public final void start()
	{
		this.socialManager.clear();
	}
	
	@Override
	public void stop()
	{
		this.socialManager.release();
	}
	
	@Override
	public String getSessionId()
	{
		return service.getSessionId();
	}

	@Override
	public int getStatus()
	{
		// proxyer exists only after refresh, so this needs refresh to have run first.
		return this.proxyer.getLisenPort();
	}

	@Override
	public void reset()
	{
		// Ends the whole process hosting this stub, not only the service.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
