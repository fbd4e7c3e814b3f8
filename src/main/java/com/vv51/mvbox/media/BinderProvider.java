package com.vv51.mvbox.media;

import android.os.IBinder;

/**
 * Hands out the player and notification binders hosted by SupportService.
 */
class BinderProvider extends IPCSupportServiceBinderStub {

    final SupportService service;

    BinderProvider(SupportService service) {
        this.service = service;
    }

	@Override
	public IBinder getPlayerBinder() {
		// Both getters return fields of service; they are null until the service sets them.
		return service.musicPlayer;
	}

	@Override
	public IBinder getEffecterBinder() {
		// Despite the method name, this returns the notification binder.
		return service.notifier;
	}

}
