/*
 * Static facade over the "LinkTools" native library. init loads the library once, then the static
 * setters push request identity values (user agent, xcid, version, app name, xac) to native code
 * while also copying them into one shared IPCUserMessageInfo. Instance methods send HTTP requests
 * through native code with exHeader prepended. Native code returns results through onHttpCallBack,
 * which Base64-decodes them and passes them to the registered listener.
 */
package com.vv51.mvbox;

import android.content.Context;
import android.util.Base64;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NativeHttpClient;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.util.SoLoader;

import java.io.UnsupportedEncodingException;

public class Tools
{
    /**
     * Sends the key to the URL through NativeHttpClient, and KeyResponseHandler receives the
     * response.
     */
    public static void getKey(String key, String url)
    {
        NativeHttpClient.request(url, key, new KeyResponseHandler(), false);
    }

    private native String nativeParse(String xml);

    private static native void nativeIsWhatProc(boolean flag);

    private static native void nativeIsWhatXian(int flag);

    private native String nativeGetVersion();

    private native void nativeHttpSend(String url, String args, String filepath, int type);

    private native void nativeHttpSendFile(String url, String what1, String postData, int what2);

    private static native String getNativeEncryptResult(String decryptInfo);

    private static native String getNativeDecryptResult(String encrptInfo);

    private static native void setNativeDebugFlag(boolean debugFlag);

    private static native void setNativeLogout();

    private static native void setNativeUserAgent(String userAgent);

    private static native void setNativeXcid(String xcid);

    private static native void setNativeVersion(String version);

    private static native void setNativeAppName(String appName);

    private static native void setNativeTimeOut(int time);

    private static native void setNativeXac(String xac);

    private static native void nativeCheckContext(Context mContext);

    private static native void nativeTestSharePointer();

    public static void test()
    {
        nativeTestSharePointer();
    }

    static Logger logger = new Logger("Tools");

    private static boolean initialized = false;

    private static SoLoader libLogger = null;

    /**
     * Prepended to every URL in HttpSend and HttpSendFile; it is empty by default, so URLs pass
     * through unchanged until setExHeader is called.
     */
    private static String exHeader = "";



    static native void setKey(int id, byte[] buf, int len);

    private static native void decryptNativeMka(String wahtFlag);

    /**
     * 解密MKA
     */
    public static void decryptMka(String wahtFlag)
    {
        decryptNativeMka(wahtFlag);
    }

    /**
     * One shared object, filled by setUserAgent, setXcid, setVersion, login and setAppName; logout
     * clears only the native side and leaves the xac stored here.
     */
    private static final IPCUserMessageInfo userMessageInfo = new IPCUserMessageInfo();

    /**
     * native <-> Java
     * 
     * @param flag
     */
    public static  void isWhatXian(int flag)
    {
        nativeIsWhatXian(flag);
    }

    /**
     * native <-> java
     * 
     * @param info
     *            需要解密的内容
     * @return 解密结果
     */
    public static  String getDecrypt(String info)
    {
        return getNativeDecryptResult(info);
    }

    /**
     * native <-> java
     */
    public static  String getEncrypt(String info)
    {
        return getNativeEncryptResult(info);
    }

    /**
     * 设置超时
     */
    public static  void setTimeOut(int time)
    {
        setNativeTimeOut(time);
    }

    /**
     * native <-> java
     * 
     * @param flag
     */
    public static  void isWhatProc(boolean flag)
    {
        nativeIsWhatProc(flag);
    }

    /**
     * 设置debug标志(native中始终为false)
     * 
     * @param debugFlag
     */
    public static  void setDebugFlag(boolean debugFlag)
    {
        setNativeDebugFlag(false);
    }

    /**
     * 设置请求地址前缀
     * 
     * @param eHeader
     */
    public static void setExHeader(String eHeader)
    {
        Tools.exHeader = eHeader;
    }

    public static String getExHeader()
    {
        return Tools.exHeader;
    }

    /**
     * 设置UserAgent
     * 
     * @param userAgent
     */
    public static void setUserAgent(String userAgent)
    {
        setNativeUserAgent(userAgent);
        userMessageInfo.setUserAgent(userAgent);
    }

    /**
     * 设置设备xcid
     * 
     * @param xcid
     */
    public static void setXcid(String xcid)
    {
        // Null is replaced before both the native copy and the Java copy are set, so neither
        // receives null.
        if (xcid == null)
            xcid = "notxcid";
        setNativeXcid(xcid);
        userMessageInfo.setXcid(xcid);
    }

    /**
     * 设置版本号
     * 
     * @param version
     */
    public static void setVersion(String version)
    {
        setNativeVersion(version);
        userMessageInfo.setVersion(version);
    }

    /**
     * native 设置xac
     * 
     * @param xac
     */
    public static void login(String xac)
    {
        setNativeXac(xac);
        userMessageInfo.setXac(xac);
    }

    /**
     * native <-> Java
     * 
     * @param appName
     */
    public static void setAppName(String appName)
    {
        setNativeAppName(appName);
        userMessageInfo.setAppName(appName);
    }

    /**
     * 登出
     */
    public static void logout()
    {
        setNativeLogout();
    }

    /**
     * Returns the shared field itself, so callers see later updates made by the setters.
     */
    public static final IPCUserMessageInfo getUserMesssageInfo()
    {
        return userMessageInfo;
    }

    /**
     * Per-instance listener used by onHttpCallBack; if none is set, the resulting exception is
     * caught there and only printed.
     */
    private OnStatusChangedListener httpCallback;

    /**
     * The native methods of this class need the library loaded here first; only the first call's
     * context is used, and later calls do nothing.
     */
    public static void init(Context mContext)
    {
        if (!initialized)
        {
            libLogger = new SoLoader(mContext);
            
            libLogger.loadLibrary("LinkTools");
            initialized = true;
        }
    }

    public Tools()
    {
    }

    public void HttpSend(String url, String args, String filepath)
    {
        // Uses 1 as the default type.
        HttpSend(url, args, filepath, 1);
    }

    public void HttpSend(String url, String args, String filepath, int what)
    {
        // Plain string concatenation: an exHeader of "abc" with a url of "/x" sends "abc/x".
        nativeHttpSend(exHeader + url, args, filepath, what);
    }

    public void HttpSendFile(String url, String what1, String postData)
    {

    	HttpSendFile(url, what1, postData, 1);

    }

    public void HttpSendFile(String url, String what1, String postData, int what2)
    {

    	nativeHttpSendFile(exHeader + url, what1, postData, what2);
    }

    public String getVersion()
    {
        return nativeGetVersion();
    }

    /**
     * Flag 0 is Base64.DEFAULT; for example, "aGk=" decodes to "hi" before it reaches the
     * listener. Malformed input throws inside the try block, so the listener is not called and
     * only a stack trace is printed.
     */
    public void onHttpCallBack(int what, String responseStringData)
    {

        byte[] raw;
        try
        {
            raw = Base64.decode(responseStringData, 0);
            String responseString = new String(raw, "UTF-8");

            httpCallback.onStatus(what, responseString);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setOnHttpNativeCall(OnStatusChangedListener callback)
    {
        httpCallback = callback;
    }

    public String parse(String xml)
    {
        return nativeParse(xml);
    }
    
    public static void checkContext(Context mContext)
    {
    	nativeCheckContext(mContext);
    }
    
	/**
	 * Builds an exception and prints its stack trace without throwing it, so the Java call stack
	 * is logged before the native trace.
	 */
	public static void onNativeCrashed()
	{
		// throw ignored
		new RuntimeException("crashed here (native trace should follow after the Java trace)").printStackTrace();
	}
}
