/*
 * Gathers network facts from the device: the ARP table from procfs, the active connection type
 * classified into NetType, HTTP proxy settings from system properties, and conversions between
 * dotted strings and numbers. All methods are static and keep no state between calls.
 */
package com.vv51.mvbox.vvbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetInformation
{
	/**
	 *  取得网络arp信息
	 */
	public static Map<String, String> getNetArpInfo()
	{
		Map<String, String> map = new HashMap<String, String>();

		String fileName = "/proc/net/arp";

		try
		{
			BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(fileName)));
			String read = null;
			while ((read = bufferedReader.readLine()) != null)
			{
				String mac = null;
				// 空白区分
				String[] arpTemp = read.split("[ ]+");

				// The header row starts with the token "IP" and is skipped. In data rows, column 0
				// is the IP and column 3 the hardware address, and only the first address seen for
				// an IP is kept. On IOException, the entries read so far are returned.
				if (!arpTemp[0].matches("IP"))
				{
					mac = arpTemp[3];
					String ip = arpTemp[0];
					if (!map.containsKey(ip))
					{
						map.put(ip, mac);
					}
				}
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return map;
	}
	
	public static NetType getNetType(Context context)
	{
		// Stays NET_TYPE_NO when there is no connectivity service or no connected active network.
		// Connected types other than Wi-Fi and mobile map to NET_TYPE_UNKNOWN.
		NetType netType = NetType.NET_TYPE_NO;
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null)
		{
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected())
			{
				int networkType = networkInfo.getType();
				switch (networkType)
				{
				case ConnectivityManager.TYPE_WIFI:
					netType = NetType.NET_TYPE_WIFI;
					break;
				case ConnectivityManager.TYPE_MOBILE:
					// For mobile links the subtype picks the generation, and subtypes not listed
					// below map to NET_TYPE_UNKNOWN.
					int mobileNetType = networkInfo.getSubtype();
					switch (mobileNetType)
			        {
			            case 1://TelephonyManager.NETWORK_TYPE_GPRS
			            case 2://TelephonyManager.NETWORK_TYPE_EDGE
			            case 4:// TelephonyManager.NETWORK_TYPE_CDMA
			            case 7:// TelephonyManager.NETWORK_TYPE_1xRTT
			            case 11://TelephonyManager.NETWORK_TYPE_IDEN
			            	netType = NetType.NET_TYPE_2G;
			                break;
			            case 3://TelephonyManager.NETWORK_TYPE_UMTS
			            case 5://TelephonyManager.NETWORK_TYPE_EVDO_0
			            case 6://TelephonyManager.NETWORK_TYPE_EVDO_A
			            case 8://TelephonyManager.NETWORK_TYPE_HSDPA
			            case 9://TelephonyManager.NETWORK_TYPE_HSUPA
			            case 10://TelephonyManager.NETWORK_TYPE_HSPA
			            case 12://TelephonyManager.NETWORK_TYPE_EVDO_B
			            case 14://TelephonyManager.NETWORK_TYPE_EHRPD
			            case 15://TelephonyManager.NETWORK_TYPE_HSPAP
			            	netType = NetType.NET_TYPE_3G;
			                break;
			            case 13://TelephonyManager.NETWORK_TYPE_LTE
			            	netType = NetType.NET_TYPE_4G;
			                break;
			            default:
			            	netType = NetType.NET_TYPE_UNKNOWN;
			                break;
			        }
					break;
				default:
					netType = NetType.NET_TYPE_UNKNOWN;
					break;
				}
			}
		}
		return netType;
	}
	
	public static String getProxyHost()
	{
		return System.getProperty("http.proxyHost");
	}
	
	public static int getProxyPort()
	{
		String portString = System.getProperty("http.proxyPort");
		if(portString == null)
		{
			// -1 signals that no proxy port property is set. A non-numeric value throws
			// NumberFormatException.
			return -1;
		}
		else
		{
			return Integer.parseInt(portString);
		}
	}
	
	// 判断一个字符串是否为ip地址
	public static boolean isIPAddress(String value) 
	{
		String regex = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
				+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
				+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\."
				+ "((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";
		
		Pattern pattern = Pattern.compile(regex);

		Matcher matcher = pattern.matcher(value);

		return matcher.matches();
	}
	
	public static long ipToLong(String sIp)
	{
		long[] ips = new long[4];
		int position1 = sIp.indexOf(".");
		int position2 = sIp.indexOf(".", position1 + 1);
		int position3 = sIp.indexOf(".", position2 + 1);
		ips[0] = Long.parseLong(sIp.substring(0, position1));
		ips[1] = Long.parseLong(sIp.substring(position1 + 1, position2));
		ips[2] = Long.parseLong(sIp.substring(position2 + 1, position3));
		ips[3] = Long.parseLong(sIp.substring(position3 + 1));
		return (ips[3] << 24) + (ips[2] << 16) + (ips[1] << 8) + ips[0];
	}
	
	public static long versionToLong(String sVersion)
	{
		long[] ips = new long[4];
		int position1 = sVersion.indexOf(".");
		int position2 = sVersion.indexOf(".", position1 + 1);
		int position3 = sVersion.indexOf(".", position2 + 1);
		ips[0] = Long.parseLong(sVersion.substring(0, position1));
		ips[1] = Long.parseLong(sVersion.substring(position1 + 1, position2));
		ips[2] = Long.parseLong(sVersion.substring(position2 + 1, position3));
		ips[3] = Long.parseLong(sVersion.substring(position3 + 1));
		return (ips[0] << 48) + (ips[1] << 32) + (ips[2] << 16) + ips[3];
	}
	
	public static String intToIp(int i)
	{
		// Reads the lowest byte as the first octet, the reverse of ipToLong's layout.
		String address = (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
		return address;
	}

	/**
	 * 网络类型
	 *
	 */
	public enum NetType
	{
		/**
		 * 无网络
		 */
		NET_TYPE_NO,
		
		/**
		 * 2g
		 */
		NET_TYPE_2G,
		
		/**
		 * 3g
		 */
		NET_TYPE_3G,
		
		/**
		 * 4g
		 */
		NET_TYPE_4G,
		
		/**
		 * wifi
		 */
		NET_TYPE_WIFI,
		
		/**
		 * 未知的
		 */
		NET_TYPE_UNKNOWN
	}
}
