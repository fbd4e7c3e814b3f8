/*
 * Holds the paging state for the comment list and turns it into a request URL. The constructor
 * starts at page 0 with 30 items per page. setup replaces every field and clears loaded. nextPage
 * and prevPage move the page index, and buildUrl asks the config source for the URL from user id,
 * type, offset and page size. setup must run before buildUrl, because urlBuilder is only assigned
 * there.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

class CommentPageParams {
	private ConfigSource urlBuilder;
	
	final MySharesInfoActivity activity;
	
	private String userId; //用户ID
	private int type; //类型
	int pageIndex; //第几页
	public int pageSize; //每页数量
	boolean loaded; //是否已经加载
	
	CommentPageParams(MySharesInfoActivity activity) {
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
	 * Clears loaded, so the page set up here counts as not yet fetched, even if the same values
	 * were loaded before.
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
	 * Never goes below page 0, so calling it on page 0 leaves the index at 0.
	 */
	public void prevPage() {
		this.pageIndex--;
		if (this.pageIndex < 0) {
			this.pageIndex = 0;
		}
	}
	
	public String buildUrl() {
		List<Object> params = new ArrayList<Object>();
		params.add(this.userId);
		params.add(this.type);
		// The offset is pageIndex times pageSize, so page 3 with a page size of 30 gives offset
		// 90.
		params.add(this.pageIndex * this.pageSize);
		params.add(this.pageSize);
		return urlBuilder.getCommentListUrl(params);
	}
}
