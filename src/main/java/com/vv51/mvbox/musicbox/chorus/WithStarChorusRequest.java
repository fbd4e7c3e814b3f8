/*
 * Builds the URL for one page of chorus works for a single song, passing the presenter's song id,
 * then the start index and page size.
 */
package com.vv51.mvbox.musicbox.chorus;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

import java.util.ArrayList;
import java.util.List;

class WithStarChorusRequest extends AbstractPager {

    final WithStarsChorusPresenter owner;

    WithStarChorusRequest(WithStarsChorusPresenter owner, ConfigSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public String buildQuery() {
        List<Object> params = new ArrayList<Object>();
        params.add(owner.songId);
        // owner.chorusRequest is the pager that initChorusParams creates as this very object, so
        // these are this pager's own values.
        params.add(owner.chorusRequest.getStartIndex());
        params.add(owner.chorusRequest.getPageSize());

        return dataSource.getWithStarChorusUrl(params);
    }


}
