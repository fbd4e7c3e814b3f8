/*
 * Process-wide singleton that keeps drawables loaded from resources in a map keyed by resource id.
 * Each drawable is held through a SoftReference, so the garbage collector can reclaim it when
 * memory runs low. getDrawable removes reclaimed entries before each lookup once the map holds 500
 * entries. It forces that removal after an OutOfMemoryError.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vv51.mvbox.log.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * drawable资源缓存，使用软引用，避免因缓存而导致内存不足
 */
class DrawableCache
{
    private final Logger logger = Logger.getLogger(getClass());

    private static DrawableCache instance = new DrawableCache();

    private DrawableCache()
    {
    }

    /**
     * Return the singleton instance
     * 
     * @return the instance
     */
    public static DrawableCache getInstance()
    {
        return instance;
    }

    private final Map<Integer, SoftReference<Drawable>> drawableCache = new HashMap<Integer, SoftReference<Drawable>>();

    /**
     * 清除已被回收的软引用；forceEvict为true或缓存数量达到上限时才执行
     */
    private void evictCleared(boolean forceEvict)
    {
        // Below 500 entries the scan is skipped unless forced, so the full pass runs only on a
        // large map.
        if (!forceEvict && drawableCache.size() < 500)
        {
            return;
        }

        for (Iterator<Map.Entry<Integer, SoftReference<Drawable>>> it = drawableCache.entrySet().iterator(); it.hasNext();)
        {
            final Map.Entry<Integer, SoftReference<Drawable>> entry = it.next();
            final SoftReference<Drawable> ref = entry.getValue();
            if (ref.get() == null)
            {
                /*
                 * The softly reachable object has been garbage collected. Remove the entry from the cache.
                 */
                it.remove();
            }
        }
    }

    /**
     * The map is read only when cache is false. When cache is true, the drawable is always loaded
     * from resources and replaces any stored entry. A load exception gives null.
     */
    public Drawable getDrawable(Context context, int resId, boolean cache)
    {
        evictCleared(false);

        Drawable ret = null;

        if (!cache)
        {
            SoftReference<Drawable> ref = drawableCache.get(Integer.valueOf(resId));
            if (null != ref)
            {
                ret = ref.get();
            }
        }

        // 未取到时重新获取，需要缓存时放入缓存
        if (null == ret)
        {
            try
            {
                ret = context.getResources().getDrawable(resId);
                if (cache)
                {
                    drawableCache.put(Integer.valueOf(resId), new SoftReference<Drawable>(ret));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
                System.gc();
                evictCleared(true);
                return ret;
            }
        }
        return ret;
    }
}
