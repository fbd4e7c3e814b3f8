/*
 * Holds the paging state for the share (praise) list and turns it into a request URL. It starts at
 * page 0 with 30 items per page. buildUrl sends user id, type, offset (pageIndex times pageSize)
 * and page size to getShareListUrl. setup must run first, since it is the only place that assigns
 * urlBuilder.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

class SharePageParams {
	private ConfigSource urlBuilder;
	
	final MySharesInfoActivity activity;
	String userId;			//用户id
	int type;
	int pageIndex;		//当前页码
	int pageSize;			//每页数量
	boolean loaded;		//此页是否加载过

	SharePageParams(MySharesInfoActivity activity) {
		this.activity = activity;
		this.loaded = false;
		this.userId = "";
		this.pageIndex = 0;
		this.pageSize = 30;
	}

	public void nextPage() {
		this.pageIndex++;
	}

	/**
	 * Replaces all paging values and clears loaded, so the new page is fetched again.
	 */
	public void setup(ConfigSource urlBuilder, String userId, int type, int pageIndex, int pageSize) {
		this.urlBuilder = urlBuilder;
		this.userId = userId;
		this.type = type;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.loaded = false;
	}

	/**
	 * Clamped at 0, so calling it on the first page keeps the index at 0.
	 */
	public void prevPage() {
		pageIndex--;
		if (this.pageIndex < 0) {
			this.pageIndex = 0;
		}
	}

	public String buildUrl() {
		List<Object> params = new ArrayList<Object>();
		params.add(userId);
		params.add(type);
		// The offset is pageIndex times pageSize.
		params.add(pageIndex * pageSize);
		params.add(pageSize);
		return urlBuilder.getShareListUrl(params);
	}
}
