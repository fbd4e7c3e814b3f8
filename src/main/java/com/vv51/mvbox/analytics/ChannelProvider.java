/*
 * Keeps one provider bound to the application context and returns the distribution channel. The
 * channel is read from the bundled asset named "channel" and cached in a static field. An empty or
 * unreadable asset yields the fallback "9999".
 */
package com.vv51.mvbox.analytics;

import android.content.Context;
import android.content.res.AssetManager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.StringUtils2;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class ChannelProvider {
	private Context appContext = null;
	private static String channelCache = null;
	private static ChannelProvider instance = null;

	private ChannelProvider(Context context) {
		appContext = VVApplication.from(context);
	}

	/**
	 * Double-checked locking: only the context from the first call builds the instance, and later
	 * contexts are ignored.
	 */
	public static ChannelProvider getInstance(Context context) {
		if (instance == null) {
			synchronized (ChannelProvider.class) {
				if (instance == null) {
					instance = new ChannelProvider(context);
				}
			}
		}

		return instance;
	}

	private String readChannelFromAssets() {
		String channel = null;
		AssetManager am = appContext.getAssets();
		InputStream is;
		try {
			is = am.open("channel");
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			is.read(buffer);
			// 将byte数组转换为字符串
			channel = EncodingUtils.getString(buffer, "UTF-8");
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return channel;
	}

	public String getChannel() {
		if (channelCache != null)
			return channelCache;

		// Once a non-null value is cached, the asset is never read again. A failed read leaves
		// null, which StringUtils2.isEmpty sends to the default below.
		channelCache = readChannelFromAssets();
		if (StringUtils2.isEmpty(channelCache))
			channelCache = "9999";

		return channelCache;
	}
}
