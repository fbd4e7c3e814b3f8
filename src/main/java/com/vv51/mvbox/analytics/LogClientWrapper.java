/*
 * Configures the native LogClient from ConfigSource settings and routes statistics actions and
 * crash-file uploads through it. init must be called before any other method, because it fetches
 * the config and sets the server, base identity, limits and encryption. addAction is silently
 * dropped unless that setup has run and closeLog has not.
 */
package com.vv51.mvbox.analytics;

import android.content.Context;

import com.vv51.mvbox.LogClient;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.net.MultipartBuilder;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

public class LogClientWrapper {
	private ServiceFactory serviceFactory = null;
	private Context context = null;
	private ConfigSource config = null;
	private boolean initialized = false;

	private void setupLogClient() {
		LogClient.SetServer(config.getLogServer(), config.getLogPort());
		LogClient.SetBase(config.getAppId(),
				DeviceUtils.getVersionName(this.context),
				DeviceUtils.getDeviceId(this.context), 0);
		LogClient.SetLimit(3, 5 * 1024 * 1024);
		LogClient.SetEncrypt(1);
		initialized = true;
	}

	public void closeLog() {
		if (initialized) {
			LogClient.Close();
			initialized = false;
		}
	}

	public void init(Context context, ServiceFactory serviceFactory) {
		this.context = context;
		this.serviceFactory = serviceFactory;
		this.config = (ConfigSource) this.serviceFactory
				.getService(ConfigSource.class);

		setupLogClient();
	}

	public void uploadFile(String filePath) {
		// The configured crash URL is a format string, filled with the app id, version name and
		// device id in that order.
		String url = String.format(config.getCrashUploadUrl(), config.getAppId(),
				DeviceUtils.getVersionName(context),
				DeviceUtils.getDeviceId(context));

		MultipartBuilder mb = new MultipartBuilder();
		mb.addFile(filePath, new File(filePath));
		// UploadCallback keeps the path so the local zip can be removed after a successful
		// response.
		new NetRequest(true, false).postEntity(url, mb, new UploadCallback(this,
                filePath));
	}

	public void addAction(String info, int key, long value, String label) {
		if (initialized) {
			if (StringUtils2.isEmpty(label))
				label = new String("");

			// Each action is sent right after it is added, and an empty or null label becomes zero
			// bytes.
			LogClient.AddAction(info, key, value, label.getBytes());
			LogClient.Sendout();
		}
	}
}
