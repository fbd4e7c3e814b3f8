/*
 * Builds paged feed URLs through ConfigSource, adding a feed type and a selected value to the base
 * paging state.
 */
package com.vv51.mvbox.society.paging;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

/**
 * feed 流分页的分页实体
 */
public class FeedLoader extends AbstractPager{

    /**
     * Defaults sent until the setters are called: type TYPE_TWO (2) and selected -1.
     */
    protected int type = PageType.TYPE_TWO;
    protected int selected = -1;

    public FeedLoader(ConfigSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public String buildQuery() {
        // Argument order: prefix, type, selected, startIndex, pageSize.
        List<Object> list = new ArrayList<>();
        list.add(prefix);
        list.add(type);
        list.add(selected);
        list.add(startIndex);
        list.add(pageSize);
        return dataSource.getFeedPageUrl(list);
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public String getQuery(){
        return buildQuery();
    }

    @Override
    public String nextQuery() {
         setPageNumber(++pageNumber);
         return buildQuery();
    }


    @Override
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }

    @Override
    public String previousQuery() {
        // Has no lower bound, unlike previousPage: from page 0 it moves to -1, and startIndex
        // becomes -pageSize.
        setPageNumber(--pageNumber);
        return buildQuery();
    }

    @Override
    public int getPageSize(){
        return pageSize;
    }

    public void setSelected(int selected){
        this.selected = selected;
    }

    @Override
    public String restart() {
        // Same effect as firstPage: page 0, startIndex 0.
        setPageNumber(0);
        return buildQuery();
    }
}
