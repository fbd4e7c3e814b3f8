/*
 * Requests each URL in the list through a network BitmapLoader, whose responses come back to
 * NetBitmapListener. Before each request, the URL is recorded in pendingUrls with the current
 * priority, so the listener can report that value along with the loaded bitmap.
 */
package com.vv51.mvbox.player;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapNetDownloader extends PlayController {

    com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(getClass().getName());
    
    
    private List<String> urls = null;
    private int index = 0;

    BitmapCallback callback = null;
    
    private NetBitmapListener loader = null;

    private boolean running = false;

    private com.vv51.mvbox.net.download.BitmapLoader bitmapLoader = null;
    private Integer priority = 0;

    /**
     * Shared with NetBitmapListener, which removes each URL when its response arrives; a
     * duplicated URL keeps only one entry, so its second response is reported with -1.
     */
    Map<String, Integer> pendingUrls = new ConcurrentHashMap<String, Integer>();
    
    private Context context;
    
    public BitmapNetDownloader(List<String> urls, 
    		BitmapCallback callback, Context context) {
    	this.urls = urls;
        this.callback = callback;
        this.context = context;
        initLoader();
    }
    
    private void initLoader()
    {
    	loader = new NetBitmapListener(this);
    	bitmapLoader = new com.vv51.mvbox.net.download.BitmapLoader(true, loader, context);
    }

    /**
     * 开始下载
     */
    @Override
    public void start() {
        log.info("startDownload");
        running = true;
        // Cancels requests left from any earlier start before issuing the new list.
        bitmapLoader.cancelAllTasks();
        index = 0;
        while (running && index < urls.size())
        {
            String url = urls.get(index);
            pendingUrls.put(url, priority);
            // Both branches issue the same request; only the first four URLs, indexes 0 to 3, are
            // logged.
            if (index <= 3)
            {
            	log.info("startDownload m_arrBitmapUrls.get(m_iCurrentBitmapPosition):" + url);
                bitmapLoader.getBitmap(url, true);
            } else
            {
            	bitmapLoader.getBitmap(url, true);
            }
            index++;
        }
    }

    @Override
    public void setIndex(int i) {
        priority = i;
    }

    /**
     * 设置播放列表
     *
     * @param urls
     *            播放列表
     */
    @Override
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /**
     * 停止下载
     */
    @Override
    public void stop() {
        running = false;
        bitmapLoader.cancelAllTasks();
    }
    
}
