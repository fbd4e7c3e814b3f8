/*
 * Builds the URL for one page of a user's attention list. The query arguments are, in order, the
 * prefix, activity.spaceUserId, the start index and the page size, and dataSource turns them into
 * the URL.
 */
package com.vv51.mvbox.society.linkman;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class AttentionRequest extends AbstractPager {
    final AttentionActivity activity;

    AttentionRequest(AttentionActivity activity, ConfigSource encoder) {
        super(encoder);
        this.activity = activity;
    }

    @Override
    public String buildQuery() {
        List<Object> args = new ArrayList<Object>();
        args.add(getPrefix());
        args.add(activity.spaceUserId);
        args.add(getStartIndex());
        args.add(getPageSize());
        return dataSource.getAttentionListUrl(args);
    }


}
