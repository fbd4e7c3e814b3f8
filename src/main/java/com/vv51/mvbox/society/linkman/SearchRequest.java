/*
 * Builds the linkman search URL from a keyword and a position, with paging from the base class.
 * The query arguments are, in order, prefix, keyword, position, start index and page size, and
 * queryEncoder formats them. getQuery, nextQuery and previousQuery all return the URL built here.
 */
package com.vv51.mvbox.society.linkman;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.society.paging.AbstractPager;

class SearchRequest extends AbstractPager {
    final LinkmanSearchActivity activity;
    private ConfigSource queryEncoder;
    public String keyword = "";

    /**
     * Stays -1 until setPosition is called, and is sent as is.
     */
    public int position = -1;

    public SearchRequest(LinkmanSearchActivity activity, ConfigSource encoder) {
        super();
        this.activity = activity;
        this.queryEncoder = encoder;
    }

    @Override
    public String buildQuery() {
        List<Object> args = new ArrayList<Object>();
        args.add(prefix);
        args.add(keyword);
        args.add(position);
        args.add(startIndex);
        args.add(pageSize);
        return queryEncoder.getSearchLinkmanUrl(args);
    }
    
    public void setPosition(int position) {
		this.position = position;
	}

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    
    @Override
    public String getQuery() {
        return buildQuery();
    }

    @Override
    public String nextQuery() {
        // The base result is discarded. The URL is rebuilt by buildQuery, which reads startIndex
        // after the base call has run.
        super.nextQuery();
        return buildQuery();
    }

    @Override
    public String previousQuery() {
        super.previousQuery();
        return buildQuery();
    }
}
