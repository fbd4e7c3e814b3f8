/*
 * Paging state for the shares list request: keyword, page, pageSize (30 by default) and hasMore.
 * buildParams turns the first three into a URL through the ConfigSource given to setParams.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

class ShareInfoListRequestParams {
    /**
     * Starts false. MySharesLoadCallback sets it true when a page has fewer than 30 items, and the
     * done runnables then turn footer pulling off.
     */
    boolean hasMore;
    String filter;
    String keyword;
    int page;
    int pageSize;
    ConfigSource request;
    final MySharesActivity activity;

    ShareInfoListRequestParams(MySharesActivity activity) {
        this.activity = activity;
        hasMore = false;
        filter = "";
        keyword = "";
        page = 0;
        pageSize = 30;
    }

    /**
     * request must be set through setParams first. Values go in the order keyword, page, pageSize,
     * for example "", 0, 30.
     */
    public String buildParams() {
        List list = new ArrayList();
        list.add(keyword);
        list.add(page);
        list.add(pageSize);
        return request.buildListUrl(list);
    }

    public void setParams(ConfigSource request,
                          String keyword,
                          int pageIndex,
                          int size)
    {
        this.request = request;
        this.keyword = keyword;
        page = pageIndex;
        pageSize = size;
    }

}
