/*
 * Builds the per-process pieces of the social service from one shared context: a push client, a
 * message store, a notifier and the message manager. getInstance returns the single holder
 * instance after storing the given context. Every caller therefore shares that context and may
 * replace it, while a null argument keeps the old one.
 */
package com.vv51.mvbox.socialservice;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.socialservice.chat.ChatRemoteProxy;
import com.vv51.mvbox.socialservice.chat.NotificationForwarder;
import com.vv51.mvbox.socialservice.core.SocialDatabase;
import com.vv51.mvbox.socialservice.core.SocialStore;
import com.vv51.mvbox.socialservice.core.UserMessagePushClient;

public class SocialFactory
{
	private Context context=null;
	SocialFactory(){}
	public static SocialFactory getInstance(Context context)
	{
		return SocialFactoryHolder.instance.setContext(context);
	}
	
	public SocialStore createPushClient(PushServiceType type)
	{
		return new UserMessagePushClient(this.context);
	};
	
	public MessageDao createStore(ProcessType type)
	{
		switch (type)
		{
		case MAINPROCESS:
			try
			{
				// On MAINPROCESS, a failure to build the remote proxy is printed and null is
				// returned, so callers can receive a null store.
				return new ChatRemoteProxy(this.context);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;

		case SUBPROCESS:
			return new SocialDatabase(this.context);
		}
		return null;
	}

	public NotificationListener createNotifier(ProcessType type)
	{
		NotificationListener notifier = null;
		switch (type)
		{
		case MAINPROCESS:
			notifier = new NotificationForwarder(context);
			break;

		case SUBPROCESS:
			// There is no break here, but the fall-through reaches only default's break.
			notifier = new NotificationDisplayer(context);
		default:
			break;
		}

		return notifier;
	}
	
	public SocialFactory setContext(Context context)
	{
		if(context != null)
		{
			this.context=VVApplication.from(context);
		}
		return this;
	};
	
	
	public SocialManager createManager(ProcessType processType)
	{
		return new SocialMessageManager(this.context, processType);
	}
}
