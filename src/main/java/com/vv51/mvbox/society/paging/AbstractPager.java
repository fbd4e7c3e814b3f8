/*
 * Base class for paged request builders. It tracks the page number, the page size and a start
 * index that setPageNumber keeps equal to pageNumber × pageSize. Subclasses turn that state into a
 * URL in buildQuery. The navigation methods move the page first and then rebuild the query.
 */
package com.vv51.mvbox.society.paging;

import com.vv51.mvbox.config.ConfigSource;

/**
 * 分页的基类
 */
public abstract class AbstractPager {

    protected int offset;
    protected String prefix = "";
    protected int pageSize = 10;
    protected int pageNumber = 0;
    /**
     * Evaluated once with the defaults, so it starts at 0; a later page size takes effect only
     * through setPageNumber.
     */
    protected int startIndex = pageNumber * pageSize;
    protected String formatTemplate = "";
    protected int total = 0;
    protected boolean enabled = true;
    protected ConfigSource dataSource = null;

    public AbstractPager(){}

    public AbstractPager(ConfigSource dataSource){
        this.dataSource = dataSource;
    }

    public abstract String buildQuery();

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public String getQuery(){
        return currentQuery();
    }

    public void setPrefix(String prefix){
        this.prefix = prefix;
    }

    public void setTotal(int total){
        this.total = total;
    }

    public String nextQuery() {
        return nextPage();
    }

    public void setPageSize(int pageSize){
        // Does not recompute startIndex; call setPageNumber afterwards to apply the new size.
        this.pageSize = pageSize;
    }

    public String previousQuery() {
        return previousPage();
    }

    public void setPageNumber(int pageNumber){
        this.pageNumber = pageNumber;
        startIndex = pageSize * pageNumber;
    }

    public int getTotal(){
        return total;
    }

    public void setStartIndex(int startIndex){
        // Overrides the derived start index until the next setPageNumber call.
        this.startIndex = startIndex;
    }

    public String getPrefix(){
        return prefix;
    }

    public void setOffset(int offset){
        this.offset = offset;
    }

    public int getPageSize(){
        return pageSize;
    }

    public int getPageNumber(){
        return pageNumber;
    }

    public int getStartIndex(){
        return startIndex;
    }

    public String currentQuery(){
        return buildQuery();
    }

    public String nextPage() {
        setPageNumber(++pageNumber);
        return buildQuery();
    }

    public String previousPage() {
        // Stops at page 0; from page 0 it just rebuilds the first page's query.
        if(pageNumber >= 1){
            setPageNumber(--pageNumber);
        }
        return buildQuery();
    }

    public String firstPage() {
        setPageNumber(0);
        return buildQuery();
    }

    public String restart() {
        return firstPage();
    }

    public boolean hasMorePages() {
        boolean result = true;
        if(pageNumber > 0){
            // With total 25 and size 10, page 0 gives 15, page 1 gives 5 and page 2 gives -5, so
            // only page 2 reports no more pages. Total 10 gives 0 on page 0, so the result is
            // false. The page-0 branch is the same formula with pageNumber 0.
            if( total - (pageNumber + 1) * pageSize <= 0){
                result = false;
            }
        }else{
            if(total - pageSize <= 0){
                result = false;
            }
        }
        return result;
    }

}
