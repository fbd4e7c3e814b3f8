/*
 * Builds the URL for one page of the loader's care chorus list. It passes the paging source's
 * prefix, start index and page size, in that order, to the config source's URL builder.
 */
package com.vv51.mvbox.musicbox.chorus;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

import java.util.ArrayList;
import java.util.List;

class CarefulChorusRequest extends AbstractPager {

    final ChorusDataLoader owner;

    CarefulChorusRequest(ChorusDataLoader owner, ConfigSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public String buildQuery() {
        List<Object> params = new ArrayList<Object>();
        // All three values are read from owner.careSource rather than from this pager.
        params.add(owner.careSource.getPrefix());
        params.add(owner.careSource.getStartIndex());
        params.add(owner.careSource.getPageSize());

        return dataSource.getCarefullyChorusUrl(params);
    }

}
