package com.vv51.mvbox.selfview;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * 设置View接口回调
 * @see ViewActivityCallback#onViewClick(View, BaseFragmentActivity)
 */
public interface ViewActivityCallback extends ViewActivityListener
{
	/**
	 * Same shape as ViewActivityListener, so a callback can be handed to DialogActivity too.
	 */
	void onViewClick(View view, BaseFragmentActivity activity);
}
