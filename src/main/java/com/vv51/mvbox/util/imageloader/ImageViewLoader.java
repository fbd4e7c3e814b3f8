/*
 * Each display call registers the view in a weak map, builds options from this loader's default
 * drawable and fade choice, and starts a Universal Image Loader task whose Callback reports to the
 * listener. The library's singleton is set up lazily in loader() by whichever loader first needs
 * it, so the memory size and disk format are fixed then and later loaders cannot change them.
 * release cancels every view still in the map and drops the listener.
 */
package com.vv51.mvbox.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images from URLs into views through Universal Image Loader. Each loader keeps its own
 * default drawable, thumbnail size and listener; the memory and disk caches are shared.
 */
public class ImageViewLoader {

    /**
     * 2 MB (2,097,152 bytes); read only when the shared caches are first set up and no per-loader
     * size was given.
     */
    private static int defaultCacheSize = 2 * 1024 * 1024;

    private final Context context;
    private final Bitmap.CompressFormat compressFormat;
    private Drawable defaultDrawable = null;
    private int maxWidth = 0;
    private int maxHeight = 0;
    /**
     * Zero or less falls back to defaultCacheSize; it has no effect once the caches exist.
     */
    private int memoryCacheSize = 0;
    private ExtraConfig extraConfig = null;
    private ImageLoadListener listener = null;
    // Views this loader is filling, so release() can stop them.
    private final Map<ImageView, Boolean> views = new WeakHashMap<>();

    public ImageViewLoader(Context context, Bitmap.CompressFormat compressFormat) {
        // The application context is kept when there is one, so a loader built from an activity
        // does not hold that activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.compressFormat = compressFormat;
    }

    public static void setDefaultCacheSize(int size) {
        defaultCacheSize = size;
    }

    public void setDefaultDrawable(Drawable drawable) {
        this.defaultDrawable = drawable;
    }

    public void setSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
    }

    public void setMemoryCacheSize(int size) {
        this.memoryCacheSize = size;
    }

    public void setExtraConfig(ExtraConfig extraConfig) {
        this.extraConfig = extraConfig;
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public void displayImage(ImageView view, String url) {
        // Uses the size from setSize as it is at call time.
        displayImage(view, url, false, maxWidth, maxHeight);
    }

    /**
     * With fadeIn the image fades in once loaded.
     */
    public void displayImage(ImageView view, String url, boolean fadeIn) {
        displayImage(view, url, fadeIn, maxWidth, maxHeight);
    }

    /**
     * Decodes the image at most width x height; 0 uses the view's own size.
     */
    public void displayImage(ImageView view, String url, boolean fadeIn, final int width, final int height) {
        if (view == null) {
            return;
        }
        synchronized (views) {
            // Views stay in the map after their load ends, until release or garbage collection
            // drops them.
            views.put(view, Boolean.TRUE);
        }
        loader().displayImage(url, new ImageViewAware(view) {
            @Override
            public int getWidth() {
                // A positive width caps decoding and 0 falls back to the view's own size, so 200
                // by 0 decodes at most 200 wide and within the view's height.
                return width > 0 ? width : super.getWidth();
            }

            @Override
            public int getHeight() {
                return height > 0 ? height : super.getHeight();
            }
        }, options(fadeIn), new Callback(view));
    }

    public void cancelDisplay(ImageView view) {
        if (view != null) {
            loader().cancelDisplayTask(view);
        }
    }

    /**
     * Stops the view's load and shows the default drawable.
     */
    public void clear(ImageView view) {
        if (view != null) {
            cancelDisplay(view);
            // A null defaultDrawable leaves the view empty.
            view.setImageDrawable(defaultDrawable);
        }
    }

    public void release() {
        List<ImageView> pending;
        synchronized (views) {
            // Keys are copied and the map cleared under the lock; the cancels run outside it.
            pending = new ArrayList<>(views.keySet());
            views.clear();
        }
        for (ImageView view : pending) {
            cancelDisplay(view);
        }
        // Loads still finishing after this report to no listener.
        listener = null;
    }

    /**
     * Returns the image already in memory for the URL, or null.
     */
    public Drawable getCachedDrawable(String url) {
        if (url == null) {
            return null;
        }
        // Any cached size of the URL matches; the first bitmap found is used.
        List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, loader().getMemoryCache());
        return bitmaps.isEmpty() ? null : new BitmapDrawable(context.getResources(), bitmaps.get(0));
    }

    private DisplayImageOptions options(boolean fadeIn) {
        // Built per call, so a later setDefaultDrawable changes only later displays.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(fadeIn ? new FadeInBitmapDisplayer(300) : new SimpleBitmapDisplayer())
                .build();
    }

    // The first loader to display sets up the shared caches, with its own format and size.
    private ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        // The class lock keeps two loaders from both setting up the shared instance.
        synchronized (ImageViewLoader.class) {
            if (!loader.isInited()) {
                File dir = StorageUtils.getCacheDirectory(context);
                UnlimitedDiscCache diskCache = new UnlimitedDiscCache(new File(dir, "images"));
                diskCache.setCompressFormat(compressFormat);
                int cacheSize = memoryCacheSize > 0 ? memoryCacheSize : defaultCacheSize;
                // Capped at an eighth of the heap: with a 64 MB limit a 16 MB request becomes 8
                // MB, while the 2 MB default stays.
                cacheSize = (int) Math.min(cacheSize, Runtime.getRuntime().maxMemory() / 8);
                loader.init(new ImageLoaderConfiguration.Builder(context)
                        .memoryCache(new LruMemoryCache(cacheSize))
                        .diskCache(diskCache)
                        .build());
            }
        }
        return loader;
    }

    private class Callback extends SimpleImageLoadingListener {
        private final ImageView view;

        Callback(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoadingComplete(String uri, View v, Bitmap bitmap) {
            // Copied to a local so a release during the call cannot null it between check and use.
            ImageLoadListener l = listener;
            if (l != null) {
                // Reports the ImageView this load was started for, not the View the library
                // passes.
                l.onImageLoaded(view, uri == null ? null : Uri.parse(uri),
                        new BitmapDrawable(context.getResources(), bitmap));
            }
        }

        @Override
        public void onLoadingFailed(String uri, View v, FailReason reason) {
            ImageLoadListener l = listener;
            if (l != null) {
                // The drawable reported is this loader's current default, not one built from a
                // bitmap.
                l.onLoadFailed(view, uri == null ? null : Uri.parse(uri), defaultDrawable);
            }
        }
    }
}
