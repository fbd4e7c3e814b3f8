/*
 * Caches the views of one LinkmanPersonAdapter row, plus the position it was last bound to. The
 * adapter compares that position to reset the photo when the row is reused.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.selfview.CareButton;

class LinkmanPersonHolder {
	final LinkmanPersonAdapter adapter;
	ImageView signIcon;
	ImageView photo;
	TextView  nameText;
	ImageView genderIcon;
	CareButton careButton;
	ImageView  levelIcon;
	View divider;
	// 当前绑定的位置
	int position;
	
	LinkmanPersonHolder(LinkmanPersonAdapter adapter) {
		this.adapter = adapter;
		signIcon = null;
		photo = null;
		nameText = null;
		genderIcon = null;
		careButton = null;
	} 
}
