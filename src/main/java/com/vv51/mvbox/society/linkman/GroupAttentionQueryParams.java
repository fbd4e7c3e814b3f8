/*
 * Builds the attention-list URL from the pager's prefix, start index and page size, in that order.
 * Unlike GroupAttentionPagedParams it passes no user id, so getAttentionListUrl receives three
 * values instead of four.
 */
package com.vv51.mvbox.society.linkman;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class GroupAttentionQueryParams extends AbstractPager {
    private final GroupAttentionActivity activity;

    GroupAttentionQueryParams(GroupAttentionActivity activity, ConfigSource requestFactory) {
        super(requestFactory);
        this.activity = activity;
    }

    @Override
    public String buildQuery() {
        List<Object> params = new ArrayList<>();
        params.add(getPrefix());
        params.add(getStartIndex());
        params.add(getPageSize());
        return dataSource.getAttentionListUrl(params);
    }
}
