package com.vv51.mvbox.playlist;

import android.content.Context;

import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.module.ListCacheManager;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lists that the pages put into ListCacheManager before starting a player: 1 song
 * lists, 3 space works, 4 MVs; the Find feed's works come from its own store.
 */
public class PlaylistManager implements PlaylistSource, ServiceFactoryAware {
    private ServiceFactory serviceFactory = null;

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    /**
     * The Find feed keeps the works it shows in find_data under their category: the play list of
     * a work opened from it.
     */
    @Override
    public List<SongBase> getFindList(int findType) {
        List<SongBase> songs = new ArrayList<SongBase>();
        for (ShowInfo item : serviceFactory.getService(LocalDataService.class).getItemsByType(findType)) {
            songs.add(item.toOnlineSong());
        }
        return songs;
    }

    @Override
    public ListData getSpaceList(SongBase song) {
        return getList(3, song);
    }

    @Override
    public ListData getMvList(SongBase song) {
        return getList(4, song);
    }

    @Override
    public ListData getSongList(SongBase song) {
        return getList(1, song);
    }

    /**
     * The list a page put, if it holds the song; a song that no page listed (a take opened from
     * My's recordings) plays on its own, so the handler finds it in its list.
     */
    private ListData getList(int listId, SongBase song) {
        ListData list = serviceFactory.getService(ListCacheManager.class).getList(listId);
        if (list != null && list.getSongs() != null) {
            for (SongBase item : list.getSongs()) {
                if (item.isSameSong(song)) {
                    return list;
                }
            }
        }
        list = new ListData();
        list.setSongs(new ArrayList<SongBase>());
        list.getSongs().add(song);
        return list;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context context) {
    }
}
