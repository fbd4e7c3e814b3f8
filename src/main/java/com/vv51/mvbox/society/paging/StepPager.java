/*
 * Builds paged URLs through ConfigSource.getStepPageUrl, adding an offset to the base paging
 * state.
 */
package com.vv51.mvbox.society.paging;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下翻页的时候实体类
 */
public class StepPager extends AbstractPager{

    /**
     * The offset argument is stored as the initial offset; setOffset may change it later.
     */
    public StepPager(int offset, ConfigSource dataSource) {
        super(dataSource);
        this.offset = offset;
    }

    @Override
    public String buildQuery() {
        // Argument order: prefix, offset, startIndex, pageSize; the offset does not change with
        // the page.
        List<Object> list = new ArrayList<>();
        list.add(prefix);
        list.add(offset);
        list.add(startIndex);
        list.add(pageSize);
        return dataSource.getStepPageUrl(list);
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

    /**
     * Moves back one page, as nextQuery moves forward one.
     */
    @Override
    public String previousQuery() {
        // No lower bound: from page 0 this gives page -1 and startIndex -pageSize, whereas
        // previousPage stops at 0.
        setPageNumber(--pageNumber);
        return buildQuery();
    }

    @Override
    public void setOffset(int offset){
        this.offset = offset;
    }

    @Override
    public String restart() {
        // Resets to page 0 and startIndex 0 but keeps the offset.
        setPageNumber(0);
        return buildQuery();
    }
}
