/*
 * Receives image-load results for FindListAdapter's loader: a loaded drawable is set on the view,
 * and a failure is retried once using the URL that getView stored in the view's tag.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.vv51.mvbox.util.imageloader.ImageLoadListener;

import net.m618070.k70e43.R;

/**
 * 图片加载回调
 */
class FindImageCallback implements ImageLoadListener {
    final FindListAdapter owner;
    
    FindImageCallback(FindListAdapter owner) {
        this.owner = owner;
    }
    
	@Override
	public void onImageLoaded(ImageView img, Uri uri, Drawable d) {

		img.setImageDrawable(d);
	}

	
	@Override
	public void onLoadFailed(ImageView img, Uri uri, Drawable drawable) {
		
			// 没有记录的地址时显示默认颜色，否则清除记录后重新加载一次。
    	    String failUrl = (String)img.getTag();
    	    // Clearing the tag before retrying means a second failure finds null and shows the
    	    // default color, so each bind retries at most once.
    	    if (failUrl == null) {
    		   img.setImageResource(R.color.img_default_color);
    	    } else {
    	    	img.setTag(null);
    		    owner.imageLoader.displayImage(img, failUrl);
    	    }
	}
}
