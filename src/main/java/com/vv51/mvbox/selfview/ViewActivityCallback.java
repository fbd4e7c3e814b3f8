package com.vv51.mvbox.selfview;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * 设置View接口回调
 * @see ViewActivityCallback#onViewClick(View, BaseFragmentActivity)
 */
public interface ViewActivityCallback 
{
	/**
	 * Same shape as ViewActivityListener, but kept as its own type.
	 */
	void onViewClick(View view, BaseFragmentActivity activity);
}
