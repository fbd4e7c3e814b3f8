/*
 * Keeps paging state for the singer page's SONG and MV tabs, each starting at page 0 with nothing
 * loaded and a page size of 10. As enum constants these are single shared instances, so items and
 * flags persist across activities. buildRequestUrl turns the page state and the tab's source type,
 * 0 or 1, into a key.
 */
package com.vv51.mvbox.musicbox;

import android.widget.LinearLayout;

import com.vv51.mvbox.module.SongBase;

import java.util.List;

enum SingerTab {
    SONG(null, 0, 0, 10, 0), MV(null, 0, 0, 10, 1);
    private LinearLayout container;
    private int loadedCount;
    private boolean hasMore = true;
    List<SongBase> items;
    private int pageNo;
    private int pageSize;
    private int sourceType;
    private String tagName;
    private String label;

    private SingerTab(List<SongBase> items, int pageNo, int loadedCount, int pageSize, int type) {
        this.items = items;
        this.pageNo = pageNo;
        this.loadedCount = loadedCount;
        this.pageSize = pageSize;
        this.sourceType = type;
    }

    public LinearLayout getContainer() {
        return this.container;
    }

    public String bindTag(String tag, int page) {
        this.tagName = tag;
        this.pageNo = page;
        return this.label;
    }

    public void setLoadedCount(int count) {
        this.loadedCount = count;
    }

    public void setContainer(LinearLayout container) {
        this.container = container;
    }

    public void setItems(List<SongBase> items) {
        this.items = items;
        // hasMore becomes false once the list reaches loadedCount + pageSize, and a null list also
        // clears it. With 0 loaded and a page size of 10, 7 items leave hasMore true, while 10 set
        // it false.
        if (items == null || items.size() >= this.loadedCount + this.pageSize) {
            setHasMore(false);
        } else {
            setHasMore(true);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void advancePage() {
        this.loadedCount += this.pageSize;
    }

    public void setPageNo(int page) {
        this.pageNo = page;
    }

    /**
     * A null batch only marks more as available. A batch is appended only when a list already
     * exists, so appending before setItems leaves items null and clears hasMore.
     */
    public void appendItems(List<SongBase> items) {
        if (items == null) {
            setHasMore(true);
            return;
        }
        if (!(this.items == null || items.size() == 0)) {
            this.items.addAll(items);
        }
        if (this.items == null || this.items.size() >= this.loadedCount + this.pageSize) {
            setHasMore(false);
        } else {
            setHasMore(true);
        }
    }

    public List<SongBase> getItems() {
        return this.items;
    }

    public String buildRequestUrl() {
        return NativeSingerActivity.buildKey(this.pageNo, this.loadedCount, this.pageSize, this.sourceType);
    }

    public boolean getHasMore() {
        return this.hasMore;
    }
}
