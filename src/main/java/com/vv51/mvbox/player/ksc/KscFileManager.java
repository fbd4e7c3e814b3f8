/*
 * Turns a song's KSC lyrics entry into a local file path, either an existing file or one
 * downloaded into the configured cache directory. getKscFile returns a path at once when the file
 * is already on disk. Otherwise it starts an HTTP download and returns an empty string, and the
 * path later reaches the caller through KscDownloadCallback and the stored KscFileCallback.
 * fileName and callback are shared with that download, so a newer request replaces them.
 * clearCache empties the cache directory.
 */
package com.vv51.mvbox.player.ksc;

import android.content.Context;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.download.DownloadController;
import com.vv51.mvbox.net.download.HttpDownloader;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class KscFileManager {
    /**
     * Package-private so KscDownloadCallback can log through it and reach the caller's callback.
     */
    Logger logger;
    KscFileCallback callback;
    private VVApplication app;
    private Context context;
    private ConfigSource settings;
    private String cacheDir;
    private String fileName;
    private Tools tools;

    public KscFileManager(Context ctx) {
        this.logger = new Logger(getClass().getName());
        this.callback = null;
        this.fileName = "";
        this.tools = null;
        this.tools = new Tools();
        this.context = ctx;
        initCacheDir();
    }

    /**
     * Returns the path of the cached KSC file, or starts its download and returns an empty string.
     */
    private String downloadKsc(String url) {
        String result = this.cacheDir + this.fileName;
        if (!new File(result).exists()) {
            DownloadController downloader = new HttpDownloader();
            downloader.setDownloadListener(new KscDownloadCallback(this));
            downloader.notifyDownload(url, this.cacheDir, this.fileName, 0L);
            result = "";
        }
        return result;
    }

    private void initCacheDir() {
        this.app = VVApplication.from(this.context);
        this.settings = this.app.getServiceContainer().getService(ConfigSource.class);
        // Ends in a slash so file names can be appended directly.
        this.cacheDir = this.settings.getKscCacheDir() + "/";
    }

    public String getKscFile(SongBase songBase, KscFileCallback kscFileCallback) {
        String localCache = "";
        String kscUrl = songBase.getKscUrl();
        this.callback = kscFileCallback;
        if (!StringUtils.isEmpty(kscUrl)) {
            String tmp = songBase.getOnlineSong().getKscUrl();
            if (!StringUtils2.isEmpty(tmp)) {
                // The online entry is split at ';': the first part is used as the download URL and
                // the second as a local file path.
                String[] data = tmp.split(";");
                if (data.length >= 2) {
                    localCache = data[1];
                    // A local path that no longer exists is dropped so the download branch runs.
                    if (!new File(localCache).exists()) {
                        localCache = null;
                    }
                    kscUrl = data[0];
                }
                // This branch also runs when the entry has fewer than two parts, in which case the
                // URL stays the one from songBase.getKscUrl().
                if (StringUtils2.isEmpty(localCache)) {
                    // The file name is the text after the last '/', so "host/a/b.ksc" becomes
                    // "b.ksc".
                    this.fileName = kscUrl.substring(kscUrl.lastIndexOf("/") + 1);
                    localCache = downloadKsc(kscUrl);
                }
            }
        }
        // Never null: a path when the file is on disk, otherwise an empty string.
        return localCache;
    }

    /**
     * Deletes each entry directly inside the cache directory and returns true whatever the outcome
     * of each deletion.
     */
    public synchronized boolean clearCache() {
        this.logger.info("clearKSC");
        File dir = new File(this.cacheDir);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    boolean bool_rc = files[i].delete();
                    this.logger.info("clearKSC ret delete:" + bool_rc);
                }
            }
        }
        return true;
    }
}
