/*
 * Base fragment for login screens that supplies keyboard hiding, a network check and a
 * network-failure message. The host activity is either set through setHostActivity or taken lazily
 * from getActivity. onCreate uses it, only on a fresh creation, to look up the NetworkChecker
 * service and load the failure string, so isNetworkAvailable and networkErrorMessage need onCreate
 * to have run without saved state.
 */
package com.vv51.mvbox.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.log.Logger;

import net.m618070.k70e43.R;

public abstract class BaseLoginFragment extends Fragment {
	Logger logger = new Logger(getClass().getName());

	/**
	 * 隐藏软键盘
	 * 
	 * @param view
	 *            :传入的视图
	 */
	protected void hideKeyboard(View view) {
		logger.debug("hideKeyboard");
		if (hostActivity == null) {
			hostActivity = (BaseFragmentActivity) getActivity();
		}
		// The input method manager is looked up again on every call and kept in the protected
		// field, where subclasses can reach it.
		inputMethodManager = (InputMethodManager) hostActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
	}

	/**
	 * 隐藏软键盘用的输入法管理器
	 */
	protected InputMethodManager inputMethodManager;

	private BaseFragmentActivity hostActivity;

	/**
	 * 设置父Activity
	 * 
	 * @param hostActivity
	 *            :父Activity
	 */
	public void setHostActivity(BaseFragmentActivity hostActivity) {
		this.hostActivity = hostActivity;
	}

	protected abstract void initData();

	/**
	 * 检测网络是否可用
	 */
	protected boolean isNetworkAvailable() {
		logger.debug("isNetworkAvailable");
		return networkMonitor.isConnected();
	}

	/**
	 * 网络监测
	 */
	private NetworkChecker networkMonitor;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			logger.debug("onCreate");
			// The checker is fetched only once per instance; a later onCreate on the same instance
			// keeps the first one.
			if (networkMonitor == null) {
				if (hostActivity == null) {
					hostActivity = (BaseFragmentActivity) getActivity();
				}
				if (hostActivity != null) {
					networkMonitor = hostActivity.getService(NetworkChecker.class);
				}
			}
			networkErrorMessage = hostActivity
					.getString(R.string.http_network_failure);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.debug("onResume");
	}

	/**
	 * 网络问题提示消息
	 */
	protected String networkErrorMessage;

}
