/*
 * A pager for an attention list. buildQuery packs the activity's userId, the current start index
 * and the page size into a list, in that order, and asks the data source to build the
 * attention-list URL from it.
 */
package com.vv51.mvbox.society.linkman;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class AttentionCacheKeyProvider extends AbstractPager {
    final AttentionActivity activity;

    AttentionCacheKeyProvider(AttentionActivity activity, ConfigSource configSource) {
        super(configSource);
        this.activity = activity;
    }

    @Override
    public String buildQuery() {
        // The order of the adds fixes each value's slot in the list.
        List<Object> paramList = new ArrayList<>();
        paramList.add(this.activity.userId);
        paramList.add(getStartIndex());
        paramList.add(getPageSize());
        return dataSource.getAttentionListUrl(paramList);
    }
}
