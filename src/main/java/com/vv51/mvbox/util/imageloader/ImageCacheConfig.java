/*
 * Builds ImageViewLoader instances from a single shared settings object that is reused between
 * calls. getInstance resets that shared object and returns it, callers then adjust its size or
 * placeholder, and build copies the settings into a new loader and resets them again. Settings
 * persist between these calls, so getInstance and build bracket each configuration.
 */
package com.vv51.mvbox.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ImageCacheConfig {
	
	ImageCacheConfig(){
		reset();
	}
	
	public static ImageCacheConfig getInstance(){
		ImageCacheConfig config = ConfigHolder.defaultConfig;
		config.reset();
		return config;
	}
	
	private Bitmap.CompressFormat compressFormat = null;
	
	private int thumbWidth = 0;
	private int thumbHeight = 0;
	private int memoryCacheSize = 0;
	
	private Drawable placeholder = null;
	private ExtraConfig extraConfig = null;
	public static void setDefaultCacheSize(int size){
		ImageViewLoader.setDefaultCacheSize(size);
	}
	private void reset(){
		compressFormat = Bitmap.CompressFormat.PNG;
		this.thumbWidth = 200;
		this.thumbHeight = 200;
		// 128 * 1024 * 1024 = 134,217,728 bytes, which each built loader receives as its memory
		// cache size.
		this.memoryCacheSize = 128 * 1024 * 1024;
		// Resetting also changes the global ImageViewLoader default cache size to 2 MB (2 * 1024 *
		// 1024 = 2097152 bytes).
		setDefaultCacheSize(2 * 1024 * 1024);
		placeholder = null;
		extraConfig  = null;
	}
	
	public ImageViewLoader build(Context context){
		ImageViewLoader imageLoader = new ImageViewLoader(context, compressFormat);
		imageLoader.setDefaultDrawable(this.placeholder);
		imageLoader.setSize(this.thumbWidth, this.thumbHeight);
		imageLoader.setMemoryCacheSize(this.memoryCacheSize);
		imageLoader.setExtraConfig(this.extraConfig);
		// Resetting after build keeps one caller's size or placeholder from carrying over into the
		// next loader.
		reset();
		return imageLoader;
	}
	
	
	public void setSize(int width, int height){
		this.thumbWidth = width;
		this.thumbHeight = height;
	}
	
	public void setPlaceholder(Drawable placeholder){
		this.placeholder = placeholder;
	}
}
