/*
 * Builds the URL for one page of the star chorus list from starSource's start index and page size,
 * in that order. Unlike the care request, it sends no prefix.
 */
package com.vv51.mvbox.musicbox.chorus;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

import java.util.ArrayList;
import java.util.List;

class StarChorusRequest extends AbstractPager {

    final ChorusDataLoader owner;

    StarChorusRequest(ChorusDataLoader owner, ConfigSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public String buildQuery() {
        List<Object> params = new ArrayList<Object>();
        params.add(owner.starSource.getStartIndex());
        params.add(owner.starSource.getPageSize());

        return dataSource.getStarChorusUrl(params);
    }

}
