/*
 * Builds the URL for one page of the attention list from the presenter's shared state, not from
 * this pager's own fields.
 */
package com.vv51.mvbox.selectcontracts;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class AttentionRequest extends AbstractPager {
    final SelectContractsDataPresenter presenter;

    AttentionRequest(SelectContractsDataPresenter presenter, ConfigSource configSource) {
        super(configSource);
        this.presenter = presenter;
    }

    @Override
    public String buildQuery() {
        // The positional order is user id, start index, page size, and the inherited data source
        // turns the list into the attention-list URL.
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(presenter.userId);
        parameters.add(presenter.attentionPager.getStartIndex());
        parameters.add(presenter.attentionPager.getPageSize());
        return dataSource.getAttentionListUrl(parameters);
    }
}
