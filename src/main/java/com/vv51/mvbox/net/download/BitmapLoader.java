/*
 * Loads images by URL on background pools and reports each bitmap to one shared listener together
 * with its URL. getBitmap wraps a URL in a BitmapLoadTask and queues it on either the shared pool
 * or a single-thread pool; every task calls loadBitmap, then postResult. loadBitmap is
 * synchronized, so loads from both pools run one at a time and also exclude clearBitmapCache.
 * Downloads are saved under the config cache directory and decoded from there.
 */
package com.vv51.mvbox.net.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.ErrorTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapLoader {

    private Logger log;
    private final int corePoolSize = 1;
    private final ThreadPoolExecutor threadPool;
    private final ThreadPoolExecutor serialThreadPool;
    /**
     * Tasks handed to each pool, kept so cancelAllTasks can pull still-queued ones; finished tasks
     * stay in these lists until cancelAllTasks clears them.
     */
    private final List<Runnable> concurrentTasks;
    private final List<Runnable> serialTasks;
    private boolean sync = false;
    /**
     * Set only by the three-argument constructor; postResult invokes it for every finished task.
     */
    private ResponseListener listener = null;
    private Context context = null;
    private ConfigSource urlConfig;
    private String cacheDir;
    private VVApplication application;
    private StatsReporter statisticsManager;

    public BitmapLoader(Context context) {
        log = new Logger(this.getClass().getName());
        threadPool = new ThreadPoolExecutor(corePoolSize, 10, 6L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        serialThreadPool = new ThreadPoolExecutor(1, 1, 6L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        concurrentTasks = new ArrayList<>();
        serialTasks = new ArrayList<Runnable>();
        this.context = context;
        init();
    }

    public BitmapLoader(boolean sync, ResponseListener listener, Context context) {
        log = new Logger(this.getClass().getName());
        threadPool = new ThreadPoolExecutor(corePoolSize, 10, 6L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        serialThreadPool = new ThreadPoolExecutor(1, 1, 6L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        concurrentTasks = new ArrayList<>();
        serialTasks = new ArrayList<Runnable>();
        this.sync = sync;
        this.listener = listener;
        this.context=context;
        init();
    }

    /**
     * Returns null for an empty or malformed URL, a connection failure, or a status other than 200
     * or 304; failures are printed or logged, not thrown.
     */
    final synchronized Bitmap loadBitmap(String url) {
        Bitmap bmp = null;
        log.info("bitmap bmwork httpUrl:" + url);
        if (StringUtils2.isEmpty(url)) {
            return bmp;
        }
        //http://site/a/b.jpg
        //site/a/b.jpg
        if (url.charAt(0) != '/' && !url.startsWith("http://") && !url.startsWith("https://"))
            url = urlConfig.getBaseUrl() + url;

        int extIndex = url.lastIndexOf(".");
        String cacheUrl = (extIndex > url.lastIndexOf("/") && url.indexOf("?") < 0)
                ? url.substring(0, extIndex) : url;

        log.info("bitmap bmwork cacheUrl:"+cacheUrl);

        File cacheFile = new File(cacheDir, URLEncoder.encode(cacheUrl));
        // A cached file is decoded and returned without a network request, so the server is never
        // asked whether the image has changed.
        if (cacheFile.exists()) {
            try {
                bmp = BitmapUtil
                        .loadScaledBitmap(cacheFile.getAbsolutePath(), (Activity) context, 1);
            } catch (Exception e) {
                log.error(e.getMessage());
                e.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                System.gc();
                try {
                    bmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bmp;
        }


        URL httpUrl = null;
        try {
            httpUrl = new URL(url);// /site/a/b.jpg不符合协议的url会抛出异常
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return bmp;
        }
        log.info("bitmap url:" + httpUrl);

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) httpUrl.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return bmp;
        }

        conn.setConnectTimeout(3000);//set the time out interval:3000ms

        int code = 0;

        String key = cacheUrl;
        if (cacheFile.exists()) {
            log.info("cacheFile.exists");
            log.info("cacheFile path:" + cacheFile.getAbsolutePath());
            log.info("cache lastModified time :" + cacheFile.lastModified());
            conn.setIfModifiedSince(cacheFile.lastModified());
        }


        try {
            // A failed request leaves code at 0, which matches neither branch below, so null is
            // returned.
            code = conn.getResponseCode();
        } catch (IOException e1) {
            e1.printStackTrace();
        }catch (Exception e2) {
            e2.printStackTrace();
            // Only non-IO exceptions are reported to statistics, tagged with the device ID, app
            // version name and device model joined into one string.
            statisticsManager.logTimedExtra(ErrorTag.getValue(),1,0,
                    DeviceUtils.getDeviceId(context)+DeviceUtils.getVersionName(context)+
                            DeviceUtils.getDeviceModel());
        }
        log.info("get bitmap code:" + code);
        // On 200 the body overwrites the cache file and is decoded from disk; a failed copy leaves
        // no file behind, so the next call downloads again.
        if (code == 200) {
            InputStream inputStream = null;
            try {
                inputStream = conn.getInputStream();
                if (StreamFileWriter.writeStreamToFile(inputStream, cacheFile))
                    bmp = BitmapUtil
                            .loadScaledBitmap(cacheFile.getAbsolutePath(),
                                    (Activity) context, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e2) {
                e2.printStackTrace();
                log.error(e2.getMessage());
            } finally {
                if (inputStream != null)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        } else if (code == 304) {
            // A 304 reuses the existing cache file instead of a body.
            log.info("code:304");
            try {
                bmp = BitmapUtil
                        .loadScaledBitmap(cacheFile.getAbsolutePath(), (Activity) context, 1);
            } catch (Exception e1) {
                e1.printStackTrace();
                log.error(e1.getMessage());
            }
        }
        return bmp;
    }

    void postResult(Bitmap result, String url) {
        log.info("postEvent, result : " + result);
        // Reports eSuccessful only for a non-null bitmap, otherwise eNone, and passes the URL the
        // task was created with rather than the base-prefixed form.
        listener.onGetBitmapReponse(result != null ? NetStatus.eSuccessful : NetStatus.eNone, url, result);
    }

    /**
     * The context must resolve to a VVApplication whose service container supplies ConfigSource
     * and StatsReporter; both constructors call this last.
     */
    private void init() {
        application = VVApplication.from(context);
        urlConfig = application.getServiceContainer().getService(ConfigSource.class);
        cacheDir = urlConfig.getCacheDir() + "/";
        statisticsManager = application.getServiceContainer().getService(StatsReporter.class);
    }

    /**
     * concurrent picks the shared pool; otherwise tasks run in submission order on the
     * single-thread pool. Either way they still take turns inside loadBitmap.
     */
    public void getBitmap(String url, boolean concurrent) {
        log.info("http_getBitmap : " + url);
        BitmapLoadTask task = new BitmapLoadTask(this, url);
        if (concurrent) {
            concurrentTasks.add(task);
            threadPool.execute(task);
        } else {
            serialTasks.add(task);
            serialThreadPool.execute(task);
        }

    }

    /**
     * Deletes only direct children of the cache directory and returns true whatever each delete
     * reports; being synchronized, it waits for any load in progress.
     */
    public synchronized boolean clearBitmapCache() {
        log.info("clearBitmapCache");

        File file = new File(this.cacheDir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File deleteFile = files[i];
                    if (deleteFile != null && deleteFile.exists()) {
                        boolean delRet = deleteFile.delete();
                        log.info("clearCache ret delete:" + delRet);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Removes tasks still waiting in the pool queues; tasks already running finish and still call
     * the listener. Both tracking lists are then emptied.
     */
    public void cancelAllTasks() {
        log.info("clearAllTask");
        for (Runnable i : concurrentTasks
                ) {
            threadPool.remove(i);
        }
        for (Runnable i : serialTasks
                ) {
            serialThreadPool.remove(i);
        }
        concurrentTasks.clear();
        serialTasks.clear();
    }
}
