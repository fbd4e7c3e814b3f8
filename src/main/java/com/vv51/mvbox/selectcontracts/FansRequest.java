/*
 * Builds the URL for one page of the fans list, reading the prefix and paging values from the
 * presenter's fans pager.
 */
package com.vv51.mvbox.selectcontracts;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class FansRequest extends AbstractPager {
    final SelectContractsDataPresenter presenter;

    FansRequest(SelectContractsDataPresenter presenter, ConfigSource configSource) {
        super(configSource);
        this.presenter = presenter;
    }

    @Override
    public String buildQuery() {
        // The positional order is prefix, start index, page size, handed to the inherited data
        // source's fans-list URL builder.
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(presenter.fansPager.getPrefix());
        parameters.add(presenter.fansPager.getStartIndex());
        parameters.add(presenter.fansPager.getPageSize());
        return dataSource.getFansListUrl(parameters);
    }
}
