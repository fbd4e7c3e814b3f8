/*
 * Service component exposing the remote music player and notification manager interfaces to
 * callers.
 */
package com.vv51.mvbox.media;

import com.vv51.mvbox.notification.INotificationManager;
import com.vv51.mvbox.service.ServiceComponent;

public interface MediaSession extends ServiceComponent {
	
	IMusicPlayer getEffectState();

	INotificationManager getNotificationOutput();

}
