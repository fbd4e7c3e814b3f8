/*
 * Builds the attention-list request URL for GroupAttentionActivity from four values: the pager's
 * prefix, the activity's spaceUserId, the start index and the page size.
 */
package com.vv51.mvbox.society.linkman;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class GroupAttentionPagedParams extends AbstractPager {
    private final GroupAttentionActivity activity;

    GroupAttentionPagedParams(GroupAttentionActivity activity, ConfigSource requestFactory) {
        super(requestFactory);
        this.activity = activity;
    }

    @Override
    public String buildQuery() {
        List<Object> params = new ArrayList<>();
        // The values reach getAttentionListUrl in this list order. Moving an entry changes which
        // value lands in which slot.
        params.add(getPrefix());
        params.add(activity.spaceUserId);
        params.add(getStartIndex());
        params.add(getPageSize());

        return dataSource.getAttentionListUrl(params);
    }
}
