/*
 * Application object that starts the services as the process starts and tracks the resumed screen.
 * onCreate creates the service manager, whose container every BaseFragmentActivity reads through
 * getServiceContainer. onServicesCreated adds the fatal-event listener once. onInit and restartApp
 * are two ways back from a failure: rebuilding the services for the current screen, or relaunching
 * the app from the welcome screen.
 */
package com.vv51.mvbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;

/**
 * The application: owns the service manager and its container, the crash handler, and the
 * activity on top.
 */
public class VVApplication extends Application {

	Logger log = new Logger(getClass().getName());
	private AppServiceManager serviceManager;
	private BaseFragmentActivity currentActivity;
	private boolean fatalMode = false;
	/**
	 * Guards onServicesCreated, which every screen's attachServices calls, so the fatal listener
	 * is added once per process.
	 */
	private boolean listenerAdded = false;

	public static VVApplication from(Context context) {
		// Works from any context of this app because the application context is this class.
		return (VVApplication) context.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new CrashHandler(this);
		serviceManager = new AppServiceManager();
		// Service creation starts at process start, so by the time the first screen runs onCreate
		// the manager may already be created, and that screen attaches at once.
		serviceManager.createService();
		registerActivityLifecycleCallbacks(new CurrentActivityTracker());
	}

	public AppServiceManager getServiceManager() {
		return serviceManager;
	}

	public ServiceFactory getServiceContainer() {
		return serviceManager.getService();
	}

	/**
	 * Called by BaseFragmentActivity once the services are created; the event center exists only
	 * from then on.
	 */
	void onServicesCreated() {
		if (!listenerAdded) {
			listenerAdded = true;
			EventCenter center = getServiceContainer().getService(EventCenter.class);
			center.addListener(EventType.eFatal, new AppEventListener(this));
		}
	}

	/**
	 * Runs the service start again: the container is destroyed and created anew for the activity
	 * on top.
	 */
	public void onInit() {
		log.info("onInit");
		// The old container is torn down before the restart, so any service references that
		// screens took earlier are stale afterwards.
		serviceManager.destroyService();
		// When no screen is resumed, the services stay destroyed until something starts them
		// again.
		if (currentActivity != null) {
			serviceManager.addActivity(currentActivity);
			serviceManager.startService(currentActivity);
		}
	}

	public BaseFragmentActivity getCurrentActivity() {
		return currentActivity;
	}

	public void setFatalMode(boolean fatalMode) {
		this.fatalMode = fatalMode;
	}

	/**
	 * Starts the launcher again in a fresh task, which closes every activity of the old one.
	 */
	public void restartApp() {
		log.info("restartApp");
		Intent intent = new Intent(this, WelcomeActivity.class);
		// CLEAR_TASK only works together with NEW_TASK; the pair empties the current task before
		// the welcome screen starts.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	private class CurrentActivityTracker implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityResumed(Activity activity) {
			// Only app screens are tracked; any other activity leaves the last app screen as
			// current.
			if (activity instanceof BaseFragmentActivity) {
				currentActivity = (BaseFragmentActivity) activity;
			}
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// Cleared only if the destroyed screen is still current, because a newer screen may
			// have resumed before the old one was destroyed.
			if (activity == currentActivity) {
				currentActivity = null;
			}
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}
}
