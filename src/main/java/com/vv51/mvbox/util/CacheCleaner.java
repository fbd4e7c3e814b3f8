/*
 * Clears three local caches in a fixed order: the KscFileManager cache, then the BitmapLoader
 * cache, then the temp directory. It runs either on the caller's thread or through
 * RunnableExecutor, with the result passed to a CacheClearListener. The clearing flag makes a call
 * that arrives during a clear return false without doing any work.
 */
package com.vv51.mvbox.util;

import android.content.Context;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.download.BitmapLoader;
import com.vv51.mvbox.player.ksc.KscFileManager;

import java.io.File;

/**
 * 缓存数据清理类（清理本地缓存，如果缓存未清理成功可重复清理，如果已经正在清理中，则不再清理）
 */
public class CacheCleaner
{
    Logger logger = new Logger(this.getClass().getName());
    private Context context;
    
    boolean clearing = false;// 标记是否正在清理中
    
    public CacheCleaner(Context context)
    {
        this.context = context;
    }
    
    private boolean clearKscCache()
    {
        logger.info("clearKscCache");
        KscFileManager kscFileManager = new KscFileManager(context);
        return kscFileManager.clearCache();
    }
    
    /**
     * Deletes only the direct entries of the configured temp directory, and a subdirectory that is
     * not empty fails to delete and stays. Returns true whatever the deletes return. context must
     * be a BaseFragmentActivity for the cast.
     */
    private boolean clearTemp()
    {
        logger.info("clearTemp");
        BaseFragmentActivity activity = (BaseFragmentActivity)context;
        ConfigSource config = activity.getService(ConfigSource.class);
        String root = config.getTempDir();
        
        File dir = new File(root);
        if (!dir.exists())
        {
            return true;
        }
        
        File[] files = dir.listFiles();
        if (files != null && files.length > 0)
        {
            for (int i = 0; i < files.length; i++)
            {
                File file = files[i];
                if (file != null && file.exists())
                {
                    boolean ret = file.delete();
                    logger.info("clearCache ret delete: " + ret);
                }
            }
        }
        
        return true;
    }
    
    private boolean clearBitmapCache()
    {
        logger.info("clearBitmapCache");
        BitmapLoader loader = new BitmapLoader(context);
        return loader.clearBitmapCache();
    }
    
    CacheClearListener listener;
    
    public void setListener(CacheClearListener cacheClearListener)
    {
        this.listener = cacheClearListener;
    }
    
    /**
     * The results of the three steps are ignored: true means they ran, and false means another
     * clear was in progress.
     */
    public boolean clearCache()
    {
        logger.info("clearCache");
        if (clearing == false)
        {
            clearing = true;
        }
        else
        {
            return false;
        }
        
        clearKscCache();
        clearBitmapCache();
        clearTemp();
        clearing = false;
        return true;
    }
    
    /**
     * setListener must be called first, because the task calls the listener without a null check.
     */
    public void asyncClearCache()
    {
        logger.info("asyncClearCache");
        RunnableExecutor.submit(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onClearFinished(clearCache());
            }
        });
    }
    
}
