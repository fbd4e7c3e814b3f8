/*
 * Gathers device identifiers and system details as strings. The two machine IDs are MD5 hashes
 * built on ANDROID_ID. The ID, address and serial readers return an empty string instead of null
 * when a value or a system service is missing.
 */
package com.vv51.mvbox.vvbase;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 本机的标识和系统信息(登录和房间连接上报用)
 */
public class SystemInformation
{
	/**
	 * 机器ID: ANDROID_ID的MD5
	 */
	public static String getMid(Context context)
	{
		return Md5.getMd5(getAndroidId(context));
	}

	/**
	 * 第二机器ID: 机型信息加ANDROID_ID的MD5, 与getMid不同
	 */
	public static String getSMid(Context context)
	{
		return Md5.getMd5(Build.MANUFACTURER + Build.MODEL + getAndroidId(context));
	}

	public static String getMacAddress(Context context)
	{
		try
		{
			// The application context is used so that the wifi service is not tied to a
			// short-lived context.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null)
			{
				return info.getMacAddress();
			}
		} catch (RuntimeException e)
		{
			// No permission or no wifi service: report no address.
		}
		return "";
	}

	public static String getSimSerialNumber(Context context)
	{
		try
		{
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Without the phone-state permission this call can throw a SecurityException, which
			// the RuntimeException catch turns into an empty result.
			String serial = telephony == null ? null : telephony.getSimSerialNumber();
			return serial == null ? "" : serial;
		} catch (RuntimeException e)
		{
			return "";
		}
	}

	public static String getSerialNumber()
	{
		return Build.SERIAL == null ? "" : Build.SERIAL;
	}

	public static String getMobileModel()
	{
		return Build.MODEL;
	}

	public static String getOSVersion()
	{
		return Build.VERSION.RELEASE;
	}

	private static String getAndroidId(Context context)
	{
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID becomes an empty string so that both hashes always get a string.
		return id == null ? "" : id;
	}
}
