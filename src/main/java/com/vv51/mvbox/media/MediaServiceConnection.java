/*
 * Fills in a MediaSessionImpl's remote player and notification interfaces when the service binds,
 * and clears them when it drops. It also wakes the thread blocked in the session's getters.
 */
package com.vv51.mvbox.media;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vv51.mvbox.notification.NotificationManagerStub;

class MediaServiceConnection implements ServiceConnection {

	final MediaSessionImpl session;

	MediaServiceConnection(MediaSessionImpl session) {
		this.session = session;
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		session.logger.info("onServiceConnected");
		synchronized (session.connectionLock) {
			// connected turns true before the lookups. If they fail, the getters still see a
			// connection and return null at once instead of rebinding.
			session.connected = true;
			IPCSupportServiceBinder supportService = IPCSupportServiceBinderStub
					.asInterface(service);
			try {
				session.effectState = MusicPlayerStub.asInterface(supportService
						.getPlayerBinder());
				session.notificationOutput = NotificationManagerStub
						.asInterface(supportService.getEffecterBinder());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// A single notify is enough, because both getters are synchronized on the session and
			// so at most one thread waits here.
			session.connectionLock.notify();
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		session.logger.info("onServiceDisconnected");
		session.connected = false;
		session.effectState = null;
		session.notificationOutput = null;
	}
}
