/*
 * Applies server-sent tag lists to in-memory download tasks, favourite songs and named song lists,
 * and answers filter questions from JSON tag maps held in config. A message with what 1 sent to
 * handler carries a JSONObject. applySyncMessage parses each section's JSON string, sets the tag
 * on every song whose ksc song id appears in the chosen id array, then writes the list back
 * through taskStore. Filter queries parse the config JSON again on every call. setServiceFactory
 * must come before onCreate, and onCreate must come before any filter query.
 */
package com.vv51.mvbox.db;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskService implements SongFilter, ServiceFactoryAware {
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs this service.
     */
    private Handler handler = new TaskHandler(this);
    /**
     * Each key is both the field name looked up in a sync message and the name of the list its
     * tags go to.
     */
    private Map<String, List<SongBase>> tagLists = new HashMap();
    private LocalDataService mediaService;
    private ServiceFactory serviceFactory;
    private SongDataService taskStore;
    private Context context;
    private ConfigSource settings;

    private List<DownloadTaskBase> downloadTasks = new ArrayList();
    private List<SongBase> favouriteSongs = new ArrayList();

    /**
     * Example: [3,7] becomes [3,7]; an empty array gives an empty list, so no song gets tagged.
     */
    private List<Integer> parseIdList(JSONArray ids) {
        List<Integer> arr = new ArrayList();
        for (int i = 0; i < ids.size(); i++) {
            arr.add(ids.getInteger(i));
        }
        return arr;
    }

    void applySyncMessage(Message msg) {
        JSONObject synced = (JSONObject) msg.obj;
        // The download section is read only when its string is non-empty and at least one download
        // task exists.
        if (!(StringUtils2.isEmpty(synced.getString("download")) || this.downloadTasks.size() <= 0)) {
            JSONObject downloadTag = JSON.parseObject(synced.getString("download"));
            // Only the first key present among "0", "1" and "2" is applied. Example:
            // {"1":[5],"2":[6]} tags song 5 with 1 and ignores 6.
            if (downloadTag.containsKey("0")) {
                applyDownloadTag(parseIdList(downloadTag.getJSONArray("0")), 0);
            } else if (downloadTag.containsKey("1")) {
                applyDownloadTag(parseIdList(downloadTag.getJSONArray("1")), 1);
            } else if (downloadTag.containsKey("2")) {
                applyDownloadTag(parseIdList(downloadTag.getJSONArray("2")), 2);
            }
            // Runs even when none of the three keys matched, which writes back unchanged tasks.
            this.taskStore.addRecents(this.downloadTasks);
        }
        // Unlike the download section, this one does not depend on the list being non-empty.
        if (!StringUtils2.isEmpty(synced.getString("favourite"))) {
            JSONObject favouriteTag = JSON.parseObject(synced.getString("favourite"));
            if (favouriteTag.containsKey("0")) {
                applyFavouriteTag(parseIdList(favouriteTag.getJSONArray("0")), 0, this.favouriteSongs);
            } else if (favouriteTag.containsKey("1")) {
                applyFavouriteTag(parseIdList(favouriteTag.getJSONArray("1")), 1, this.favouriteSongs);
            } else if (favouriteTag.containsKey("2")) {
                applyFavouriteTag(parseIdList(favouriteTag.getJSONArray("2")), 2, this.favouriteSongs);
            }
            this.taskStore.updateSongs(this.favouriteSongs);
        }
        // Entries whose field in the message is empty are left untouched and are not written back.
        for (Map.Entry<String, List<SongBase>> entry : this.tagLists.entrySet()) {
            if (!StringUtils2.isEmpty(synced.getString(entry.getKey()))) {
                JSONObject list = JSON.parseObject(synced.getString(entry.getKey()));
                if (list.containsKey("0")) {
                    applyFavouriteTag(parseIdList(list.getJSONArray("0")), 0, entry.getValue());
                } else if (list.containsKey("1")) {
                    applyFavouriteTag(parseIdList(list.getJSONArray("1")), 1, entry.getValue());
                } else if (list.containsKey("2")) {
                    applyFavouriteTag(parseIdList(list.getJSONArray("2")), 2, entry.getValue());
                }
                this.taskStore.updateUserFormSongs(entry.getValue());
            }
        }
    }

    /**
     * Tags are only ever set: a task whose id is absent keeps its previous tag.
     */
    private void applyDownloadTag(List<Integer> ids, int tag) {
        for (DownloadTaskBase task : this.downloadTasks) {
            if (containsId(Integer.valueOf(task.copySong().getOnlineSong().getKscSongId()).intValue(), ids)) {
                task.copySong().getOnlineSong().setTag(tag);
            }
        }
    }

    /**
     * Scans every song against every id, so the cost is songs times ids.
     */
    private void applyFavouriteTag(List<Integer> ids, int tag, List<SongBase> songs) {
        for (SongBase song : songs) {
            if (containsId(Integer.valueOf(song.getOnlineSong().getKscSongId()).intValue(), ids)) {
                song.getOnlineSong().setTag(tag);
            }
        }
    }

    // json maps an id to 1 when the id is flagged
    private boolean hasIdFlag(int id, String json) {
        // The JSON is parsed anew on each call; an id missing from the map reads as 0 and so gives
        // false. Example: {"12":1,"15":0} gives true for 12 and false for 15 and 20.
        return JSON.parseObject(json).getIntValue(String.valueOf(id)) == 1;
    }

    private boolean containsId(int id, List<Integer> ids) {
        for (Integer y : ids) {
            if (id == y.intValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setServiceFactory(ServiceFactory factory) {
        this.serviceFactory = factory;
    }

    @Override
    public void onCreate() {
        // Uses serviceFactory, so setServiceFactory must have been called first.
        this.mediaService = this.serviceFactory.getService(LocalDataService.class);
        this.taskStore = this.serviceFactory.getService(SongDataService.class);
        this.settings = this.serviceFactory.getService(ConfigSource.class);
    }

    @Override
    public void onSave() {
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void setContext(Context ctx) {
        this.context = ctx;
    }

    @Override
    public boolean isDownloadTagged(int id) {
        // settings is assigned only in onCreate, so this and the other tag queries need onCreate
        // to have run.
        return hasIdFlag(id, this.settings.getDownloadTags());
    }

    @Override
    public boolean isFavouriteTagged(int id) {
        return hasIdFlag(id, this.settings.getFavouriteTags());
    }

    @Override
    public boolean isInListC(int id) {
        return hasIdFlag(id, this.settings.getListCTags());
    }

    @Override
    public boolean isInListD(int id) {
        return hasIdFlag(id, this.settings.getListDTags());
    }

    @Override
    public boolean isInListE(int id) {
        return hasIdFlag(id, this.settings.getListETags());
    }

    @Override
    public boolean isInListF(int id) {
        return hasIdFlag(id, this.settings.getListFTags());
    }

    @Override
    public boolean isInListG(int id) {
        return hasIdFlag(id, this.settings.getListGTags());
    }

    @Override
    public boolean isInListH(int id) {
        return hasIdFlag(id, this.settings.getListHTags());
    }

    @Override
    public boolean isDownloadEnabled() {
        // Only a switch value of exactly 1 counts as enabled.
        return this.settings.getDownloadSwitch() == 1;
    }

    @Override
    public boolean isFavouriteEnabled() {
        return this.settings.getFavouriteSwitch() == 1;
    }
}
