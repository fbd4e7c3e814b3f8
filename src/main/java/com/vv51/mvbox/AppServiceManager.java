/*
 * Drives one-time start-up of the app's services. createService must run first to build the
 * ServiceManager. On its first call, startService records the activity and application, runs
 * initServices on the calling thread, and starts a ServiceInitTask that creates the services off
 * the main thread and sets created. The created and creating flags are read and written by that
 * task, and they make later startService calls return early. Activities and destroy listeners
 * collected meanwhile are notified once in onDestroyAll and then dropped. destroyService tears the
 * services down and clears created.
 */
package com.vv51.mvbox;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceManager;
import com.vv51.mvbox.socialservice.SocialService;
import com.vv51.mvbox.vvbase.PathHelper;
import com.vv51.mvbox.vvshow.receiver.NetBroadcastReceiver;
import com.vv51.mvbox.vvshow.ui.show.context.ShowContextManager;
import com.vv51.vvim.roomcon.LibraryLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppServiceManager {
	
	Logger log = new Logger(getClass().getName());
	BaseFragmentActivity currentActivity = null;
	VVApplication application = null;
	ServiceFactory service = null;
	/**
	 * Set to true only by ServiceInitTask after create returns, and set back to false by
	 * destroyService.
	 */
	boolean created = false;
	/**
	 * True from the task's onPreExecute until its onPostExecute, so a second startService call
	 * cannot start a second task.
	 */
	boolean creating = false;
	
	private List<BaseFragmentActivity> activities = new ArrayList<BaseFragmentActivity>();
	
	private List<ServiceDestroyCallback> destroyListeners = new ArrayList<ServiceDestroyCallback>();

	NetBroadcastReceiver netReceiver;

	private void registerNetReceiver() {
		netReceiver = new NetBroadcastReceiver();
		netReceiver.register(application);
	}

	private void initImageLoader() {
		// Build image loader config.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(application);

		String imageCachePath = PathHelper.getSDCardDataFolder("/Cache/Image");
		// Without an SD-card path the loader keeps its default disk cache.
		if (null != imageCachePath) {
			builder.diskCache(new UnlimitedDiscCache(new File(imageCachePath)));
		}
		builder.diskCacheFileCount(50);
		// 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cap alongside the 50-file cap.
		builder.diskCacheSize(10485760);

		// Build the config and initialize image loader
		ImageLoaderConfiguration config = builder.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Runs once the services exist: each waiting activity gets onServiceReady and each listener
	 * onDestroy, then both lists are emptied so nobody is notified twice.
	 */
	final void onDestroyAll() {
		for (BaseFragmentActivity ac : activities) {
			ac.onServiceReady();
		}
		for (ServiceDestroyCallback callback : destroyListeners) {
			callback.onDestroy();
		}
		activities.clear();
		destroyListeners.clear();
	}

	public void createService() {
		service = new ServiceManager();
	}
	
	public void startService(BaseFragmentActivity currentActivityParam) {
		if (!created) {
			if (creating) {
				log.info("service is creating, return");
				return;
			}
			log.info("null service, create");
			currentActivity = currentActivityParam;
			application = currentActivity.getVVApplication();
			
			initServices();
			// execute runs onPreExecute on this thread before returning, so creating is already
			// true for the next call.
			new ServiceInitTask(this).execute();
			return;
		}
	}
	
	public void initServices() {
		SocialService.registerService(SocialService.class);
		registerNetReceiver();
		initImageLoader();
		LibraryLoader.ensureInitialized(application);
		com.vv51.vvim.vvplayer.LibraryLoader.ensureInitialized(application);
		ShowContextManager.getInstance().setContext(application);
	}

	public void addActivity(BaseFragmentActivity ac) {
		activities.add(ac);
	}

	public void destroyService() {
		log.info("detroy");
		if (!created) {
			log.info("service not created, return");
			return;
		}
		created = false;
		service.destroy();
		// The context is detached after destroy, so the service no longer holds the application.
		service.attachContext((Context) null);
		log.info("destroy service");
	}
	
	public void refresh() {
		service.save();
	}
	
	public ServiceFactory getService() {
		return service;
	}
	
	public boolean isCreated() {
		return created;
	}
}
