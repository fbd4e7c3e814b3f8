/*
 * Sets resource drawables on views through DrawableCache, with overloads that default cache to
 * false. A drawable that fails to load leaves the view unchanged.
 */
package com.vv51.mvbox.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ViewDrawableHelper
{
    public static Drawable getDrawable(Context context, int resId)
    {
        return getDrawable(context, resId, false);
    }
    
    public static Drawable getDrawable(Context context, int resId, boolean cache)
    {
        return DrawableCache.getInstance().getDrawable(context, resId, cache);
    }
    
    public static void setBackground(Context context, View view, int resId)
    {
        setBackground(context, view, resId, false);
    }
    
    @SuppressLint("NewApi")
    public static void setBackground(Context context, View view, int resId, boolean cache)
    {
        // A null view is ignored before any drawable is loaded.
        if (view == null)
        {
            return;
        }
        
        Drawable drawable = getDrawable(context, resId, cache);
        if (drawable == null)
        {
            return;
        }
        
        // View.setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (DeviceUtils.getSdkVersion() < 16)
        {
            view.setBackgroundDrawable(drawable);
            return;
        }
        
        view.setBackground(drawable);
        return;
    }
    
    public static void setImageDrawable(Context context, ImageView imageView, int resId)
    {
        setImageDrawable(context, imageView, resId, false);
    }
    
    /**
     * Unlike setBackground, this checks only the drawable, so imageView must not be null.
     */
    public static void setImageDrawable(Context context, ImageView imageView, int resId, boolean cache)
    {
        Drawable drawable = getDrawable(context, resId, cache);
        if (drawable == null)
        {
            return;
        }
        
        imageView.setImageDrawable(drawable);
        return;
    }
}
