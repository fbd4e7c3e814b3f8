/*
 * Static helpers that read device, app and network facts from the Android framework, plus three
 * process-wide settings (channel, version, resolution) that setters store and getters return
 * unchanged. checkResponse and checkResponseWithToast turn a NetStatus and response body into a
 * pass or fail result and may show a toast; UploadCallback runs this check before parsing an
 * upload reply. intToIp serves getWifiIp by turning the integer Wi-Fi address into dotted text.
 */
package com.vv51.mvbox.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.ToastRunnable;
import com.vv51.mvbox.net.NetStatus;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 设备工具类
 *
 */
public class DeviceUtils {
	/**
	 * Returned by getChannel; holds "csc" until setChannel replaces it, and volatile so a value
	 * set on one thread is seen by readers on others.
	 */
	private static volatile String channel = "csc";
	private static volatile String version = "";
	/**
	 * Starts as "0,0", and setResolution puts "0,0" back whenever it is handed an empty value.
	 */
	private static String resolution = "0,0";

	/**
	 * 获取Android版本号
	 */
	public static int getSdkVersion() {
		int version = Build.VERSION.SDK_INT;

		// 个别版本号按相邻的较高版本处理
		switch (version) {
		// Example: a device on API level 9 reports 10 and one on 14 reports 15; every other level
		// passes through unchanged.
		case 9:
			version = 10;
			break;
		case 14:
			version = 15;
			break;
		default:
			break;
		}

		return version;
	}

	/**
	 * 获取应用版本号（内部号）
	 */
	public static int getVersionCode(Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo.versionCode;
	}

	/**
	 * 获取屏幕高度、宽度
	 */
	@SuppressWarnings("deprecation")
	public static Pair<Integer, Integer> getScreenSize(BaseFragmentActivity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		// The pair holds height first and width second.
		return new Pair<Integer, Integer>(display.getHeight(), display.getWidth());
	}
	
	/**
	 * 整形IP地址转换为点分十进制
	 * 
	 * @param ipInt
	 *            整形IP地址
	 * @return 点分十进制的IP地址
	 */
	private static String intToIp(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF)
                .append(".")
                .append((ipInt >> 8) & 0xFF)
                .append(".")
                .append((ipInt >> 16) & 0xFF)
                .append(".")
                .append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	/**
	 * 设置通道名称
	 */
	public static void setChannel(String chn) {
		channel = chn;
	}

	/**
	 * 发送短信
	 */
	public static void sendSms(String mobileNo, String smsBody, Context context) {
		// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to mobileNo, with the
		// text prefilled through the "sms_body" extra.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobileNo));
		intent.putExtra("sms_body", smsBody);
		context.startActivity(intent);
	}

	/**
	 * 判断网络返回报文是否有错，并给出提示文字；默认出错时弹出提示框
	 */
	public static boolean checkResponse(Context context, NetStatus state, String url, String response) {
		return checkResponseWithToast(context, state, url, response, true);
	}

	/**
	 * 判断网络返回报文是否有错，并给出提示文字；允许出错时不弹出提示框
	 */
	public static boolean checkResponseWithToast(Context context,
												 NetStatus state,
												 String url,
												 String response,
												 boolean isToast) {

		// Only eSuccessful passes, and then the body is not examined, so eSuccessful with an empty
		// body still returns true.
		boolean result = state == NetStatus.eSuccessful;
		String errorString = "";

		if (!result) {
			// Each failure state picks its message; eLoginInvalid leaves it empty, so on its own
			// it shows no toast.
			if (state == NetStatus.eNetworkFailure) {
				errorString = context.getString(R.string.http_network_failure);
			} else if (state == NetStatus.eNetworkTimeOut) {
				errorString = context.getString(R.string.http_network_timeout);
			} else if (state == NetStatus.eLoginInvalid) {
				// 登录失效时不给出提示文字
			} else {
				errorString = context.getString(R.string.http_none_error);
			}

			// An empty body replaces the message chosen above with the generic one, even for
			// eLoginInvalid. Example: eLoginInvalid with body "x" returns false silently, while
			// eLoginInvalid with an empty body returns false and toasts the generic text.
			if (StringUtils2.isEmpty(response)) {
				result = false;
				errorString = context.getString(R.string.http_none_error);
			}

			// A toast needs all three: a failed check, isToast set, and a non-empty message.
			if (!result && isToast && !errorString.equals("")) {
				new ToastRunnable(errorString, context).run();
			}
		}

		return result;
	}

	/**
	 * 获取操作系统版本号
	 */
	public static String getOsRelease() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取应用版本名称
	 */
	public static String getVersionName(Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// An empty string stands in when the package lookup fails.
		return packageInfo != null ? packageInfo.versionName : "";
	}

	/**
	 * 设置版本
	 */
	public static void setVersion(String ver) {
		version = ver;
	}

	/**
	 * 获取设备型号
	 */
	public static String getDeviceModel() {
		// Brand and model joined by one space, unlike getModel, which returns the model alone.
		return Build.BRAND + " " + Build.MODEL;
	}

	/**
	 * 获取IP地址（WIFI）
	 */
	public static String getWifiIp(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (!wifiManager.isWifiEnabled()) {
			return "";
		} else {
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			return intToIp(wifiinfo.getIpAddress());
		}
	}

	/**
	 * 设置屏幕尺寸
	 */
	public static void setResolution(String res) {
		resolution = StringUtils2.isEmpty(res) ? "0,0" : res;
	}

	/**
	 * 获取设备品牌
	 */
	public static String getBrand() {
		return Build.BRAND;
	}

	/**
	 * 获取设备IMEI号
	 */
	public static String getDeviceId(Context context) {
		// Starts empty so that any exception, such as a missing phone permission, returns ""
		// instead of propagating.
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceId;
	}

	/**
	 * 获取设备型号
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取Mac地址
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();

		return info.getMacAddress();
	}

	/**
	 * 获取设备渠道号
	 */
	public static String getChannel() {
		return channel;
	}

	/**
	 * 判断该应用是否正在后台运行
	 * @return - true -> 正在运行，false -> 被kill掉
	 */
	public static boolean isAppRunning(Context context) {
		boolean isAppRunning = false;
		// Each running process name is compared with this fixed package name, ignoring case.
		String mPackageName = "com.vv51.mvbox";
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		int size = 0;
		for (ActivityManager.RunningAppProcessInfo info : list) {
			if(info.processName.equalsIgnoreCase(mPackageName)) {
				isAppRunning = true;
				break;
			}
			// Without a match, size counts examined entries and the loop gives up after the 101st,
			// returning false even if a match lies further on.
			if(size++ >= 100) {
				break;
			}
		}
		return isAppRunning;
	}

	/**
	 * 获取版本
	 */
	public static String getVersion() {
		return version;
	}

	/**
	 * 获取屏幕分辨率
	 */
	public static String getResolution() {
		return resolution;
	}
}
