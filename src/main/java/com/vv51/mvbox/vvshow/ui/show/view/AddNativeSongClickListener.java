/*
 * Opens the screen for adding local songs when its view is clicked, launching it from the owning
 * panel's activity.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.my.nativemusic.AddToNativeSongActivity;

/**
 * 添加本地音乐文件的点击事件处理
 */

class AddNativeSongClickListener implements View.OnClickListener {
	final NativeSongPanel panel;

	public AddNativeSongClickListener(NativeSongPanel instance) {
		panel = instance;
	}

	@Override
	public void onClick(View v) {
		// The panel's activity is read at click time, so it must be set before the first click.
		Intent intent = new Intent(panel.activity, AddToNativeSongActivity.class);
		panel.activity.startActivity(intent);
	}
}
