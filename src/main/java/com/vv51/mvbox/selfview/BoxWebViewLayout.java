package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.ChannelProvider;
import com.vv51.mvbox.analytics.MusicLibTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.launcher.Navigator;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.AccountManagerActivity;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.ActivityType;
import com.vv51.mvbox.module.AppContext;
import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.UserInfo4Fe;
import com.vv51.mvbox.musicbox.ActivityResultListener;
import com.vv51.mvbox.musicbox.BaseWebActivity;
import com.vv51.mvbox.musicbox.SuggestText;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.devicestate.NetState;
import com.vv51.mvbox.devicestate.NetStateEvent;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.update.UpdateManager;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.Pair;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ResultInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.UrlUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class BoxWebViewLayout extends RelativeLayout{
    
    /**
     * Logger for this view's own events, named after the runtime class.
     */
    Logger log = new Logger(this.getClass().getName());
    
    
    /**
     * Separate logger under the tag VV_FE, written only by vvFELog so that messages coming from
     * page scripts stay apart from native logs.
     */
    Logger feLog = new Logger("VV_FE");

    
    /**
     * Set by setCallback; it may still be null, and the prompt handler and the retry button both
     * check for that before using it.
     */
    BoxWebViewCallback callback = null;
    /**
     * Set to true by onReceivedError and reset to false by each loadUrl. The Handler reads it
     * after a page finishes to decide between the page and the no-network panel.
     */
    boolean pageError = false;
    /**
     * Created in initWebView. It stays null if that setup throws, and loadUrl then tries to build
     * it again.
     */
    WebView webView = null;
    private FrameLayout webViewContainer = null;
    private LinearLayout loadingLayout = null;
    private LinearLayout noNetworkLayout = null;
    BaseFragmentActivity activity= null;
    private Button retryButton= null;
    private ImageView noNetworkImage= null;
    private JSObject jsBridge = new JSObject();
    /**
     * URL of the last download started while online. It is also set when the download was refused
     * because another one was running.
     */
    String lastUrl;
    // The page shown, loaded or navigated to: only the app's own pages may use the protocol and the bridge
    volatile String pageUrl;
    /**
     * Created in onFinishInflate and created again by the download listener if it is null. It is
     * shared by all downloads from this view, so its step and status tell whether one is already
     * running.
     */
    UpdateManager downloader;
    /**
     * Must be set in onFinishInflate before initWebView runs, because initWebView and the download
     * listener call isConnected on it.
     */
    NetworkChecker networkInfo= null;
    StatsReporter statsReporter = null;
    

    public BoxWebViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }
    
    /**
     * The context must be a BaseFragmentActivity, because the cast runs on construction and every
     * later service lookup goes through it.
     */
    public BoxWebViewLayout(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
        activity = (BaseFragmentActivity)context;
    }
    
 
    /**
     * Must run after inflation: the WebView goes into fl_webview_content, and the panels and retry
     * button are found by id among the inflated children.
     */
    private void initWebView(){
        webViewContainer = (FrameLayout)findViewById(R.id.fl_webview_content);
        webView = new WebView(BoxWebViewLayout.this.getContext());
        webViewContainer.addView(webView);
        
        loadingLayout = (LinearLayout)findViewById(R.id.box_webview_loading_layout);

        noNetworkLayout = (LinearLayout)findViewById(R.id.no_network_layout);
        retryButton = (Button)findViewById(R.id.no_network_retry_btn);
        ViewDrawableHelper.setBackground(BoxWebViewLayout.this.getContext(), retryButton, R.drawable.bt_attention_fans1);
        noNetworkImage = (ImageView)findViewById(R.id.no_network_image);
        ViewDrawableHelper.setBackground(BoxWebViewLayout.this.getContext(), noNetworkImage, R.drawable.no_net_image);

        webView.getSettings().setUserAgentString("vvmusic_android");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The WebView database and the app cache (further down) use private app directories named
        // "database" and "cache".
        String dbPath = activity.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dbPath);   
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Picks the cache mode from the network state at setup: online pages bypass the cache, and
        // offline pages come only from the cache. loadUrl repeats this check on each later load.
        if (isNetworkAvailable()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        webView.getSettings().setAppCacheEnabled(true);
        // The app cache limit is 8 * 1024 * 1024 = 8388608 bytes.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appcachePath = activity.getApplication().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(appcachePath);
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebViewClient(new WebViewClient(){       
            // Each page start, including navigations from inside the page, updates pageUrl.
            // isAppPage checks against that value, so the rights of the protocol and the bridge
            // follow the page currently loading.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                log.info("onPageStarted");
                pageUrl = url;
                showLoading();
            }
            // Marks the load as failed and shows the no-network panel straight away. The Handler
            // later keeps this state because pageError stays true.
            @Override
            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
                log.info("WebViewclient onReceiveError, errorCode : " + errorCode + "; descripton : " + description );
                pageError = true;
                showNoNetwork();

            }  

            // Panel switching waits 100 ms and goes through Handler message 1 instead of running
            // here.
            @Override
            public void onPageFinished(WebView view, String url) {
                log.info("onPageFinished");
                handler.sendEmptyMessageDelayed(1, 100);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                log.info("shouldOverrideUrlLoading, url = " + url);
                FeComm comm = new FeComm(url);
                if (comm.isRight()) {
                    if (isAppPage(pageUrl)) {
                        comm.proocess();
                    }
                    return true;
                }else {

                    loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }  
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
            
            // Grants twice the estimated size whenever the database quota is exceeded. For
            // example, an estimated 1 MB request is given 2 MB.
            @Override  
            @Deprecated
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,long currentQuota, long estimatedSize,  
                    long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {  
                quotaUpdater.updateQuota(estimatedSize * 2);  
            }  
            
            // Likewise doubles the space the app cache needs when it reaches its maximum.
            @Override  
            @Deprecated
            public void onReachedMaxAppCacheSize(long spaceNeeded,long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {  
                quotaUpdater.updateQuota(spaceNeeded * 2);  
            }

            // Returns true in every case, so the WebView never shows its own prompt dialog. The
            // prompt is answered with the callback's suggested text only when a callback is set,
            // the prompting page is on an app host, and the callback accepts the message.
            // Otherwise the prompt is cancelled.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message,String dValue, JsPromptResult result) {
                log.info("onJsPrompt " + result + " message " + message);
                SuggestText suggestText = new SuggestText();
                if (callback != null && isAppPage(url) && callback.onJsPromptHandler(message, dValue, suggestText)) {
                    result.confirm(suggestText.getText());
                } else {
                    result.cancel();
                }
                return true;
            }
        });

        // Scripts see the bridge object under the name javaDelegate. Its methods check pageUrl
        // themselves where needed.
        webView.addJavascriptInterface(jsBridge, "javaDelegate");

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry with no connection does nothing. The callback is told only when the
                // network is back, and it decides what to reload.
                if(callback != null){
                    if (isNetworkAvailable()) {
                        callback.onRetry();
                    }
                }
            }
        });
        
        webView.setDownloadListener(new DownloadListener(){
            @Override
            public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
                if(!StringUtils2.isEmpty(url)){
                    // The file name is the part of the URL starting 12 characters after the last
                    // '?'. For example, if '?' is at index 20, the name starts at index 32. With
                    // no '?' it starts at index 11.
                    String appName = url.substring(url.lastIndexOf("?")+12);
                    log.info("webview appName : " + appName);
                    log.info("webview setDownloadListener lastUrl : " + lastUrl);
                    log.info("webview setDownloadListener url : " + url);
                    log.info("webview setDownloadListener appName : " + appName);
                    if (networkInfo.isConnected()) {
                        if (null == downloader) {
                            downloader = new UpdateManager(activity, true);
                        }
                        // When the shared downloader's step is 30 and its status is not 30, a
                        // download is treated as running and the user is asked to try later. In
                        // every other case its state is reset, it is pointed at this URL and file
                        // name, and its step is set to 30 before download starts.
                        if (30 == downloader.getUpdateState().getStep()) {
                            if (30 != downloader.getUpdateState().getStatus()) {
                                ToastUtils.showToast(activity, activity.getString(R.string.downing_try_again_later), Toast.LENGTH_SHORT); 
                            } else {
                                ToastUtils.showToast(activity, activity.getString(R.string.start_down), Toast.LENGTH_SHORT);
                                downloader.setUpdateMode(false);
                                downloader.resetState();
                                downloader.setRecommendUrl(url);
                                downloader.setRecommendFileName(appName);
                                downloader.getUpdateState().setStep(30);
                                downloader.download();
                            }
                        } else {
                            ToastUtils.showToast(activity, activity.getString(R.string.start_down), Toast.LENGTH_SHORT);
                            downloader.setUpdateMode(false);
                            downloader.resetState();
                            downloader.setRecommendUrl(url);
                            downloader.setRecommendFileName(appName);
                            downloader.getUpdateState().setStep(30);
                            downloader.download();  
                        }
                        lastUrl = url;
                    }else {
                        ToastUtils.showToast(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
                    }
                }
            }
            
        });
    }
    
    /**
     * Created on the thread that builds the view, so both message kinds run there. This lets the
     * bridge and network callbacks, which can arrive on other threads, still touch the WebView
     * safely.
     */
    Handler handler = new Handler(){
        @Override  
        public void handleMessage(Message msg) {  
            // Message 1 comes from onPageFinished. A page without error is shown. After an error,
            // the no-network panel is shown again only if the connection is really down. If an
            // error happened while online, the panel state set by onReceivedError stays as it is.
            if (1 == msg.what) {
                log.info("onPageFinished");
                if(!pageError){
                    showWebView();
                }

                if(pageError&&!isNetworkAvailable()){
                    showNoNetwork();
                }
            }else if(2 == msg.what){
                String jsStr = (String)msg.obj;
                log.info("call js, param : " + jsStr);
                if (webView != null) {
                    try {
                        webView.loadUrl(jsStr);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }  
        } 
    };
    
    
    final void showNoNetwork(){
        noNetworkLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }
    
    /**
     * Leaves the WebView's visibility unchanged, so a WebView hidden by showNoNetwork stays hidden
     * until showWebView runs.
     */
    final void showLoading(){
        noNetworkLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }
    
    final void showWebView(){
        webView.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }
    
    /**
     * Every service lookup in this view goes through the host activity's application container.
     */
    final ServiceFactory getServiceFactory() {
        return activity.getVVApplication().getServiceContainer();
    }
    
    public void reset() {
        
    }
   
    public void loadUrl(String url){

        log.info("load url : " + url);
        // If the WebView was never built, or its setup failed before, setup is tried again here.
        // If it fails again, nothing is loaded and webView stays null.
        if (null == webView) {
            try {
                initWebView();
            } catch (Exception e) {
                e.printStackTrace();
                webView = null;
                return;
            }

        }else {
            if (isNetworkAvailable()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            }else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            }
            
        }
        // An empty URL is ignored. Otherwise the error flag is cleared and pageUrl is set before
        // loading, so the bridge checks apply to the new page even before onPageStarted fires.
        if(webView!=null && !StringUtils2.isEmpty(url)){
            pageError = false;
            showLoading();
            pageUrl = url;
            webView.loadUrl(url);
        }
    }
    
    /**
     * Whether the page is on a host of the app's own web pages, as its config gives them.
     */
    final boolean isAppPage(String url) {
        // A null URL, or one without a host such as a javascript: or data: URL, never matches.
        // Hosts are compared without regard to letter case against the library, room library and
        // skill URLs.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        ConfigSource config = getServiceFactory().getService(ConfigSource.class);
        for (String appUrl : new String[] {config.getLibraryUrl(), config.getRoomLibraryUrl(), config.getSkillUrl()}) {
            if (host.equalsIgnoreCase(Uri.parse(appUrl).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depends on networkInfo, which onFinishInflate sets.
     */
    public boolean isNetworkAvailable() {
        return networkInfo.isConnected();
    }
    
    /**
     * Returns an empty string when no WebView exists, so callers never get null from this path
     * unless the WebView itself reports no URL.
     */
    public String getCurrentUrl() {
        if (null != webView) {
            return webView.getUrl();
        } else {
            return "";
        }
    }
    
    private EventListener netStateListener = new EventListener() {

        @Override
        public void onEvent(EventType type, EventData data) {
            // Reacts only to network events for slot 3. It tells the page onNetworkChanged(1) when
            // the state is enabled and onNetworkChanged(0) otherwise, and posts the script to the
            // Handler to run.
            if (type == EventType.eNetStateChanged) {
                NetStateEvent netEvent = (NetStateEvent) data;
                if (netEvent.getSlot() == 3) {
                    Message msg = handler.obtainMessage(2);
                    if (NetState.eEnable == netEvent.getCurrentState()) {
                        msg.obj = String.format("%s%d%s", "javascript:onNetworkChanged(", 1, ")");
                    } else {
                        msg.obj = String.format("%s%d%s", "javascript:onNetworkChanged(", 0, ")");
                    }
                    handler.sendMessage(msg);
                }
            }
        }
    };
    
    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the network listener before the WebView is destroyed, so no later network
        // event posts a script for it.
        EventCenter eventCenter = getServiceFactory().getService(EventCenter.class);
        if (null != eventCenter) {
            eventCenter.removeListener(netStateListener);
        }
        super.onDetachedFromWindow();
        if(null != webView){
            webView.removeAllViews();
            webView.destroy();
        }
    }
    

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order matters: networkInfo and the listener are set up before initWebView, which
        // calls isNetworkAvailable while setting the cache mode.
        networkInfo = getServiceFactory().getService(NetworkChecker.class);
        statsReporter = getServiceFactory().getService(StatsReporter.class);
        EventCenter eventCenter = getServiceFactory().getService(EventCenter.class);
        eventCenter.addListener(EventType.eNetStateChanged, netStateListener);

        downloader = new UpdateManager(activity, true);

        try {
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
            webView = null;
        }
        
    }

    public void setCallback(BoxWebViewCallback callback) {
        this.callback = callback;
    }

    // Receives JS prompt requests and retry clicks from the web page host
    public interface BoxWebViewCallback {
        /**
         * Gets the prompt text and its default value. It fills suggestText and returns true to
         * answer the prompt, or returns false to cancel it.
         */
        boolean onJsPromptHandler(String message, String defaultValue, SuggestText suggestText);

        void onRetry();
    }


    class JSObject {
        
        @JavascriptInterface
        public void get(String url, String tempTag) {
            // Does nothing unless the current page is on an app host.
            if (!isAppPage(pageUrl)) {
                return;
            }
            NetRequest request = new NetRequest(true, true, activity);
            url = UrlUtils.normalizeUrl(url);
            final String temp = tempTag;
            ResponseListener ls = new ResponseListener() {
                
                @Override
                public void onReponse(NetStatus status, String url, String response) {
                    // Fits the body into a single-quoted JS string. Apostrophes become ’, newlines
                    // are dropped, and backslash-quote pairs are removed. For example, a body
                    // {"a":"it's"} with tag t becomes javascript:getJson('{"a":"it’s"}','t'). The
                    // network status is not checked, so every response body is passed on as it is.
                    response = response.replaceAll("'", "’");
                    response = response.replaceAll("\n", "");
                    response = response.replaceAll("\\\\\"", "");
                    Message msg = handler.obtainMessage(2);
                    msg.obj = String.format("%s%s%s%s%s%s%s%s%s", "javascript:getJson(", "'",
                            response, "'", ",", "'", temp, "'", ")");
                    handler.sendMessage(msg);
                }
                
                @Override
                public void onProgress(String url, float progress) {
                    
                }
                
                @Override
                public void onGetFileReponse(NetStatus status, String url, File fileResponse) {
                    
                }
                
                @Override
                public void onGetBitmapReponse(NetStatus status, String url, Bitmap bmp) {
                    
                }
            };
            
            request.get(url, ls);
            
        }
        
        @JavascriptInterface
        public int networkStatus() {
            // 1 when connected and 0 otherwise, returned directly to the calling script.
            return isNetworkAvailable() ? 1 : 0;
        }
        

        @JavascriptInterface
        public void vvFELog(String message, int level) {
            // level 0 logs at debug, any other level at info
            if (level == 0) {
                feLog.debug(message);
            }else {
                feLog.info(message);
            }
        }
        
    }
    
    class FeComm{
        
        /**
         * Runs when the login activity returns. It answers 1 with the user info as JSON if the
         * user is now logged in, or 0 with an empty message otherwise.
         */
        private ActivityResultListener m_Callback = new ActivityResultListener(){

            @Override
            public void onActivityResult() {
                ResultHelper helper = ResultHelper.getInstance(activity);
                LoginService loginService = getServiceFactory().getService(LoginService.class);
                if(loginService.isLoggedIn()){
                    UserInfo4Fe userInfo = loginService.getAccountModule().buildUserInfo4Fe();
                    callJs(1, helper.toJsonString(userInfo));
                }else {
                    callJs(0, "");
                }
            }
        };
        
        /**
         * The full intercepted URL. Every command parses its parameters from it by their position.
         */
        private String m_strProtocal;
        /**
         * Name of the JS function to call back, or an empty string until getCallback runs.
         */
        private String m_strCallback;
        /**
         * Extra argument passed to the callback unquoted, or an empty string when the URL has no
         * callbackp=.
         */
        private String m_strCallbackp;
        
        class FuncId {
            public static final int NONE = 0;
            public static final int REQUEST = 1;
            public static final int CONTEXT = 2;
            public static final int LOGIN = 3;
            public static final int ZONE = 4;
            public static final int SPACE_PLAY = 5;
            public static final int VIDEO_PLAY = 6;
            public static final int RECORDER = 7;
            public static final int RESINGER = 8;
            public static final int ROOM = 9;
            
            private FuncId (){
            }
        }
        
        
        
        public FeComm(String strProtocal){
            m_strProtocal = strProtocal;
            m_strCallback = "";
            m_strCallbackp = "";
        }
        
        /**
         * Tests commands by substring in a fixed order, and the first match wins. A URL with the
         * scheme but no known command gives NONE, and proocess then does nothing.
         */
        private int judgeFunc(){
            int nFunc = FuncId.NONE;

            if(m_strProtocal.contains("vvmusicweb://setRequest")){
                nFunc = FuncId.REQUEST;
            }else if(m_strProtocal.contains("vvmusicweb://getContext")){
                nFunc = FuncId.CONTEXT;
            }else if(m_strProtocal.contains("vvmusicweb://clientLogin")){
                nFunc = FuncId.LOGIN;
            }else if(m_strProtocal.contains("vvmusicweb://gotoUserZone")){
                nFunc = FuncId.ZONE;
            }else if(m_strProtocal.contains("vvmusicweb://gotoUserPlayer")){
                nFunc = FuncId.SPACE_PLAY;
            }else if(m_strProtocal.contains("vvmusicweb://gotoVideoPlayer")){
                nFunc = FuncId.VIDEO_PLAY;
            }else if(m_strProtocal.contains("vvmusicweb://gotoRecorder")){
                nFunc = FuncId.RECORDER;
            }else if(m_strProtocal.contains("vvmusicweb://gotoResinger")){
                nFunc = FuncId.RESINGER;
            }else if(m_strProtocal.contains("vvmusicweb://gotoRoom")){
                nFunc = FuncId.ROOM;
            }
            
            return nFunc;
        }
        
        /**
         * Returns 0 when offline or when the connection is neither Wi-Fi nor mobile, 1 for Wi-Fi
         * and 2 for mobile. Wi-Fi is checked first.
         */
        private int getNetworkType() {
            int networkType = 0;
            
            if (networkInfo.isConnected()) {
                if (networkInfo.isWifi()) {
                    networkType = 1;
                } else if (networkInfo.isMobileNetwork()) {
                    networkType = 2;
                }
            }
            return networkType;
        }
        
        /**
         * Besides the check, it parses the callback names as a side effect. proocess calls it
         * again, and parsing again gives the same values.
         */
        public boolean isRight(){
            boolean bRight = false;
            
            log.info("fe protocal string : " + m_strProtocal);
            if(!StringUtils2.isEmpty(m_strProtocal)){
                String preffix = "vvmusicweb://";
                if(m_strProtocal.contains(preffix)){
                    log.info("is self protocal, and begin process");
                    bRight = true;
                    getCallback();
                }else {
                    log.info("is not self protocal, not process");
                }
            }
            
            return bRight;
        }
        
        /**
         * Each command handler reports its own result through callJs. An unknown command sends
         * nothing back.
         */
        public void proocess(){
            if(isRight()){
                int nFunc = judgeFunc();
                switch(nFunc){
                case FuncId.REQUEST:
                    httpRequest();
                    break;
                case FuncId.CONTEXT:
                    getNaitveContext();
                    break;
                case FuncId.LOGIN:
                    clientLogin();
                    break;
                case FuncId.ZONE:
                    gotoZone();
                    break;
                case FuncId.SPACE_PLAY:
                    gotoSpacePlay();
                    break;
                case FuncId.VIDEO_PLAY:
                    gotoVideoPlay();
                    break;
                case FuncId.RECORDER:
                    gotoRecorder();
                    break;
                case FuncId.RESINGER:
                    gotoResinger();
                    break;
                case FuncId.ROOM:
                    gotoRoom();
                    break;
                }
            }
            
        }
        
        /**
         * Expects callback= before callbackp=, separated by one character. For
         * "...?callback=cb&callbackp=7" the callback is "cb" (ending just before the '&') and the
         * extra argument is "7". Without callbackp= everything after callback= becomes the
         * callback name.
         */
        private void getCallback(){
            int nCall = m_strProtocal.indexOf("callback=");
            int nCallP = m_strProtocal.indexOf("callbackp=");
            
            if (nCallP < 0) {
                m_strCallback = m_strProtocal.substring(nCall + new String("callback=").length());
                return;
            }
            m_strCallback = m_strProtocal.substring(nCall + new String("callback=").length(), nCallP - 1);
            m_strCallbackp = m_strProtocal.substring(nCallP + new String("callbackp=").length());
            
        }
        
        /**
         * Backslashes and apostrophes in msg are escaped to fit the single-quoted argument. For
         * example, callback cb, callbackp 7, ret 1 and msg it's give javascript:cb(1,'it\'s',7).
         */
        final void callJs(int ret, String msg){
            log.info("ret = " + ret + "; " + "msg = " + msg);
            Message message = handler.obtainMessage(2);
            if (null != msg) {
                msg = msg.replace("\\", "\\\\").replace("'", "\\'");
            }
            String jsStr = String.format("%s%s%s%d%s%s%s%s%s", "javascript:", m_strCallback, "(", ret, ",'", msg, "',", m_strCallbackp, ")");
            message.obj = jsStr;
            handler.sendMessage(message);
        }
        
        private void httpRequest(){
            int nUrl = m_strProtocal.indexOf("url=");
            int nPara = m_strProtocal.indexOf("parameter=");
            int nCall = m_strProtocal.indexOf("callback=");
            String urlPara =m_strProtocal.substring(nUrl + new String("url=").length(), nPara - 1);
            String para = m_strProtocal.substring(nPara + new String("parameter=").length(), nCall - 1);
            urlPara += para;
            String decodeUrl =  URLDecoder.decode(urlPara);
            log.info("fe protocal http get : " + decodeUrl);
            log.info("fe protocal callback : " + m_strCallback + "; " + "callbackp : " + m_strCallbackp);
            NetRequest request = new NetRequest(true, true, activity);
            request.get(decodeUrl, new AbstractResponseListener(){

                @Override
                public void onReponse(NetStatus status, String url, String response) {
                    int iRet = 0;
                    String sMsg = "";
                    // Only a successful response is sent, with the same quote and newline
                    // rewriting as JSObject.get. Any other status sends 0 with an empty message.
                    if (NetStatus.eSuccessful == status) {
                        iRet = 1;
                        sMsg = response.replaceAll("'", "’");
                        sMsg = sMsg.replaceAll("\n", "");
                        sMsg = sMsg.replaceAll("\\\\\"", "");
                    }
                    callJs(iRet, sMsg);
                }
                
            });
        }
        
        /**
         * fillNativeContext always returns an object, so this answers 1 with its JSON unless
         * building it throws.
         */
        private void getNaitveContext(){
            AppContext appContext = fillNativeContext();
            if (null != appContext) {
                ResultHelper helper = ResultHelper.getInstance(activity);
                String context = helper.toJsonString(appContext);
                callJs(1, context);
            } else {
                callJs(0, "");
            }
        }
        
        /**
         * Collects app name and version, platform, OS version, device model, login flag and user
         * info (null when logged out), network flag, screen size as "first,second", channel and
         * network type.
         */
        private AppContext fillNativeContext(){
            ConfigSource config = getServiceFactory().getService(ConfigSource.class);
            LoginService loginService = getServiceFactory().getService(LoginService.class);
            AppContext appContext = new AppContext();
            appContext.setAppName(config.getAppName());
            appContext.setAppVer(DeviceUtils.getVersionName(activity));
            appContext.setPlatform("android");
            appContext.setOsVer(DeviceUtils.getOsRelease());
            appContext.setDeviceModel(DeviceUtils.getDeviceModel());            
            
            int bLogin = loginService.isLoggedIn()?1:0;
            appContext.setIsLogined(bLogin);
            
            UserInfo4Fe userInfo = null;
            if(loginService.isLoggedIn()){
                userInfo = loginService.getAccountModule().buildUserInfo4Fe();
            }
            appContext.setUserInfo(userInfo);
            
            int nNet = isNetworkAvailable()?1:0;
            appContext.setHasNetWork(nNet);
            Pair pair = DeviceUtils.getScreenSize(activity);
            appContext.setResolution(pair.getFirst() + "," + pair.getSecond());
            
            appContext.setChannelId(ChannelProvider.getInstance(activity).getChannel());
            
            appContext.setNetworkType(getNetworkType());
            return appContext;
        }
        
        /**
         * The host activity must be a BaseWebActivity to take the result listener. The login
         * screen is started with request code 1, and m_Callback answers the page when it returns.
         */
        private void clientLogin(){
            log.info("fe protocal clientLogin");
            log.info("fe protocal callback : " + m_strCallback + "; " + "callbackp : " + m_strCallbackp);
            ((BaseWebActivity)activity).setResultListener(m_Callback);
            Intent intent = new Intent(activity, AccountManagerActivity.class);
            activity.startActivityForResult(intent, 1);
        }
        
        /*
         * Expects the parameters userId=...&userName=...&callback=... in this order.
         */
        private void gotoZone(){
            // For example, "userId=42&userName=a&callback=cb" gives userId "42", ending one
            // character before userName=. Success is sent to the page before the personal space
            // opens.
            log.info("fe protocal gotoZone");
            String strUidFiled = "userId=";
            int nUid = m_strProtocal.indexOf("userId=");
            int nUname = m_strProtocal.indexOf("userName=");
            int nCallback = m_strProtocal.indexOf("callback=");
            String userId = m_strProtocal.substring(nUid + new String(strUidFiled).length(), nUname - 1);
            m_strProtocal.substring(nUname + new String("userName").length(), nCallback - 1);
            log.info("fe protocal callback : " + m_strCallback + "; " + "callbackp : " + m_strCallbackp);
            callJs(1, "");
            PersonalSpaceActivity.start(activity, userId);
        }
        
        /*
         * Expects avID=<url-encoded json with "ids" and "index">&callback=...
         */
        private void gotoSpacePlay() {
            // Any item with an empty songID, or with a type other than 0 or 1, stops the whole
            // request with 0 before anything is stored or played. Type 1 maps to file type 4 and
            // type 0 to file type 5.
            log.info("fe protocal gotoSpacePlay");
            ListCacheManager listCacheManager = getServiceFactory().getService(ListCacheManager.class);
            String avtarID = "avID=";
            int nAvileLoc = m_strProtocal.indexOf(avtarID);
            int nCallbackLoc = m_strProtocal.indexOf("callback=");
            String avList = m_strProtocal.substring(nAvileLoc + new String(avtarID).length(), nCallbackLoc - 1);
            avList = URLDecoder.decode(avList);
            ResultHelper helper = ResultHelper.getInstance(activity);
            ResultInfo result = helper.parseResult(avList, false);
            JSONArray array = helper.getJSONArray(result.getJson(), "ids");
            Integer nOffSet = result.getJson().getInteger("index");
            List<SongBase> musicList = new ArrayList<SongBase>();
            for (int i = 0; i < array.size(); i++) {
                SongBase song = SongFactory.createSong(true);
                JSONObject nItem = (JSONObject)array.get(i);
                String singerUrl = nItem.getString("singerIconUrl");
                String singerName = nItem.getString("singerName");
                String singerId = nItem.getString("singerID");
                
                String songName = nItem.getString("songName");
                String songId = nItem.getString("songID");
                
                int nFType = nItem.getIntValue("exFileType");
                if (StringUtils2.isEmpty(songId)) {
                    callJs(0, "");
                    return;
                }
                int nType = nItem.getIntValue("type");
                song.getOnlineSong().setPhoto1(singerUrl);
                song.getOnlineSong().setSinger(singerName);
                song.getOnlineSong().setSingerId(singerId);
                song.getOnlineSong().setKscSongId(songId);
                song.getOnlineSong().setSongName(songName);
                song.getOnlineSong().setSource(13);
                song.getOnlineSong().setExFileType(nFType);
                if (nType == 1) {
                    song.getOnlineSong().setFileType(4);
                } else if (nType == 0) {
                    song.getOnlineSong().setFileType(5);
                } else {
                    callJs(0, "");
                    return;
                }
                musicList.add(song);
                
            }
            // The index must point into the built list. With three songs, index 0 to 2 plays,
            // while 3, a negative index or a missing index answers 0.
            if (null == nOffSet || nOffSet < 0 || nOffSet >= musicList.size()) {
                callJs(0, "");
                return;
            }
            // The list and the summary of the chosen song are stored in the cache before playback
            // starts, then success is sent.
            listCacheManager.putSongList(5, musicList);
            listCacheManager.putValue(1000, ChatSummary.fromMemberInfo(musicList.get(nOffSet)));
            PlayerLauncher.startPlayback(activity, musicList.get(nOffSet));
            callJs(1, "");
        }
        
        /*
         * Expects request=<url-encoded json with "mvList" and "index">&callback=...
         */
        private void gotoVideoPlay(){
            // The same pattern as gotoSpacePlay, but an item is rejected only for an empty
            // videoUrl. Each video gets file type 4, and the list goes into cache slot 4.
            log.info("fe protocal gotoVideoPlay");
            ListCacheManager listCacheManager = getServiceFactory().getService(ListCacheManager.class);
 
            List<SongBase> musicList = new ArrayList<SongBase>();
            String request = "request=";
            int nRequest = m_strProtocal.indexOf(request);
            int nCallbackLoc = m_strProtocal.indexOf("callback=");
            String requestList = m_strProtocal.substring(nRequest + new String(request).length(), nCallbackLoc - 1);
            requestList = URLDecoder.decode(requestList);
            ResultHelper helper = ResultHelper.getInstance(activity);
            ResultInfo result = helper.parseResult(requestList, false);
            JSONArray array = helper.getJSONArray(result.getJson(), "mvList");
            Integer nOffSet = result.getJson().getInteger("index");
            for (int i = 0; i < array.size(); i++) {
                SongBase song = SongFactory.createSong(true);
                JSONObject nItem = (JSONObject)array.get(i);
                String videoUrl = nItem.getString("videoUrl");
                String videoName = nItem.getString("videoName");
                String interviewees = nItem.getString("interviewees");
                if (StringUtils2.isEmpty(videoUrl)) {
                    callJs(0, "");
                    return;
                }
                song.getOnlineSong().setMvUrl(videoUrl);
                song.getOnlineSong().setSongName(videoName);
                song.getOnlineSong().setSinger(interviewees);
                song.setSource(12);
                song.getOnlineSong().setFileType(4);
                musicList.add(song);
                
            }
            if (null == nOffSet || nOffSet < 0 || nOffSet >= musicList.size()) {
                callJs(0, "");
                return;
            }
            listCacheManager.putSongList(4, musicList);
            PlayerLauncher.launchMvPlayer(activity, musicList.get(nOffSet));
            callJs(1, "");
        }
        
        /*
         * Expects songInfo=<url-encoded json with "songInfo" and optional "addtional">&callback=...
         */
        private void gotoRecorder() {
            // An empty or missing "addtional" launches nothing but still answers 1. Any exception
            // while parsing or launching is reported as 0 with the exception text.
            log.info("fe protocal gotoRecorder");
            try {
                String strSongInfo = "songInfo=";
                String strCallback = "callback=";
                int nSong = m_strProtocal.indexOf(strSongInfo);
                int nCall = m_strProtocal.indexOf(strCallback);
                
                String decValue = m_strProtocal.substring(nSong + new String(strSongInfo).length(),
                        nCall - 1);
                decValue = URLDecoder.decode(decValue);
                ResultHelper helper = ResultHelper.getInstance(activity);
                ResultInfo result = helper.parseResult(decValue, false);
                JSONObject addt = result.getJson().getJSONObject("addtional");
                JSONObject songInfo = result.getJson().getJSONObject("songInfo");
                SongBase song = SongFactory.createSong(true);
                SongBase.fillFromJson(song, songInfo);
                if (null == addt || addt.size() == 0) {
                    
                } else {
                    // Bit 1 of func asks for an activity song taken from the first "external"
                    // entry. Bit 2 sets the mode switch flag on it. For example, func 3 launches
                    // an activity song with the flag set. Without bit 1, func 2 logs a timed stat
                    // and opens the recorder with no song, and func 0 records the parsed song.
                    int fun = addt.getInteger("func");
                    if ((fun & 1) == 1) {
                        JSONArray array = addt.getJSONArray("external");
                        if (null == array) {
                            ToastUtils.showToast(activity,
                                    activity.getString(R.string.invoke_activity_song_error),
                                    Toast.LENGTH_SHORT);
                            callJs(0, "not have activity id");
                            return;
                        }
                        // Only the first entry of "external" is used, and it must contain
                        // activityId. Otherwise the user sees an error toast and the page gets 0.
                        JSONObject externalInfo = array.getJSONObject(0);
                        if (null != externalInfo && externalInfo.containsKey("activityId")) {
                            int activityId = externalInfo.getInteger("activityId");
                            String activityName = externalInfo.getString("activityName");
                            
                            SongBase songActivity = SongFactory.wrapSong(ActivityType.SONG_ACTIVITY,
                                    song);
                            ((ActivitySong) songActivity).setActivityId(activityId);
                            ((ActivitySong) songActivity).setActivityName(activityName);
                            if ((fun & 2) == 2) {
                                songActivity.getOnlineSong().setModeSwitchFlag(1);
                            }
                            PlayerLauncher.launchRecordFromSong(activity, songActivity);
                        } else {
                            ToastUtils.showToast(activity,
                                    activity.getString(R.string.invoke_activity_song_error),
                                    Toast.LENGTH_SHORT);
                            callJs(0, "not have activity id");
                            return;
                        }
                        
                    } else {
                        if ((fun & 2) == 2) {
                            statsReporter.logTimed(MusicLibTag.getValue(), 1, 6L);
                            PlayerLauncher.launchRecorder(activity, false);
                        } else {
                            PlayerLauncher.launchRecordFromSong(activity, song);
                        }
                       
                    }
                    
                }
                callJs(1, "");
                
            } catch (Exception e) {
                e.printStackTrace();
                callJs(0, e.toString());
            }
        }
        
        
        /**
         * Parses and checks the same way as gotoRecorder but opens the resinger. With bit 1 of
         * func clear, the parsed song is passed on whatever bit 2 is.
         */
        private void gotoResinger() {
            log.info("fe protocal gotoResinger");
            try {
                String strSongInfo = "songInfo=";
                String strCallback = "callback=";
                int nSong = m_strProtocal.indexOf(strSongInfo);
                int nCall = m_strProtocal.indexOf(strCallback);
                
                String decValue = m_strProtocal.substring(nSong + new String(strSongInfo).length(),
                        nCall - 1);
                decValue = URLDecoder.decode(decValue);
                ResultHelper helper = ResultHelper.getInstance(activity);
                ResultInfo result = helper.parseResult(decValue, false);
                JSONObject addt = result.getJson().getJSONObject("addtional");
                JSONObject songInfo = result.getJson().getJSONObject("songInfo");
                SongBase song = SongFactory.createSong(true);
                SongBase.fillFromJson(song, songInfo);
                if (null == addt || addt.size() == 0) {
                    
                } else {
                    int fun = addt.getInteger("func");
                    if ((fun & 1) == 1) {
                        JSONArray array = addt.getJSONArray("external");
                        if (null == array) {
                            ToastUtils.showToast(activity,
                                    activity.getString(R.string.invoke_activity_song_error),
                                    Toast.LENGTH_SHORT);
                            callJs(0, "not have activity id");
                            return;
                        }
                        JSONObject externalInfo = array.getJSONObject(0);
                        if (null != externalInfo && externalInfo.containsKey("activityId")) {
                            int activityId = externalInfo.getInteger("activityId");
                            String activityName = externalInfo.getString("activityName");
                            
                            SongBase songActivity = SongFactory.wrapSong(ActivityType.SONG_ACTIVITY,
                                    song);
                            ((ActivitySong) songActivity).setActivityId(activityId);
                            ((ActivitySong) songActivity).setActivityName(activityName);
                            if ((fun & 2) == 2) {
                                songActivity.getOnlineSong().setModeSwitchFlag(1);
                            }
                            Navigator.launchResinger(activity, songActivity);
                        } else {
                            ToastUtils.showToast(activity,
                                    activity.getString(R.string.invoke_activity_song_error),
                                    Toast.LENGTH_SHORT);
                            callJs(0, "not have activity id");
                            return;
                        }
                        
                    } else {
                        if ((fun & 2) == 2) {
                            Navigator.launchResinger(activity, song);
                        } else {
                            Navigator.launchResinger(activity, song);
                        }
                    }
                    
                }
                callJs(1, "");
                
            } catch (Exception e) {
                e.printStackTrace();
                callJs(0, e.toString());
            }
        }
        
        
         /**
          * Expects roomInfo=<url-encoded json>&callback=..., where the decoded object holds a
          * nested "roomInfo" with roomId and roomName. It connects only when roomId is above 0,
          * yet answers 1 even when it does not connect, for example when roomId is 0 or the JSON
          * does not parse. Exceptions answer 0 with their text.
          */
         private void gotoRoom() {
                try {
                    String strRoom = "roomInfo=";
                    String strCallback = "callback=";
                    int nRoom = m_strProtocal.indexOf(strRoom);
                    int nCall = m_strProtocal.indexOf(strCallback);
                   
                    String decValue = m_strProtocal.substring(nRoom + new String(strRoom).length(),
                            nCall - 1);
                    decValue = URLDecoder.decode(decValue);
                    ResultHelper helper = ResultHelper.getInstance(activity);
                    JSONObject parseObj = helper.parseJson(decValue);
                    if (null != parseObj) {
                        JSONObject roomInfo = parseObj.getJSONObject("roomInfo");
                        int roomId = roomInfo.getIntValue("roomId");
                        String roomName = roomInfo.getString("roomName");
                        ShowMaster showMaster = activity.getService(ShowMaster.class);
                        if (roomId > 0) {
                            
                            showMaster.connectRoom(activity, roomId, roomName);
                        }
                    }
                    callJs(1, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    callJs(0, e.toString());
                }
         }

    }
}
