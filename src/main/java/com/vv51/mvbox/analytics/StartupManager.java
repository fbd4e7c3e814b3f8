/*
 * Service component that drives startup statistics. onCreate fetches the network checker and
 * config, sets up a LogClientWrapper, then posts handler messages for the app-start report, the
 * crash upload, the first keep-alive and the welcome check. The handler calls back into the
 * package-private report methods, which send stat URLs and log extra actions. setServiceFactory
 * and setContext must run before onCreate, which reads both.
 */
package com.vv51.mvbox.analytics;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.module.LocationHelper;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.welcome.DefaultWelcomeTask;
import com.vv51.mvbox.welcome.WelcomeTask;

import java.io.File;
import java.util.ArrayList;

public class StartupManager implements ServiceFactoryAware, StatsReporter {
	private Context context = null;
	private ServiceFactory serviceFactory = null;
	/**
	 * Package-private so that StartupHandler can read checker and reschedule through handler.
	 */
	NetworkChecker checker = null;
	private ConfigSource config = null;
	private LogClientWrapper logger = null;
	private final AbstractResponseListener responseCallback = new StartupCallback(this);
	Handler handler = new StartupHandler(this);
	final void uploadCrashFiles() {

		// Pending crash logs are packaged into a zip first, so the loop below also sees the new
		// zip.
		CrashReporter.packageCrashFiles(this.context);


		String sPath = Environment.getExternalStorageDirectory() + "/51vv/mvbox/crash/upload/";
		File file = new File(sPath);
		if (file.exists() && file.isDirectory()) {
			// listFiles can return null on an I/O error.
			File[] files = file.listFiles();
			if (files == null)
				return;

			for (File zipFile : files) {
				// Every file in the upload folder is posted. UploadCallback deletes a file only
				// after the server reports success, so failed ones remain for a later call.
				logger.uploadFile(zipFile.toString());
			}
		}
	}

	final void reportKeepAlive() {
		RequestParams params = new RequestParams();
		// The event's ordinal becomes the request type; for example, eKeepAlive is 0 and eAppStart
		// is 1.
		params.setType(StartupEvent.eKeepAlive.ordinal());
		NetRequest request = new NetRequest(true, true, this.context);

		String url = config.getStatUrl(params.fillParams(new ArrayList<Object>()));
		request.get(url, this.responseCallback);

		LocationHelper.requestLocation(this.context);

		// Each keep-alive also requests a location update and logs the screen resolution.
		logExtra(BaseStaTag.getValue(), BaseStaAction.resolution, DeviceUtils.getResolution());
	}

	final void reportAppStart() {

		RequestParams params = new RequestParams();
		params.setType(StartupEvent.eAppStart.ordinal());
		NetRequest request = new NetRequest(true, true, this.context);
		String url = config.getStatUrl(params.fillParams(new ArrayList<Object>()));
		request.get(url, this.responseCallback);

		// 上传用户渠道统计
		String s = "os=android" + "\tver=" + DeviceUtils.getVersionName(context)
				+ "\tmodel=" + DeviceUtils.getDeviceModel() + "\tchannelId="
				+ ChannelProvider.getInstance(this.context).getChannel();
		// The message is tab-separated key=value pairs: os, ver, model and channelId.
		logExtra(BaseStaTag.getValue(), BaseStaAction.appStart, s);
	}

	final void showWelcome() {
		WelcomeTask task = new DefaultWelcomeTask();
		task.initialize(context, null);

		// The channel is logged only when the welcome task reports that the navigation screen
		// should show.
		if (task.shouldShowNav()) {
			String channel = ChannelProvider.getInstance(this.context)
					.getChannel();
			logExtra(BaseStaTag.getValue(), BaseStaAction.channel, channel);
		}
	}

	@Override
	public void log(String category, int code) {
		// All four log methods map onto addAction. The plain variants pass a duration of 0 and a
		// null message, which becomes an empty label.
		if (logger != null)
			logger.addAction(category, code, 0, null);
	}

	@Override
	public void logTimed(String category, int code, long duration) {
		if (logger != null)
			logger.addAction(category, code, duration, null);
	}

	@Override
	public void logTimedExtra(String category, int code, long duration,
			String message) {
		if (logger != null)
			logger.addAction(category, code, duration, message);
	}

	@Override
	public void logExtra(String category, int code, String message) {
		if (logger != null)
			logger.addAction(category, code, 0, message);
	}

	@Override
	public void setServiceFactory(ServiceFactory serviceFactory) {
		this.serviceFactory = serviceFactory;
	}

	@Override
	public void onCreate() {
		this.checker = (NetworkChecker) this.serviceFactory
				.getService(NetworkChecker.class);
		this.config = (ConfigSource) this.serviceFactory
				.getService(ConfigSource.class);

		logger = new LogClientWrapper();
		logger.init(context, serviceFactory);

		// Messages 2, 0 and 3 run in that order once the handler is free; keep-alive (1) starts 10
		// seconds later and then repeats.
		handler.sendEmptyMessage(2);
		handler.sendEmptyMessage(0);
		handler.sendEmptyMessageDelayed(1, 10000);
		handler.sendEmptyMessage(3);
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void onSave() {
	}

	@Override
	public void onDestory() {
		// Nulling the logger turns every later log call into a no-op.
		if (logger != null) {
			logger.closeLog();
			logger = null;
		}
	}
}
