/*
 * Fetches one image by URL for a single listener and caches the downloaded bytes as a file named
 * after the URL-encoded address. httpGet records the URL and listener, then either starts a
 * BitmapFetchTask or fetches inline; both paths end in postResult. A cache file, once present, is
 * decoded without any network request. One requestUrl and one listener are held, so a later
 * httpGet replaces the ones used when an earlier fetch reports.
 */
package com.vv51.mvbox.net.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.TaskExecutor;
import com.vv51.mvbox.util.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class BitmapFetcher {

    private Logger log;

    private boolean asyncEnabled = true;

    private ResponseListener listener = null;

    private Context context = null;

    private String tag = "";

    private boolean forceRefresh = false;

    private final TaskExecutor helper = new TaskExecutor();

    private ConfigSource urlConfig;

    /**
     * Scale argument passed to BitmapUtil.loadScaledBitmap, used only when decoding an existing
     * cache file; fresh downloads decode with 1.
     */
    private float sampleRatio = 1.0f;

    private String requestUrl;


    /**
     * Config cache directory plus a trailing slash, set by initConfig from every constructor.
     */
    private String cacheDir;

    private VVApplication application;

    public BitmapFetcher(boolean asyncEnabled, Context context) {
        log = new Logger(this.getClass().getName());

        requestUrl = "";
        this.asyncEnabled = asyncEnabled;
        this.context = context;
        initConfig();

    }

    public BitmapFetcher(boolean asyncEnabled, Context context, float ratio) {
        log = new Logger(this.getClass().getName());
        requestUrl = "";
        this.asyncEnabled = asyncEnabled;
        this.context = context;
        this.sampleRatio = ratio;
        initConfig();
    }

    public BitmapFetcher(boolean asyncEnabled, boolean forceRefresh,
                         Context context) {
        log = new Logger(this.getClass().getName());

        requestUrl = "";
        this.asyncEnabled = asyncEnabled;
        this.forceRefresh = forceRefresh;
        this.context = context;
        initConfig();
    }

    /**
     * Returns null for an empty URL, on any network or write failure, or when the status is not
     * 200; exceptions are printed, not thrown. Casting context to Activity means a non-Activity
     * context throws ClassCastException here.
     */
    Bitmap fetchBitmap(String url) {
        Bitmap bmp = null;
        if (StringUtils2.isEmpty(url))
            return bmp;
        //http://site/a/b.jpg
        //site/a/b.jpg
        if (url.charAt(0) != '/' && !url.startsWith("http://") && !url.startsWith("https://"))
            url = urlConfig.getBaseUrl() + url;
        log.info("bitmap bmwork");

        // The whole URL, query included, is encoded into a single file name, so each distinct URL
        // maps to its own cache file.
        File cacheFile = new File(cacheDir, URLEncoder.encode(url));
        if (!cacheFile.exists()) {
            log.info("cacheFile not exists");


            /**
             * 根据url 建立连接
             */
            InputStream input = null;

            try {
                URL u = new URL(url);
                log.info("bitmap url:" + u);

                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                conn.setConnectTimeout(3000);//set the time out interval:3000ms

                int code = conn.getResponseCode();
                log.info("get bitmap code:" + code);
                if (code == 200) {
                    input = conn.getInputStream();
                    // Only a complete copy is decoded; writeStreamToFile deletes the file when
                    // copying fails, so a later call downloads again.
                    if (StreamFileWriter.writeStreamToFile(input, cacheFile))
                        bmp = BitmapUtil
                                .loadScaledBitmap(cacheFile.getAbsolutePath(),
                                        (Activity) context, 1);
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                if (input != null)
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            return bmp;

        } else {
            log.info("cacheFile.exists");
            try {
                bmp = BitmapUtil
                        .loadScaledBitmap(cacheFile.getAbsolutePath(), (Activity) context, this.sampleRatio);
            } catch (Exception e1) {
                log.error(e1.getMessage());
                e1.printStackTrace();
            }
            return bmp;
        }
    }

    private void initConfig() {
        application = VVApplication.from(context);
        if(application!=null)
            urlConfig = application.getServiceContainer().getService(ConfigSource.class);
        cacheDir = urlConfig.getCacheDir() + "/";
    }

    void postResult(Bitmap result) {
        log.info("postEvent, result : " + result);

        // eNone rather than an error status is sent when no bitmap resulted, and the URL reported
        // is the last one given to httpGet.
        listener.onGetBitmapReponse(result != null ? NetStatus.eSuccessful : NetStatus.eNone, requestUrl, result);
    }

    public void httpGet(String url, ResponseListener listener) {
        url = UrlUtils.encodeHttpPath(url);
        log.info("http_get : " + url);
        this.requestUrl = url;
        this.listener = listener;
        // With async disabled the whole fetch, network I/O included, runs on the calling thread
        // before httpGet returns.
        if (asyncEnabled)
            new BitmapFetchTask(this).execute(url);
        else
            postResult(fetchBitmap(url));
    }
}
