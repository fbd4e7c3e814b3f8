/*
 * In-memory cache keyed by int ids, with song lists wrapped in ListData in one SparseArray and
 * arbitrary objects in another; the two maps are independent, so one id can hold both.
 */
package com.vv51.mvbox.module;

import android.content.Context;
import android.util.SparseArray;

import com.vv51.mvbox.service.ServiceComponent;

import java.util.List;

public class ListCacheManager implements ServiceComponent {
    private Context context = null;
    private SparseArray<ListData> lists = new SparseArray<ListData>();
    private SparseArray<Object> values = new SparseArray<Object>();

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestory() {
        // Only the song lists are cleared; entries stored with putValue stay until removeValue.
        lists.clear();
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context ctx) {
        context = ctx;
    }

    public ListData getList(int listId) {
        return lists.get(listId);
    }

    public void putValue(int listId, Object items) {
        values.put(listId, items);
    }

    /**
     * Wraps the list by reference in a fresh ListData, replacing any earlier entry and its other
     * fields for that id.
     */
    public void putSongList(int listId, List<SongBase> songs) {
        ListData data = new ListData();
        data.setSongs(songs);
        lists.put(listId, data);
    }

    public Object getValue(int key) {
        return values.get(key);
    }

    public void removeValue(int key) {
        values.delete(key);
    }
}
