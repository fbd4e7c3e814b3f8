/*
 * Builds the space-fans request URL for the mode other than first paging from the login user id,
 * the space user id and nextPager's start index and page size, passed positionally to
 * dataSource.getSpaceFansListUrl.
 */
package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

import java.util.ArrayList;
import java.util.List;

class FansNextPageParams extends AbstractPager {
    final FansActivity activity;


    FansNextPageParams(FansActivity activity, ConfigSource requestEncoder) {
        super(requestEncoder);
        this.activity = activity;
    }


    @Override
    public String buildQuery() {
        List params = new ArrayList();
        params.add(activity.loginUserId);// loginUserId
        params.add(activity.spaceUserId);// spaceUserId
        // nextPager is read at each call, so paging changes made by the message handler are picked
        // up.
        params.add(Integer.valueOf(activity.nextPager.getStartIndex()));
        params.add(Integer.valueOf(activity.nextPager.getPageSize()));
        return dataSource.getSpaceFansListUrl(params);
    }
}
