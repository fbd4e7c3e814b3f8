/*
 * Sends an HTTP request and delivers a single NetStatus plus response text to a ResponseListener.
 * Each public entry method stores the url, callback and params, runs checkReady, and then picks a
 * transport. The transports are Tools native calls, whose callbacks come back through
 * handleNativeCode; Apache client requests; or HttpURLConnection. The last two feed onNativeResult
 * when run inline. Every path ends in reportResult, which logs a statistics line, converts a
 * kicked-account response, fires and clears the callback, and unregisters the network-state
 * listener. Only the constructor that takes a context calls init, so statistics, network checks
 * and that listener need it.
 */
package com.vv51.mvbox.net;

import android.content.Context;

import com.vv51.mvbox.ResultCode;
import com.vv51.mvbox.Tools;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.BaseStaTag;
import com.vv51.mvbox.analytics.StatsCode;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.login.ReloginHelper;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class NetRequest {

    private Logger logger = new Logger(getClass().getName());
    /**
     * Package-visible so NetStateListener can report against the current URL. Each entry method
     * overwrites it before checkReady, so even a rejected request reports the URL it was given.
     */
    String url = "";
    private Context context = null;
    /**
     * When true, the Apache and HttpURLConnection paths run in RequestTask or PostTask, and native
     * GETs use the three-argument HttpSend. When false, those paths run on the calling thread and
     * feed onNativeResult directly.
     */
    private boolean async = true;
    /**
     * Selects the Tools transport over the Apache client in get, getWithReferer and postForm.
     * httpsPost, httpsPostPlain, postEntity and nativePostFile ignore it, and postLikeGet only
     * sends when it is true.
     */
    private boolean useNativeHttp = true;
    /**
     * reportResult clears this after the first delivery. So only the first of the competing
     * reports reaches the listener: a result, a failed check or a network-down event.
     */
    private ResponseListener callback = null;
    private Map<String, String> params = null;
    /**
     * get and getWithReferer return without sending while this is true.
     */
    private boolean pending = false;
    /**
     * Filled in by init from the service container. They stay null with the context-less
     * constructor, and reportResult then skips statistics, so userManager is never touched.
     */
    private StatsReporter statisticsService;
    private NetworkChecker networkMonitor = null;
    private LoginService userManager;
    /**
     * Start of the request, used by reportResult to compute the elapsed milliseconds in the
     * statistics line. The native send paths reset it just before sending.
     */
    private long startTime = 0;
    /**
     * Set when httpsRequest or executeRequest catches an exception, so onNativeResult can tell
     * their empty return apart from an empty response body.
     */
    private boolean failed = false;

    private EventCenter eventBus = null;
    /**
     * Registered for network-state events in init and removed in reportResult once a result has
     * been delivered.
     */
    private final EventListener netStateListener = new NetStateListener(this);

    /**
     * Skips init, so there are no statistics, no network check and no network-state listener.
     */
    public NetRequest(boolean async, boolean useNativeHttp) {
        this.async = async;
        this.useNativeHttp = useNativeHttp;
    }

    /**
     * init runs before startTime is taken; the native send paths overwrite startTime again when
     * they begin.
     */
    public NetRequest(boolean async, boolean useNativeHttp, Context context) {
        this.async = async;
        this.useNativeHttp = useNativeHttp;
        this.context = context;
        init();
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Parameters are joined as key=value with "&" without URL-encoding. POST is used only when
     * encoded is true; otherwise the connection keeps its default method and the body goes in the query.
     * It returns the body on 200, the status code as text otherwise, and "" on any exception.
     */
    String httpsRequest(String url, Map<String, String> params, boolean encoded) {

        logger.debug("httpsWork url :" + url);
        logger.debug("httpsWork params:" + params);

        StringBuilder urlbuilder = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlbuilder.append(entry.getKey() + "=" + entry.getValue()).append("&");
            }
            // Drops the trailing "&" left by the loop, so {a=1, b=2} becomes "a=1&b=2" in the
            // map's iteration order.
            urlbuilder.delete(urlbuilder.lastIndexOf("&"), urlbuilder.length());
        }

        String body = urlbuilder.toString();
        logger.debug("body:" + body);
        try {

            // Without encoded, the parameters travel in the query string: url u with body a=1
            // opens u?a=1. An empty body leaves the URL unchanged.
            URL requestUrl = new URL(encoded || body.length() == 0 ? url : url + "?" + body);
            HttpURLConnection urlConn = (HttpURLConnection) requestUrl.openConnection();

            urlConn.setRequestProperty("Charsert", "UTF-8");
            urlConn.setUseCaches(false);
            // Only the connect phase is bounded, at 10 seconds.
            urlConn.setConnectTimeout(10000);
            urlConn.setDoInput(true);
            urlConn.setRequestProperty("Connection", "Keep-Alive");
            if (encoded) {
                urlConn.setRequestMethod("POST");
                urlConn.setDoOutput(true);
                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            } else {
                String getUrl = url + "?" + body;
            }

            // The method and doOutput are fixed before connect, because HttpURLConnection refuses
            // to change them once connected.
            urlConn.connect();
            if (encoded) {
                // 获取url的OutputStream 并写入
                // body为post请求参数
                DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
                // writeBytes keeps only the low byte of each char, so keys and values survive
                // as-is only when they are ASCII.
                dos.writeBytes(body);
                dos.flush();
                dos.close();
            }

            // Reading the status completes the exchange, after the POST body stream has been
            // closed above.
            int statusCode = urlConn.getResponseCode();
            if (200 == statusCode) {
                logger.debug("request status code in work: " + statusCode);
                byte[] data = new byte[4096];
                InputStream is = urlConn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
                while (true) {
                    int len = is.read(data);
                    if (-1 == len)
                        break;
                    bos.write(data, 0, len);
                }
                bos.flush();

                // Decoded with the platform default charset.
                return new String(bos.toByteArray());

            } else {
                String message = urlConn.getResponseMessage();
                logger.debug("request status code in work: " + statusCode + " " + message);
                // A non-200 status becomes its decimal text, e.g. "404". onNativeResult maps that
                // back to a NetStatus because it is shorter than five characters.
                return statusCode + "";
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. The flag makes onNativeResult report a network failure
        // instead of reading "" as a body.
        failed = true;
        return "";
    }

    /**
     * Runs one Apache request on a new DefaultHttpClient. Returns the body decoded as UTF-8 on
     * 200, the status code as text otherwise, or "" with failed set when anything throws.
     */
    String executeRequest(HttpUriRequest request) {
        try {
            HttpResponse resp = new DefaultHttpClient().execute(request);
            int statusCode = resp.getStatusLine().getStatusCode();
            if (200 == statusCode) {
                logger.debug("request status code in work: " + statusCode);
                String resultStr = EntityUtils.toString(resp.getEntity(), "UTF-8");
                return resultStr;
            } else {
                logger.debug("request status code in work: " + statusCode);
                return statusCode + "";
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Aborting in finally releases the connection on every path; by then the body has
            // already been read into a String.
            request.abort();
        }

        failed = true;
        return "";
    }

    /**
     * Translates a Tools callback status into a NetStatus and reports it. Codes below the number
     * of ResultCode constants are read as a ResultCode ordinal; larger codes are taken as HTTP or
     * server status values.
     */
    void handleNativeCode(final int resultCode, final String msg) {
        String resTxt = "";
        // A null message becomes "", so reportResult and ReloginHelper never receive null.
        if (msg == null) {
            resTxt = "";
        } else {
            resTxt = msg;
        }

        NetStatus ns = NetStatus.eSuccessful;
        ResultCode[] codes = ResultCode.values();
        // A negative code maps to eNone and keeps the message text.
        if (resultCode < 0) {
            ns = NetStatus.eNone;
        } else if (resultCode < codes.length) {
            switch (codes[resultCode]) {
            case SUCCESS:
                ns = NetStatus.eSuccessful;
                break;

            case ERR_CONNECT:
                ns = NetStatus.eNetworkFailure;
                // Connection errors and timeouts replace the message with "404" and "504", so the
                // listener sees a status string.
                resTxt = "404";
                break;

            case ERR_CONNECT_TIMEOUT_CONTINUE:
                ns = NetStatus.eNetworkTimeOut;
                resTxt = "504";
                break;

            // These four socket-level errors report eNativeError with the native message left
            // unchanged.
            case ERR_RESEND:
            case ERR_REKEY_CONTINUE:
            case ERR_PORT:
            case ERR_SOCKET:
                ns = NetStatus.eNativeError;
                break;
            default:
                ns = NetStatus.eNone;
                break;
            }
        } else {
            // Outside the ResultCode range, the message is replaced by the code itself unless the
            // code is 200. For example, 504 reports eNetworkTimeOut with text "504", and 20002
            // reports eAuthenInvalid with text "20002".
            if (resultCode != 200) {
                resTxt = String.valueOf(resultCode);
            }
            switch (resultCode) {
            case 200:
                ns = NetStatus.eSuccessful;
                break;
            case 408:
            case 504:
                ns = NetStatus.eNetworkTimeOut;
                break;

            case 20001:
                ns = NetStatus.eAuthenNeed;
                break;

            case 20002:
                ns = NetStatus.eAuthenInvalid;
                break;

            case 20003:
                ns = NetStatus.eAuthenInvalidUserid;
                break;

            default:
                ns = NetStatus.eNone;
                break;
            }
        }

        reportResult(ns, url, String.valueOf(resTxt));
    }

    /**
     * Common end point for every outcome: writes a statistics line, delivers to the callback at
     * most once, then unregisters the network-state listener. Synchronized so a network-state
     * report and a request result cannot both read callback before it is cleared.
     */
    synchronized void reportResult(NetStatus status, String url, String resStr) {
        if (callback != null) {
            if(statisticsService != null) {
                String accountId = "";
                if (userManager.isLoggedIn()) {
                    accountId = userManager.getAccountModule().getVvNum();
                } else {
                    accountId = "";
                }
                String statsUrl = "";
                // URLs over 600 characters are cut to their first 600 so the statistics line stays
                // bounded.
                if(url.length()>600)
                    statsUrl = url.substring(0, 600);
                else
                    statsUrl = url;
                if(status == NetStatus.eSuccessful){
                    // Tab-separated fields are status, URL, elapsed milliseconds, screen
                    // resolution and account number. A success after 350 ms logs "200", the URL,
                    // "350", the resolution and the account number; logged-out users get an empty
                    // last field.
                    String content = "200\t"+statsUrl+"\t"+String.valueOf(System.currentTimeMillis()-startTime)+"\t"+DeviceUtils.getResolution()+"\t"+accountId;
                    statisticsService.logExtra(BaseStaTag.getValue(),StatsCode.NET_REQUEST,content);
                } else {
                    // On failure the first field is the response text, for example "504" or "net
                    // is error".
                    String content = String.valueOf(resStr)+"\t"+statsUrl+"\t"+String.valueOf(System.currentTimeMillis()-startTime)+"\t"+DeviceUtils.getResolution()+"\t"+accountId;
                    statisticsService.logExtra(BaseStaTag.getValue(),StatsCode.NET_REQUEST,content);
                }
                
            }

            // Checked after the statistics line, so a kicked-account response is still logged as
            // 200. The listener gets it as eLoginInvalid, after the relogin dialog has been shown.
            if (status == NetStatus.eSuccessful && ReloginHelper.isAccountKicked(resStr)) {
                ReloginHelper.showReloginDialog(context);
                status = NetStatus.eLoginInvalid;
            }
            callback.onReponse(status, url, resStr);
            // Once cleared, any later report for this request, such as a network-down event, no
            // longer reaches the listener.
            callback = null;
        }
        if (eventBus != null) {
            // Runs even when the callback was already cleared, so the listener is removed
            // whichever path ended the request.
            eventBus.removeListener(netStateListener);
        }
    }

    /**
     * header is a raw header block, e.g. "Referer: x\r\n", sent with an empty parameter string.
     * The result returns through NativeGetUrlCallback into handleNativeCode.
     */
    private void nativeGet(final String header) {
        logger.info("nativeGet --> " + header);
        this.startTime = System.currentTimeMillis();
        Tools tools = new Tools();
        // The callback is attached before HttpSend so the result has somewhere to go.
        tools.setOnHttpNativeCall(new NativeGetUrlCallback(this));

        if (this.async) {
            tools.HttpSend(header, "", this.url);
        } else {
            tools.HttpSend(header, "", this.url, 0);
        }
    }

    /**
     * Same as nativeGet but with no extra header; the result returns through NativeGetCallback.
     */
    private void nativeGetDefault() {
        logger.info("nativeGet");
        this.startTime = System.currentTimeMillis();
        Tools tools = new Tools();
        tools.setOnHttpNativeCall(new NativeGetCallback(this));

        if (this.async) {
            tools.HttpSend("", "", this.url);
        } else {
            tools.HttpSend("", "", this.url, 0);
        }
    }

    /**
     * Infers a NetStatus from a string returned by httpsRequest or executeRequest. Short strings
     * that parse as integers are treated as status codes; anything else is a body.
     */
    final void onNativeResult(final String resStr) {
        logger.debug("postEvent, result : " + resStr);
        this.startTime = System.currentTimeMillis();
        // A request that threw returned "", which would otherwise read as success.
        if (failed) {
            reportResult(NetStatus.eNetworkFailure, url, resStr);
            return;
        }
        Integer status_code = 200;
        // Only strings under five characters are tried as codes, so any body of five or more
        // characters counts as 200. "abc" or "" fail to parse and also count as 200.
        if (resStr.length() < 5) {
            try {
                status_code = Integer.valueOf(resStr);
            } catch (NumberFormatException e) {
                status_code = 200;
            }
        }

        NetStatus ns = NetStatus.eSuccessful;
        switch (status_code) {
        case 200:
            ns = NetStatus.eSuccessful;
            break;
        case 408:
        case 504:
            ns = NetStatus.eNetworkTimeOut;
            break;

        default:
            // Other codes from 0 to 600, e.g. "404" or "500", report eNone. Negative values or
            // values above 600, e.g. "1234", are taken as a numeric body and report success.
            if (status_code >= 0 && status_code <= 600) {
                ns = NetStatus.eNone;
            } else
                ns = NetStatus.eSuccessful;

            break;
        }

        reportResult(ns, url, resStr);
    }

    /**
     * Sends this.params as a POST body through Tools. params must be non-null because it is
     * iterated directly.
     */
    private void nativePost() {
        logger.info("nativePost");
        this.startTime = System.currentTimeMillis();
        Tools tools = new Tools();
        tools.setOnHttpNativeCall(new NativePostCallback(this));

        boolean isFirst = true;
        String param_list = "";

        // Builds "k1=v1&k2=v2" without URL-encoding, prefixing the list so far before each entry
        // after the first; an empty map sends "".
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            String param = entry.getKey() + "=" + entry.getValue();
            if (isFirst) {
                isFirst = false;
            } else {
                param = param_list + "&" + param;
            }

            param_list = param;

        }

        logger.info("nativePost : url = " + this.url + "; param = " + param_list);

        tools.HttpSend("", param_list, this.url);
    }

    /**
     * Treats everything after the first "&" in the URL as the POST body: "u?a=1&b=2&c=3" posts
     * "b=2&c=3" to "u?a=1". The URL must contain "&", since an indexOf result of -1 makes
     * substring throw.
     */
    private void nativeLikeGetPost() {
        logger.info("nativeLikeGetPost");
        this.startTime = System.currentTimeMillis();
        Tools tools = new Tools();
        tools.setOnHttpNativeCall(new ResultForwarder(this));

        String url = this.url.substring(0, this.url.indexOf("&"));

        String param_list = this.url.substring(this.url.indexOf("&") + 1, this.url.length());

        logger.info("nativeLikeGetPost : url = " + url + "; param : " + param_list + " ; length : " + param_list.length());

        tools.HttpSend("", param_list, url);
    }

    /**
     * The network is checked before the URL. Either failure has already been reported through
     * reportResult when false comes back, so callers just return.
     */
    private boolean checkReady() {
        if (!checkNetwork())
            return false;

        return checkUrl();
    }

    private boolean checkUrl() {
        if (StringUtils2.isEmpty(this.url)) {
            reportResult(NetStatus.eUrlIllegal, url, "url is empty");
            return false;
        }

        return true;
    }

    /**
     * With no NetworkChecker, as after the context-less constructor, the network is assumed up.
     */
    private boolean checkNetwork() {
        if (this.networkMonitor != null && !this.networkMonitor.isConnected()) {
            reportResult(NetStatus.eNetworkFailure, url, "net is error");
            return false;
        }

        return true;
    }

    private void notifyPending() {
        if (this.callback != null) {
        }
    }

    /**
     * Looks up the statistics, network, event and login services. If the context yields no
     * VVApplication, it returns with all of them left null.
     */
    public void init() {
        if (this.context != null) {
            VVApplication app = VVApplication.from(context);
            if (null == app) {
                return;
            }
            ServiceFactory sf = app.getServiceContainer();

            this.statisticsService = sf.getService(StatsReporter.class);
            this.networkMonitor = sf.getService(NetworkChecker.class);

            this.eventBus = sf.getService(EventCenter.class);
            // Subscribes to network changes for the life of the request; reportResult removes the
            // subscription.
            this.eventBus.addListener(EventType.eNetStateChanged, netStateListener);
            this.userManager = sf.getService(LoginService.class);
        }
    }

    /**
     * Posts the entity built by MultipartBuilder through the Apache client whatever useNativeHttp
     * says; a null builder posts with no entity.
     */
    public void postEntity(String url, MultipartBuilder builder, ResponseListener callback) {
        logger.debug("post, url : " + url);
        this.url = url;
        this.callback = callback;

        if (!checkReady())
            return;

        HttpPost post = new HttpPost(this.url);
        if (builder != null) {
            post.setEntity(builder.buildEntity());
        }

        if (this.async) {
            new RequestTask(this).execute(post);
        } else {
            this.onNativeResult(executeRequest(post));
        }

    }

    /**
     * On the native path the request goes through Tools with NativeGetCallback; otherwise an
     * Apache GET runs in RequestTask or inline.
     */
    public void get(String url, ResponseListener callback) {
        logger.debug("http_get : " + url);
        this.url = url;
        this.callback = callback;

        // checkReady runs before pending is tested, so a failed check still reports to the
        // callback while pending is set.
        if (!checkReady() || pending)
            return;

        if (this.useNativeHttp) {
            if (pending) {
                notifyPending();
            } else
                nativeGetDefault();

        } else {
            HttpGet request = new HttpGet(url);
            if (this.async) {
                new RequestTask(this).execute(request);
            } else {
                this.onNativeResult(executeRequest(request));
            }
        }
    }

    public void getWithReferer(String url, String referer, ResponseListener callback) {
        logger.debug("http_get : " + url);
        this.url = url;
        this.callback = callback;

        if (!checkReady() || pending)
            return;

        if (this.useNativeHttp) {
            if (pending) {
                notifyPending();
            } else {
                // An empty referer falls back to a plain native GET; the Apache path does not send
                // the referer.
                if (!StringUtils2.isEmpty(referer)) {
                    nativeGet("Referer: " + referer + "\r\n");

                } else
                    nativeGetDefault();
            }

        } else {
            HttpGet request = new HttpGet(url);
            if (this.async) {
                new RequestTask(this).execute(request);
            } else {
                this.onNativeResult(executeRequest(request));
            }
        }
    }

    /**
     * Sends the parameters as a form-encoded POST body via httpsRequest with encoded true,
     * whatever useNativeHttp says.
     */
    public void httpsPost(String url, Map<String, String> params, ResponseListener callback) {
        logger.debug("httpsPost, url = " + url);
        this.url = url;
        this.callback = callback;

        if (!checkReady())
            return;

        // params is stored only after the checks pass.
        this.params = params;
        if (this.async) {
            new PostTask(this).start(url, params, true);
        } else {
            this.onNativeResult(httpsRequest(url, params, true));
        }
    }

    /**
     * Uploads the file through Tools.HttpSendFile with the parameters in the query string: url u
     * with {k=v} becomes "u?k=v", and an empty map leaves a trailing "?". It always uses the
     * native transport, whatever useNativeHttp and async say.
     */
    public void nativePostFile(String filename, Map<String, String> params, String url, ResponseListener callback) {
        logger.debug("nativePost url : " + url);
        this.url = url;
        this.callback = callback;
        this.params = params;

        if (!checkReady()) {
            return;
        }

        this.startTime = System.currentTimeMillis();
        Tools tools = new Tools();
        tools.setOnHttpNativeCall(new StatusForwarder(this));

        boolean isFirst = true;
        String param_list = "";
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            String param = entry.getKey() + "=" + entry.getValue();
            if (isFirst) {
                isFirst = false;
            } else {
                param = param_list + "&" + param;
            }

            param_list = param;

        }

        logger.info("nativePostFile : url = " + this.url + "; param = " + param_list + "; filePath : " + filename);

        tools.HttpSendFile("", filename, this.url + "?" + param_list);
    }

    /**
     * With useNativeHttp the form goes through nativePost and isEncode is ignored; otherwise an
     * Apache UrlEncodedFormEntity is posted.
     */
    public void postForm(String url, Map<String, String> params, boolean isEncode, ResponseListener callback) {
        logger.debug("post, url : " + url);
        this.url = url;
        this.callback = callback;
        this.params = params;

        if (!checkReady())
            return;

        if (this.useNativeHttp) {
            nativePost();
        } else {
            HttpPost post = new HttpPost(url);
            List<NameValuePair> values = new ArrayList<NameValuePair>();

            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    values.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
            }

            // When isEncode is false the parameters are encoded with the default charset.
            if (isEncode) {
                try {
                    post.setEntity(new UrlEncodedFormEntity(values, "UTF-8"));
                } catch (Exception e) {
                    // If building the entity throws, nothing is sent and an empty result is passed
                    // on instead.
                    onNativeResult("");
                    return;
                }
            } else {
                try {
                    post.setEntity(new UrlEncodedFormEntity(values));
                } catch (Exception e) {
                    onNativeResult("");
                    return;
                }
            }

            if (this.async) {
                new RequestTask(this).execute(post);
            } else {
                this.onNativeResult(executeRequest(post));
            }
        }

    }

    public void postLikeGet(String url, ResponseListener callback) {
        logger.debug("post, like get param, url = " + url);
        this.url = url;
        this.callback = callback;

        if (!checkReady())
            return;

        // Only the native path sends anything; with useNativeHttp false this returns without a
        // request or a report.
        if (this.useNativeHttp) {
            nativeLikeGetPost();
        }
    }

    /**
     * Like httpsPost but with encoded false: no POST method is set, and the parameters are
     * appended to the URL as a query string.
     */
    public void httpsPostPlain(String url, Map<String, String> params, ResponseListener callback) {
        logger.debug("httpsPost, url = " + url);
        this.url = url;
        this.callback = callback;

        if (!checkReady())
            return;

        this.params = params;
        if (this.async) {
            new PostTask(this).start(url, params, false);
        } else {
            this.onNativeResult(httpsRequest(url, params, false));
        }
    }
}
