/*
 * A pager for the fans list. buildQuery collects the pager's prefix, start index and page size in
 * that order, and lets the data source build the fans-list URL from them.
 */
package com.vv51.mvbox.society.linkman;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class FansCacheKeyProvider extends AbstractPager {
    final LinkmanFragment f;

    FansCacheKeyProvider(LinkmanFragment fragment, ConfigSource configSource) {
        super(configSource);
        this.f = fragment;
    }

    @Override
    public String buildQuery() {
        List<Object> paramList = new ArrayList<>();
        // Unlike the attention pager, the first value comes from getPrefix; the fragment field f
        // is not read here.
        paramList.add(this.getPrefix());
        paramList.add(this.getStartIndex());
        paramList.add(this.getPageSize());
        return dataSource.getFansListUrl(paramList);
    }
}
