/*
 * Builds search URLs from keyword, region, category, sort and filter. It keeps its own
 * ConfigSource in dataSource2 and leaves the inherited dataSource null. buildQuery sends no page
 * number or start index, so the inherited paging methods change the page without changing the URL.
 */
package com.vv51.mvbox.society.paging;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的分页实体
 */
public class SearchPager extends AbstractPager {

    private String keyword = "";
    private String region = "";
    private String category = "";
    private String sort = "";
    private String filter = "";
    private ConfigSource dataSource2 = null;

    public SearchPager(ConfigSource dataSource) {
        this.dataSource2 = dataSource;
    }

    @Override
    public String buildQuery() {
        List<Object> list = new ArrayList<>();
        list.add(prefix);
        list.add(keyword);
        list.add(region);
        list.add(category);
        list.add(sort);
        list.add(filter);
        return dataSource2.getSearchPageUrl(list);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    public String getQuery(){
        // Formats formatTemplate, which this class never sets, instead of asking ConfigSource for
        // a URL.
        return String.format(formatTemplate, prefix, keyword, region, category, sort, filter);
    }

    public void setRegion(String region){
        this.region = region;
    }

    public void setCategory(String category){
        this.category = category;
    }

    public void setSort(String sort){
        this.sort = sort;
    }

    public void setFilter(String filter){
        this.filter = filter;
    }

    /**
     * Passes the same six values as buildQuery; the two differ only in which ConfigSource method
     * they call.
     */
    public String buildSearchUrl(){
        List<Object> list = new ArrayList<>();
        list.add(prefix);
        list.add(keyword);
        list.add(region);
        list.add(category);
        list.add(sort);
        list.add(filter);
        return dataSource2.getSearchUrl(list);
    }

}
