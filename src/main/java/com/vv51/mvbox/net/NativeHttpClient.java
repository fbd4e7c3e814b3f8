/*
 * Performs an HTTPS GET with X-CID and X-SEC headers and hands the response code and body to a
 * NativeCallback. request stores url, clientId and callback in static fields. dispatch then runs
 * doGet on the caller's thread or, when isAsyn is true, on a new thread through
 * NativeRequestRunnable. All request state is static, so each request call replaces the previous
 * call's values.
 */
package com.vv51.mvbox.net;

import com.vv51.mvbox.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class NativeHttpClient {
	public static final Logger LOG = new Logger("NativeRequest");
	private static PlatformTrustManager trustManager = null;
	private static PlatformHostnameVerifier hostnameVerifier = null;
	private static SSLContext sslContext = null;
	private static HttpsURLConnection connection = null;
	
	/**
	 * doGet clears this to 0 at its start and sets it to 200 on success; on failure recordError
	 * sets it.
	 */
	private static int retCode = 1000000;
	private static String message = "";
	
	private static byte[] responseBody = null;
	private static NativeCallback callback = null;
	
	private static String url = "";
	private static String clientId = "";
	
	static {
		LOG.info("static block");
		LOG.info("m_iRetCode:" + retCode);
		init();
	}
	
	/**
	 * Only the latest code is kept, but each message is appended on its own line, so message
	 * collects every error recorded since doGet last cleared it.
	 */
	private static void recordError(int code, String errMessage) {
		retCode = code;
		message += errMessage;
		message += "\n";
	}
	
	/**
	 * Uses the callback stored by the latest request call and runs it on whichever thread executed
	 * doGet.
	 */
	protected static void deliver(int retCode, byte[] responseBody) {
		callback.onResponse(retCode, responseBody);
	}

	public static void request(String url, String clientId, NativeCallback callback, boolean isAsyn) {
		connection = null;
		NativeHttpClient.url 		= url;
		NativeHttpClient.clientId 	= clientId;
		NativeHttpClient.callback 	= callback;
		dispatch(isAsyn);
		return;
	}
	
	private static void dispatch(boolean isAsyn) {
		if(isAsyn) {
			new Thread(new NativeRequestRunnable()).start();
		} else {
			doGet();
		}
	}
	
	/**
	 * Runs once from the static block and sets process-wide HttpsURLConnection defaults. If
	 * SSLContext.getInstance fails, the socket factory is skipped, but the hostname verifier is
	 * still installed.
	 */
	private static void init() {
		trustManager 	= new PlatformTrustManager();
		hostnameVerifier= new PlatformHostnameVerifier();
		
		try {
			sslContext = SSLContext.getInstance("TLS");
			PlatformTrustManager[] tm = { trustManager };
			sslContext.init(null, tm, new SecureRandom());
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		if (sslContext != null) {
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
					.getSocketFactory());
		}
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
	}
	
	static void doGet() {
		retCode = 0;
		message = "";
		
		try {
			connection = (HttpsURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("X-CID", clientId);
			connection.setRequestProperty("X-SEC", "P");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setUseCaches(false);

			// getResponseCode sends the request. Only a 200 reads the body, copying the stream in
			// 4096-byte chunks until read returns -1.
			int code = connection.getResponseCode();
			LOG.info("code:" + code);
			switch (code) {
			case 200:
				LOG.info("success");
				byte[] buf = new byte[4096];
				InputStream is = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				while (true) {
					int len = is.read(buf);
					if (-1 == len) {
						break;
					}
					out.write(buf, 0, len);
				}
				out.flush();
				responseBody = out.toByteArray();
				retCode = 200;
				break;
			case 408:
				recordError(408, "requestOverTime");
				// falls through
			case 503:
				recordError(503, "serverOverTime");
				// falls through
			default:
				recordError(2, "unknow");
				break;
			}
		}catch (MalformedURLException e) {
			recordError(3, "illegalUrl");
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
			}
		}
		
		// Delivery happens whether or not an exception was caught above.
		deliver(retCode, responseBody);
	}
}
