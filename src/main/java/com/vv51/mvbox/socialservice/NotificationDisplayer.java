/*
 * Posts and cancels the service's status-bar notifications. It keeps one reusable builder per
 * dynamic flag, plus separate builders for pushed messages and for the login-invalid alert.
 * initBuilders runs once from the constructor and ends by calling connect, which reads the
 * notification settings and switches the sound and vibrate defaults on every builder.
 * onNotification picks the builder by TaskInfo type and posts under id type + 100. Chat messages,
 * type 65536, also add the sender path's hash so each sender keeps its own notification, and
 * setRetryCount can later cancel those remembered ids.
 */
package com.vv51.mvbox.socialservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.settings.notify.NotifySettings;
import com.vv51.mvbox.socialservice.core.SocialMessage;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class NotificationDisplayer implements NotificationListener
{
	private Logger log = new Logger(getClass().getName());
	private final Context context;
	private NotificationCompat.Builder messageBuilder;
	private NotificationCompat.Builder loginBuilder;

	private final NotificationManager notificationManager;
	private Intent pushIntent;

	/**
	 * Keyed by the values in MessageFlags.extraFlags; a TaskInfo type with no entry makes get
	 * return null in buildNotification.
	 */
	private final SparseArray<NotificationCompat.Builder> dynamicBuilders = new SparseArray<>(
			MessageFlags.extraFlags.length);

	/**
	 * Ids of posted chat notifications, kept because their per-sender ids cannot be rebuilt from
	 * the type alone.
	 */
	private final List<Integer> notificationIds = new ArrayList<Integer>();

	public NotificationDisplayer(Context context)
	{
		this.context = context;
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		initBuilders();
	}

	/**
	 * Reuses the shared builder for the type, so the new title stays on it for later builds. The
	 * tap intent uses request code type + 1, for example 9 for type 8, so each type gets its own
	 * PendingIntent instead of FLAG_UPDATE_CURRENT overwriting a shared one.
	 */
	private Notification buildNotification(TaskInfo taskInfo)
	{
		Notification notification = null;
		String tip = taskInfo.getTip();
		NotificationCompat.Builder builder = dynamicBuilders.get(taskInfo
				.getType());
		builder.setContentTitle(tip);
		builder.setContentText(null);
		notification = builder.build();

		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("main_source", 2);
		intent.putExtra("NotifiToID", 0);
		intent.putExtra("tag", taskInfo.getType());
		notification.contentIntent = PendingIntent.getActivity(context, taskInfo
				.getType() + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return notification;
	}

	private void initBuilders()
	{
		pushIntent = new Intent(context, MainActivity.class);
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("main_source", 2);
		intent.putExtra("NotifiToID", 0);
		Intent flowerIntent = new Intent(context, MainActivity.class);
		flowerIntent.putExtra("main_source", 2);
		flowerIntent.putExtra("NotifiToID", 2);
		// Request code 4 is shared by every dynamic builder; after the loop, the builder for flag
		// 32 is switched to request code 5, which opens with NotifiToID 2.
		PendingIntent pending = PendingIntent.getActivity(context, 4, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		long when = System.currentTimeMillis();
		NotificationCompat.Builder builder = null;
		int[] keys = MessageFlags.extraFlags;
		for (int i = 0; i < keys.length; i++)
		{
			builder = new NotificationCompat.Builder(context);
			builder.setContentText("");
			builder.setContentTitle("VV音乐");
			builder.setTicker("");
			builder.setDefaults(Notification.DEFAULT_ALL);
			builder.setSmallIcon(R.drawable.vv_launcher);
			builder.setWhen(when);
			builder.setOnlyAlertOnce(true);
			builder.setAutoCancel(true);
			builder.setContentIntent(pending);
			dynamicBuilders.put(keys[i], builder);
		}
		pending = PendingIntent.getActivity(context, 5, flowerIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Requires 32 to be one of MessageFlags.extraFlags, since SparseArray.get returns null for
		// a missing key.
		dynamicBuilders.get(32)
				.setContentIntent(pending);

		messageBuilder = new NotificationCompat.Builder(context);
		messageBuilder.setOnlyAlertOnce(true);
		messageBuilder.setAutoCancel(true);
		messageBuilder.setTicker("");
		messageBuilder.setSmallIcon(R.drawable.vv_launcher);
		messageBuilder.setDefaults(Notification.DEFAULT_ALL);

		loginBuilder = new NotificationCompat.Builder(context);
		loginBuilder.setOnlyAlertOnce(true);
		loginBuilder.setAutoCancel(true);
		loginBuilder.setTicker("");
		loginBuilder.setSmallIcon(R.drawable.vv_launcher);
		loginBuilder.setDefaults(Notification.DEFAULT_ALL);
		loginBuilder.setContentTitle(context.getString(R.string.notifi_login_invalid));
		loginBuilder.setContentText(null);
		// At this point pending is the request-code-5 PendingIntent made for flag 32, so the login
		// alert opens the same way.
		loginBuilder.setContentIntent(pending);
		// connect must run after all builders exist, since it edits their defaults.
		this.connect();
	}

	@Override
	public void connect()
	{
		NotifySettings config = NotifySettings.getInstance();
		config.init(this.context);
		this.setEnabled(config.isSoundOn());
		this.setSilent(config.isVibrateOn());
	}

	@Override
	public void setRetryCount(int type)
	{
		log.info("cancel begin " + type);
		// 268435455 has the low 28 bits set and is handled as cancel-everything, which also
		// empties the tracked chat ids.
		if (type == 268435455)
		{
			notificationManager.cancelAll();
			this.notificationIds.clear();
		}
		else
		{
			int[] keys = MessageFlags.rawFlags;
			for (int i = 0; i < keys.length; i++)
			{
				int value = keys[i];
				// Each raw flag whose bit is in type is cancelled; if rawFlags holds 4 and 8, type
				// 12 cancels ids 104 and 108.
				if ((value & type) == 0
						|| this.notificationManager == null)
				{
					continue;
				}
				// Chat notifications use per-sender ids, so the tracked list is cancelled and
				// emptied instead of cancelling id 65636.
				if (value == 65536)
				{
					for (int j = 0; j < notificationIds.size(); j++)
					{
						int oldId = notificationIds.get(j);
						notificationManager.cancel(oldId);
					}
					this.notificationIds.clear();
				}
				else
				{
					notificationManager.cancel(value + 100);
				}
				
			}
			log.info("cancel end");
		}
	}

	@Override
	public void onNotification(TaskInfo taskInfo)
	{
		log.info("updateDynamicNotification start " + taskInfo.getTip());
		Notification notification = buildNotification(taskInfo);
		
		if (taskInfo.getType() == 65536)
		{
			// The same sender always maps to the same id, so a newer message replaces the older
			// one. The id is appended on every post, so one sender can appear in the list several
			// times.
			int newId = taskInfo.getType() + 100
					+ taskInfo.getPath().hashCode();
			notificationIds.add(newId);
			notificationManager.notify(newId, notification);
		}
		else
		{
			notificationManager.notify(taskInfo.getType() + 100, notification);
		}
	}

	@Override
	public void setSocialListener(SocialMessage message)
	{
		// pushIntent is one shared Intent whose extras are overwritten here. Request code 23 with
		// FLAG_UPDATE_CURRENT refreshes a single PendingIntent, and the fixed id 1124 makes each
		// message replace the previous one.
		pushIntent.putExtra("main_source", 3);
		pushIntent.putExtra("NotifiToID", message.getType());
		pushIntent.putExtra("msg", message.getParam());
		PendingIntent pending = PendingIntent.getActivity(this.context, 23, pushIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		this.messageBuilder.setContentIntent(pending);
		this.messageBuilder.setContentTitle(message.getTitle());
		this.messageBuilder.setContentText(message.getContent());
		this.messageBuilder.setWhen(System.currentTimeMillis());
		this.notificationManager.notify(1124, this.messageBuilder.build());
	}

	@Override
	public void setEnabled(boolean enable)
	{
		// true adds DEFAULT_SOUND and false removes it on every builder; the current defaults are
		// read back by building a notification, so only the sound bit changes.
		int size = this.dynamicBuilders.size();
		for (int i = 0; i < size; i++)
		{
			if (enable)
			{
				// This updates the builder's defaults, so later notifications use them.
				dynamicBuilders.valueAt(i).setDefaults(dynamicBuilders.valueAt(i).build().defaults | Notification.DEFAULT_SOUND);
			}
			else
			{
				dynamicBuilders.valueAt(i).setDefaults(dynamicBuilders.valueAt(i).build().defaults & ~Notification.DEFAULT_SOUND);
			}
		}

		if (enable)
		{
			this.messageBuilder.setDefaults(this.messageBuilder.build().defaults | Notification.DEFAULT_SOUND);
			this.loginBuilder.setDefaults(this.loginBuilder.build().defaults | Notification.DEFAULT_SOUND);
		}
		else
		{
			this.messageBuilder.setDefaults(this.messageBuilder.build().defaults & ~Notification.DEFAULT_SOUND);
			this.loginBuilder.setDefaults(this.loginBuilder.build().defaults & ~Notification.DEFAULT_SOUND);
		}
	}

	@Override
	public void disconnect()
	{
		this.loginBuilder.setWhen(System.currentTimeMillis());
		// The fixed id 2148 means repeated calls replace one login-invalid notification.
		this.notificationManager.notify(2148, this.loginBuilder.build());
	}

	@Override
	public void removeNotification(TaskInfo messageInfo)
	{
		// Posts through the same builder and id type + 100 as the non-chat path of onNotification,
		// without the sender hash or id tracking.
		Notification notification = buildNotification(messageInfo);
		notificationManager.notify(messageInfo.getType() + 100, notification);
	}

	@Override
	public void setSilent(boolean silent)
	{
		// true adds DEFAULT_VIBRATE and false removes it on every builder; connect passes the
		// vibrate setting here.
		int size = this.dynamicBuilders.size();
		for (int i = 0; i < size; i++)
		{
			if (silent)
			{
				dynamicBuilders.valueAt(i).setDefaults(dynamicBuilders.valueAt(i).build().defaults | Notification.DEFAULT_VIBRATE);
			}
			else
			{
				dynamicBuilders.valueAt(i).setDefaults(dynamicBuilders.valueAt(i).build().defaults & ~Notification.DEFAULT_VIBRATE);
			}
		}

		if (silent)
		{
			this.messageBuilder.setDefaults(this.messageBuilder.build().defaults | Notification.DEFAULT_VIBRATE);
			this.loginBuilder.setDefaults(this.loginBuilder.build().defaults | Notification.DEFAULT_VIBRATE);
		}
		else
		{
			this.messageBuilder.setDefaults(this.messageBuilder.build().defaults & ~Notification.DEFAULT_VIBRATE);
			this.loginBuilder.setDefaults(this.loginBuilder.build().defaults & ~Notification.DEFAULT_VIBRATE);
		}
	}
}
