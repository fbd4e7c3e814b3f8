/*
 * Declares a notification sink that can be enabled, silenced, connected or disconnected and given
 * a retry count and listener. It shows or removes a task's notification.
 */
package com.vv51.mvbox.socialservice;

import com.vv51.mvbox.notification.module.TaskInfo;
import com.vv51.mvbox.socialservice.core.SocialMessage;

public interface NotificationListener {
	void setEnabled(boolean enabled);
	void setSilent(boolean silent);
	void connect();
	void disconnect();
	void setRetryCount(int retryCount);
	void setSocialListener(SocialMessage listener);
	void onNotification(TaskInfo taskInfo);
	void removeNotification(TaskInfo taskInfo);
}
