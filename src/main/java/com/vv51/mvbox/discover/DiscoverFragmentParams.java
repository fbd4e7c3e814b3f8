/*
 * One mutable object given to the fragment's constructor and filled by the hosting activity, so
 * the activity, the fragment and its adapters all read the same fields.
 */
package com.vv51.mvbox.discover;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.selfview.pulltorefresh.FooterRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * State that a discover page shares with its fragment and adapters.
 */
public class DiscoverFragmentParams {
    public BaseFragmentActivity activity;
    public ImageViewLoader imageLoader;
    public int style;
    /** server time of the last page, in ms */
    public long currentTime;
    /**
     * Grows with each loaded page; its size before a load is the offset that prepareLoadMore
     * records.
     */
    public List<DiscoverItem> items = new ArrayList<DiscoverItem>();
    public List<SongInfo> avItems = new ArrayList<SongInfo>();
    public HeaderRefreshListener headerRefreshListener;
    public FooterRefreshListener footerRefreshListener;
}
