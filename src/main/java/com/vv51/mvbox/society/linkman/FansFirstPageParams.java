/*
 * Builds the fans-list request URL for the first paging mode, passing the prefix, start index and
 * page size of activity.firstPager to dataSource.getFansListUrl.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

import java.util.ArrayList;
import java.util.List;

class FansFirstPageParams extends AbstractPager {
    final FansActivity activity;

    FansFirstPageParams(FansActivity activity, ConfigSource requestEncoder) {
        super(requestEncoder);
        this.activity = activity;
    }

    @Override
    public String buildQuery() {
        // The list is positional, so the three values are added in a fixed order, and firstPager
        // is read at each call, picking up any restart or nextPage made before.
        List params = new ArrayList();
        params.add(activity.firstPager.getPrefix());
        params.add(Integer.valueOf(activity.firstPager.getStartIndex()));
        params.add(Integer.valueOf(activity.firstPager.getPageSize()));
        return dataSource.getFansListUrl(params);
    }
}
