/*
 * Contract for the welcome step: initialize it with a context and settings, then check whether
 * navigation should be shown and show it.
 */
package com.vv51.mvbox.welcome;

import android.content.Context;

import com.vv51.mvbox.module.AppSettings;

public interface WelcomeTask {
    /**初始化*/
	void initialize(Context context, AppSettings navInfo);
	/**获取是否需要显示*/
	boolean shouldShowNav();
	/**显示*/
	void showNav();
}
