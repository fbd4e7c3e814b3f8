/*
 * Fetches space video work info over the network. A caller stores its ResultListener with
 * onLoaded, then calls onError with a work id to send a GET to the URL that ConfigSource builds
 * from that id. The reply goes to one SpaceAvNetCallback built in the constructor, which holds
 * this loader and so reaches the package-visible activity and callback.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载进入个人空间的视频作品
 * 
 
 */
public class SpaceAvWorkInfoLoader implements LoadListener {

	/** 配置文件服务 */
	private final ConfigSource service;
	/** 网络请求监听器 */
	private final AbstractResponseListener netCallback;
	/** 上下文层次的引用 */
	final BaseFragmentActivity activity;
	/** 通知数据结果的回调 */
	ResultListener callback;

	public SpaceAvWorkInfoLoader(BaseFragmentActivity context) {
		service = context.getService(ConfigSource.class);
		activity = context;

		netCallback = new SpaceAvNetCallback(this);
	}

	@Override
	public void onLoaded(ResultListener listener) {
		callback = listener;
	}

	/**
	 * Despite the name, this starts the request for the given work id; results arrive in
	 * SpaceAvNetCallback.
	 */
	@Override
	public void onError(String id) {
		// 构造url
		List<Object> conditions = new ArrayList<Object>();
		conditions.add(id);
		// The id is the only URL condition.
		String url = service.buildRequestUrl(conditions);

		// Set the callback through onLoaded before this request is sent, because the response path
		// calls it unconditionally.
		NetRequest client = new NetRequest(true, true, activity);
		client.get(url, netCallback);
	}

}
