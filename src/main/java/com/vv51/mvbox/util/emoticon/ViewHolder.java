/*
 * Stored as a cell view's tag so reuse skips findViewById.
 */
package com.vv51.mvbox.util.emoticon;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Cached child views of one grid cell.
 */
class ViewHolder {
	public ImageView image;
	public LinearLayout layout;
}
