/*
 * Prepares the app at startup. onCreate creates the root, cache, temp and filter directories named
 * by ConfigSource. It sets up the Tools globals (debug flag, channel header, app name, user agent,
 * version and device id) and copies four filter lookup assets into the filter directory when they
 * are not already there. setContext and setServiceFactory must both run before onCreate, because
 * onCreate reads the context and fetches ConfigSource from the factory. ServiceManager calls
 * setServiceFactory in its constructor and setContext in attachContext.
 */
package com.vv51.mvbox.service;

import android.content.Context;
import android.os.Build;

import com.vv51.mvbox.Tools;
import com.vv51.mvbox.analytics.ChannelProvider;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class AppInitializer implements ServiceFactoryAware, ServiceComponent {
    private Logger log = new Logger(getClass().getName());
    private Context context = null;
    private ServiceFactory serviceFactory = null;

    /**
     * Copies the asset only when nothing exists at localPath, so an existing file is never
     * overwritten. I/O errors are printed, not rethrown.
     */
    private void copyAssetIfMissing(String assetName, String localPath) {
        if (new File(localPath).exists()) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            out = new FileOutputStream(localPath);
            in = this.context.getAssets().open(assetName);
            // Streams the asset in 1024-byte chunks until read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[1024];
            int read = in.read(buffer);
            while (read > 0) {
                out.write(buffer, 0, read);
                read = in.read(buffer);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy succeeded.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        ConfigSource cfg = this.serviceFactory.getService(ConfigSource.class);
        File rootDir = new File(cfg.getRootDir());
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        File cacheDir = new File(cfg.getCacheDir());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File tempDir = new File(cfg.getTempDir());
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Tools.init(this.context);
        Tools.checkContext(this.context);
        Tools.setDebugFlag(true);
        Tools.isWhatXian(cfg.getXianType());
        Tools.isWhatProc(true);
        // The header line ends in CRLF; for example, a channel value C gives "X-CHANNEL: C\r\n".
        Tools.setExHeader("X-CHANNEL: " + ChannelProvider.getInstance(this.context).getChannel() + "\r\n");
        Locale based = this.context.getResources().getConfiguration().locale;
        this.log.info("JniTools:onCreate, set appname&version");
        Tools.setAppName(cfg.getAppName());
        // Builds a string such as "(Brand Model; Android 9; en_US)" from the device build fields
        // and the current locale.
        Tools.setUserAgent(String.format("(%s; %s; %s)", new Object[]{Build.BRAND + " " + Build.MODEL, "Android " + Build.VERSION.RELEASE, based.getLanguage() + "_" + based.getCountry()}));
        Tools.setVersion(DeviceUtils.getVersionName(this.context));
        this.log.info("JniTools:onCreate, setted appname&version");
        this.log.info("JniToos:onCreate, setting xcid");
        String xcid = DeviceUtils.getDeviceId(this.context);
        // Falls back to the MAC address when no device id is available.
        if (xcid == null) {
            xcid = DeviceUtils.getMacAddress(this.context);
        }
        Tools.setXcid(xcid);
        this.log.info("JniTools:onCreate, setted xcid : " + DeviceUtils.getDeviceId(this.context));
        File filterDir = new File(cfg.getFilterDir());
        if (!filterDir.exists()) {
            // mkdir creates only the last directory level, so its parent must already exist.
            filterDir.mkdir();
        }
        // The file names are appended straight to getFilterDir, so that path is expected to end
        // with a separator.
        copyAssetIfMissing("lookup_amatorka.rgba", cfg.getFilterDir() + "lookup_amatorka.rgba");
        copyAssetIfMissing("lookup_miss_etikate.rgba", cfg.getFilterDir() + "lookup_miss_etikate.rgba");
        copyAssetIfMissing("lookup_soft_elegance_1.rgba", cfg.getFilterDir() + "lookup_soft_elegance_1.rgba");
        copyAssetIfMissing("lookup_soft_elegance_2.rgba", cfg.getFilterDir() + "lookup_soft_elegance_2.rgba");
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory factory) {
        this.serviceFactory = factory;
    }
}
