/*
 * Implements SongDataService over one writable SQLite database shared by every table object.
 * setContext opens that database through DatabaseHelper, which creates or upgrades the schema. It
 * must run with a non-null context before any data method, because each data method builds its
 * table object from this.database on first use and then caches it. A null context closes the
 * database. setServiceFactory registers a DownloadEventListener with EventCenter, so each
 * eDownloaded event calls refreshDb, which updates the song in four tables. Several methods share
 * one cached object, and the lifecycle callbacks do nothing.
 */
package com.vv51.mvbox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.module.KeyedItem;
import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.module.ListData;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.module.RecordingTask;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceFactoryAware;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.db.ChatMessageDao;
import com.vv51.mvbox.socialservice.db.ChatStateDao;
import com.vv51.mvbox.socialservice.db.OtherUserInfoDao;
import com.vv51.mvbox.socialservice.db.UserDynamicDao;

import java.util.List;

public class SongDataServiceImpl implements SongDataService, ServiceFactoryAware {
    /**
     * Package-private so that DownloadEventListener can log through it.
     */
    Logger logger = new Logger(getClass().getName());
    /**
     * FavourListCache shared by addUserFormSong, removeUserFormSong, updateSongs, addTempSongs,
     * removeUserInfo and refreshDb; whichever of these runs first creates it.
     */
    private FavourListCache userFormSongDb;
    /**
     * LinkmanDao used by removeCacheByUser and addUserInfos.
     */
    private LinkmanDao userDb;
    /**
     * FriendDynamicsCache used by addCacheItem and removeCacheItem.
     */
    private FriendDynamicsCache msgDb;
    /**
     * UploadTaskTable shared by addRecentItems, addOrUpdateRecent, isRecentSaved, hasRecent and
     * removeRecentItems.
     */
    private UploadTaskTable userInfoDb;
    /**
     * This package's SearchHistoryTable, used by clearCache, updateUserSong and addUserSongBatch;
     * the class of the same name in com.vv51.mvbox.database.table is held in localSongDb.
     */
    private SearchHistoryTable cacheDb;
    /**
     * Used by addUserSong, removeUserSong2 and deleteUserSong.
     */
    private com.vv51.mvbox.database.table.SearchHistoryTable localSongDb;
    /**
     * NativeSongDao used by insertSongs and removeSongs.
     */
    private NativeSongDao remoteSongDb;
    /**
     * UserFormSongDao shared by updateUserFormSongs, addUserFormSongsFromList, addRemoteSongs,
     * removeUserSong, addUserFormSongs and refreshDb.
     */
    private UserFormSongDao userSongDb;
    /**
     * UserInfoDao used by clearAll, saveQueueItem, addQueueItem and removeQueueItem.
     */
    private UserInfoDao recentDb;
    /**
     * FindDataCache used by getCount and addLocalSongs.
     */
    private FindDataCache songDb;
    /**
     * PhotoTable used by addFavorite and addFavorites.
     */
    private PhotoTable recordDb;
    /**
     * PicManagerDao used by addHistory and removeHistory.
     */
    private PicManagerDao downloadDb;
    /**
     * UserDynamicDao used by addSocialMessage and updateSocialMessage.
     */
    private UserDynamicDao socialDb;
    /**
     * DownloadTaskDao shared by addRecent, notifyAdded, addRecents, removeRecents, updateRecent
     * and removeRecent.
     */
    private DownloadTaskDao favoriteDb;
    /**
     * MyLoveDao used by addSong, removeSong, addMyLoveSongs and refreshDb.
     */
    private MyLoveDao myLoveDb;
    /**
     * RecentSongTable used by updateSong, addHistorySongs and refreshDb.
     */
    private RecentSongTable historyDb;
    /**
     * ChatMessageDao shared by addSocialItemBatch, addSocialUser, addSocialUsers,
     * updateSocialUser, removeSocialUser and removeTempSong.
     */
    private ChatMessageDao socialMsgDb;
    /**
     * OtherUserInfoDao used by addSocialItem, updateSocialItem and getSocialTime.
     */
    private OtherUserInfoDao socialUserDb;
    /**
     * SingerSearchTable used only by addCareGroupSongs.
     */
    private SingerSearchTable playlistDb;
    /**
     * ChatStateDao used only by addMessageState.
     */
    private ChatStateDao socialStateDb;
    /**
     * Set only by setContext. Each table object is built with the value this field holds at that
     * moment and keeps it, so a later setContext does not reach objects that already exist.
     */
    private SQLiteDatabase database = null;
    /**
     * SingerTableIndex used by getCareGroupCount and saveCareGroup.
     */
    private SingerTableIndex lastDb = null;
    /**
     * SingerInfoTable used only by saveCareGroupSongs.
     */
    private SingerInfoTable listDb = null;
    /**
     * SongTable used only by addSongs.
     */
    private SongTable queueDb = null;
    private ServiceFactory serviceFactory = null;
    /**
     * Used only by saveCareGroups; nothing in this class reads care groups back.
     */
    private CareGroupDao careGroupDao;
    private EventCenter eventService = null;
    /**
     * Created along with the instance, but it receives events only after setServiceFactory
     * registers it.
     */
    private EventListener eventListener = new DownloadEventListener(this);

    /**
     * onSave, onCreate and onDestory are empty; the database is opened and closed through
     * setContext instead.
     */
    @Override
    public void onSave() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void setContext(Context context) {
        if (context != null) {
            // Each non-null call builds a new helper and a new handle. getWritableDatabase is
            // where DatabaseHelper.onCreate or onUpgrade runs.
            this.database = new DatabaseHelper(context).getWritableDatabase();
        } else {
            // Needs an earlier non-null call, because database is null until then. After this, the
            // field and any cached table objects still refer to the closed database.
            this.database.close();
        }
    }

    @Override
    public void setServiceFactory(ServiceFactory factory) {
        this.serviceFactory = factory;
        // EventCenter must already be available from the factory, because the result is used
        // without a null check.
        this.eventService = this.serviceFactory.getService(EventCenter.class);
        // A global listener sees every event type; DownloadEventListener filters for eDownloaded
        // itself.
        this.eventService.addGlobalListener(this.eventListener);
    }

    @Override
    public boolean clearAll() {
        // The null check followed by construction is the lazy pattern every method below uses: the
        // object is built once from the current database and then reused.
        if (this.recentDb == null) {
            this.recentDb = new UserInfoDao(this.database);
        }
        return this.recentDb.logout();
    }

    @Override
    public int insertSongs(List<SongBase> songList) {
        if (this.remoteSongDb == null) {
            this.remoteSongDb = new NativeSongDao(this.database);
        }
        return this.remoteSongDb.insertAll(songList);
    }

    @Override
    public int getCount(int category) {
        if (this.songDb == null) {
            this.songDb = new FindDataCache(this.database);
        }
        return this.songDb.deleteByCategory(category);
    }

    @Override
    public boolean addLocalSongs(List<ShowInfo> model) {
        if (this.songDb == null) {
            this.songDb = new FindDataCache(this.database);
        }
        return this.songDb.insertAll(model);
    }

    @Override
    public boolean addUserFormSong(ListData formModel) {
        if (this.userFormSongDb == null) {
            this.userFormSongDb = new FavourListCache(this.database);
        }
        return this.userFormSongDb.saveSong(formModel);
    }

    @Override
    public boolean addHistory(PhotoAlbum downloadTask) {
        if (this.downloadDb == null) {
            this.downloadDb = new PicManagerDao(this.database);
        }
        // insert's -1 maps to false; any other value, including 0, maps to true.
        return this.downloadDb.insert(downloadTask) != -1;
    }

    @Override
    public boolean addCacheItem(RecordingTask recordingTask) {
        if (this.msgDb == null) {
            this.msgDb = new FriendDynamicsCache(this.database);
        }
        return this.msgDb.replace(recordingTask);
    }

    @Override
    public boolean removeCacheItem(String taskId, int messageId) {
        if (this.msgDb == null) {
            this.msgDb = new FriendDynamicsCache(this.database);
        }
        return this.msgDb.delete(taskId, messageId);
    }

    @Override
    public boolean removeCacheByUser(String userId) {
        if (this.userDb == null) {
            this.userDb = new LinkmanDao(this.database);
        }
        return this.userDb.deleteByLoginUser(userId);
    }

    @Override
    public boolean saveQueueItem(String login, String socialId, String socialToken, String nickName) {
        if (this.recentDb == null) {
            this.recentDb = new UserInfoDao(this.database);
        }
        return this.recentDb.updateUserInfoField(login, socialId, socialToken, nickName);
    }

    @Override
    public boolean removeUserFormSong(String formId, String type) {
        if (this.userFormSongDb == null) {
            this.userFormSongDb = new FavourListCache(this.database);
        }
        // The two strings are passed on in the order received, whatever the interface calls them.
        return this.userFormSongDb.updateFormId(formId, type);
    }

    @Override
    public void updateUserFormSongs(List<SongBase> songList) {
        if (this.userSongDb == null) {
            this.userSongDb = new UserFormSongDao(this.database);
        }
        // A null list throws NullPointerException and an empty one does nothing. Each song is
        // updated separately, and the per-song results are discarded.
        for (SongBase song : songList) {
            this.userSongDb.updateSong(song);
        }
    }

    @Override
    public void updateSongs(List<SongBase> songList) {
        if (this.userFormSongDb == null) {
            this.userFormSongDb = new FavourListCache(this.database);
        }
        // The same per-song loop as updateUserFormSongs, but run against
        // FavourListCache.updateUrls.
        for (SongBase song : songList) {
            this.userFormSongDb.updateUrls(song);
        }
    }

    /**
     * The methods named for recents use two objects. addRecentItems, removeRecentItems,
     * addOrUpdateRecent, isRecentSaved and hasRecent go to UploadTaskTable; addRecent, addRecents,
     * removeRecents, updateRecent and removeRecent go to DownloadTaskDao.
     */
    @Override
    public boolean addRecent(DownloadTaskBase downloadTask) {
        if (this.favoriteDb == null) {
            this.favoriteDb = new DownloadTaskDao(this.database);
        }
        return this.favoriteDb.insertTask(downloadTask);
    }

    @Override
    public boolean addRecentItems(List<DownloadTaskBase> downloadTaskList) {
        if (this.userInfoDb == null) {
            this.userInfoDb = new UploadTaskTable(this.database);
        }
        return this.userInfoDb.insertTasks(downloadTaskList);
    }

    @Override
    public boolean addOrUpdateRecent(DownloadTaskBase downloadTask) {
        if (this.userInfoDb == null) {
            this.userInfoDb = new UploadTaskTable(this.database);
        }
        return this.userInfoDb.insertTask(downloadTask);
    }

    @Override
    public boolean isRecentSaved(DownloadTaskBase downloadTask) {
        if (this.userInfoDb == null) {
            this.userInfoDb = new UploadTaskTable(this.database);
        }
        return this.userInfoDb.deleteTask(downloadTask);
    }

    @Override
    public boolean notifyAdded(List<DownloadTaskBase> taskList) {
        if (this.favoriteDb == null) {
            this.favoriteDb = new DownloadTaskDao(this.database);
        }
        return this.favoriteDb.deleteTasks(taskList);
    }

    @Override
    public boolean addRecents(List<DownloadTaskBase> taskList) {
        if (this.favoriteDb == null) {
            this.favoriteDb = new DownloadTaskDao(this.database);
        }
        return this.favoriteDb.insertTasks(taskList);
    }

    @Override
    public boolean addSong(SongBase object) {
        if (this.myLoveDb == null) {
            this.myLoveDb = new MyLoveDao(this.database);
        }
        return this.myLoveDb.insert(object);
    }

    @Override
    public boolean removeSong(SongBase model) {
        if (this.myLoveDb == null) {
            this.myLoveDb = new MyLoveDao(this.database);
        }
        return this.myLoveDb.deleteSong(model);
    }

    @Override
    public boolean addQueueItem(UserInfoManager userInfo) {
        if (this.recentDb == null) {
            this.recentDb = new UserInfoDao(this.database);
        }
        return this.recentDb.addUserInfo(userInfo);
    }

    @Override
    public boolean removeQueueItem(UserInfoManager userInfo) {
        if (this.recentDb == null) {
            this.recentDb = new UserInfoDao(this.database);
        }
        return this.recentDb.userLogin(userInfo);
    }

    @Override
    public boolean addUserFormSongsFromList(List<FormInfo> formList) {
        if (this.userSongDb == null) {
            this.userSongDb = new UserFormSongDao(this.database);
        }
        return this.userSongDb.deleteForms(formList);
    }

    @Override
    public void addSongs(List<SongBase> songList) {
        if (this.queueDb == null) {
            this.queueDb = new SongTable(this.database);
        }
        // The result of SongTable.insertSongs is dropped, because the interface method returns
        // void.
        this.queueDb.insertSongs(songList);
    }

    /**
     * Uses the SearchHistoryTable from com.vv51.mvbox.database.table, as removeUserSong2 and
     * deleteUserSong do. clearCache, updateUserSong and addUserSongBatch use the class of the same
     * name from this package, which is a different table.
     */
    @Override
    public boolean addUserSong(TimedEntry formSong) {
        if (this.localSongDb == null) {
            this.localSongDb = new com.vv51.mvbox.database.table.SearchHistoryTable(this.database);
        }
        return this.localSongDb.insertSearchHistory(formSong);
    }

    @Override
    public boolean addFavorite(PhotoItem photoItem) {
        if (this.recordDb == null) {
            this.recordDb = new PhotoTable(this.database);
        }
        // deletePhoto's result is compared with -1 in the same way as addHistory's insert; any
        // other value counts as success.
        return this.recordDb.deletePhoto(photoItem) != -1;
    }

    @Override
    public boolean addFavorites(List<PhotoItem> itemList) {
        if (this.recordDb == null) {
            this.recordDb = new PhotoTable(this.database);
        }
        return this.recordDb.insertPhotos(itemList);
    }

    @Override
    public boolean removeHistory(PhotoAlbum downloadTask) {
        if (this.downloadDb == null) {
            this.downloadDb = new PicManagerDao(this.database);
        }
        return this.downloadDb.deleteByTitle(downloadTask);
    }

    @Override
    public boolean hasRecent(DownloadTaskBase recordingTask) {
        if (this.userInfoDb == null) {
            this.userInfoDb = new UploadTaskTable(this.database);
        }
        return this.userInfoDb.updateTask(recordingTask);
    }

    @Override
    public boolean removeRecents(List<DownloadTaskBase> taskList) {
        if (this.favoriteDb == null) {
            this.favoriteDb = new DownloadTaskDao(this.database);
        }
        return this.favoriteDb.updateTasks(taskList);
    }

    @Override
    public boolean removeRecentItems(List<DownloadTaskBase> downloadTaskList) {
        if (this.userInfoDb == null) {
            this.userInfoDb = new UploadTaskTable(this.database);
        }
        return this.userInfoDb.updateTasks(downloadTaskList);
    }

    @Override
    public boolean removeUserSong2(TimedEntry searchCache) {
        if (this.localSongDb == null) {
            this.localSongDb = new com.vv51.mvbox.database.table.SearchHistoryTable(this.database);
        }
        return this.localSongDb.deleteSearchHistory(searchCache);
    }

    @Override
    public void deleteUserSong(int type) {
        if (this.localSongDb == null) {
            this.localSongDb = new com.vv51.mvbox.database.table.SearchHistoryTable(this.database);
        }
        this.localSongDb.deleteSearchHistoryByType(type);
    }

    @Override
    public void clearCache() {
        if (this.cacheDb == null) {
            this.cacheDb = new SearchHistoryTable(this.database);
        }
        this.cacheDb.clearSearchHistory();
    }

    @Override
    public boolean updateUserSong(TimedEntry userSong) {
        if (this.cacheDb == null) {
            this.cacheDb = new SearchHistoryTable(this.database);
        }
        return this.cacheDb.deleteSearchHistory(userSong);
    }

    @Override
    public boolean updateRecent(DownloadTaskBase downloadTask) {
        if (this.favoriteDb == null) {
            this.favoriteDb = new DownloadTaskDao(this.database);
        }
        return this.favoriteDb.deleteTask(downloadTask);
    }

    @Override
    public boolean updateSong(SongBase object) {
        if (this.historyDb == null) {
            this.historyDb = new RecentSongTable(this.database);
        }
        return this.historyDb.addRecent(object);
    }

    @Override
    public boolean addUserSongBatch(TimedEntry searchCache) {
        if (this.cacheDb == null) {
            this.cacheDb = new SearchHistoryTable(this.database);
        }
        return this.cacheDb.insertSearchHistory(searchCache);
    }

    @Override
    public boolean addHistorySongs(List<SongBase> songList) {
        if (this.historyDb == null) {
            this.historyDb = new RecentSongTable(this.database);
        }
        return this.historyDb.addRecentList(songList);
    }

    @Override
    public boolean addRemoteSongs(List<SongBase> songList) {
        if (this.userSongDb == null) {
            this.userSongDb = new UserFormSongDao(this.database);
        }
        return this.userSongDb.addSongs(songList);
    }

    @Override
    public int getCareGroupCount(KeyedItem groupInfo) {
        if (this.lastDb == null) {
            this.lastDb = new SingerTableIndex(this.database);
        }
        return this.lastDb.checkSingerState(groupInfo);
    }

    @Override
    public boolean saveCareGroup(KeyedItem groupInfo) {
        if (this.lastDb == null) {
            this.lastDb = new SingerTableIndex(this.database);
        }
        return this.lastDb.saveSingerInfo(groupInfo);
    }

    @Override
    public boolean saveCareGroupSongs(KeyedItem groupInfo, List<ArtistInfo> singer) {
        if (this.listDb == null) {
            this.listDb = new SingerInfoTable(this.database);
        }
        return this.listDb.replaceSingers(groupInfo, singer);
    }

    @Override
    public boolean addTempSongs(List<FormInfo> inList) {
        if (this.userFormSongDb == null) {
            this.userFormSongDb = new FavourListCache(this.database);
        }
        return this.userFormSongDb.addAll(inList);
    }

    @Override
    public boolean removeUserInfo(String userId) {
        if (this.userFormSongDb == null) {
            this.userFormSongDb = new FavourListCache(this.database);
        }
        return this.userFormSongDb.removeByName(userId);
    }

    @Override
    public boolean removeUserSong(String formId) {
        if (this.userSongDb == null) {
            this.userSongDb = new UserFormSongDao(this.database);
        }
        return this.userSongDb.addForm(formId);
    }

    @Override
    public boolean addUserFormSongs(List<SongBase> songList) {
        if (this.userSongDb == null) {
            this.userSongDb = new UserFormSongDao(this.database);
        }
        return this.userSongDb.insertSongs(songList);
    }

    @Override
    public boolean removeRecent(DownloadTaskBase recordingTask) {
        if (this.favoriteDb == null) {
            this.favoriteDb = new DownloadTaskDao(this.database);
        }
        return this.favoriteDb.updateTask(recordingTask);
    }

    @Override
    public boolean addUserInfos(List<SpaceUser> userInfos) {
        if (this.userDb == null) {
            this.userDb = new LinkmanDao(this.database);
        }
        return this.userDb.insertAll(userInfos);
    }

    @Override
    public boolean addCareGroupSongs(List<ArtistInfo> singers) {
        if (this.playlistDb == null) {
            this.playlistDb = new SingerSearchTable(this.database);
        }
        return this.playlistDb.updateSingers(singers);
    }

    @Override
    public boolean addMyLoveSongs(List<SongBase> songList) {
        if (this.myLoveDb == null) {
            this.myLoveDb = new MyLoveDao(this.database);
        }
        return this.myLoveDb.insertAll(songList);
    }

    @Override
    public boolean addSocialItem(ChatSession value) {
        if (this.socialUserDb == null) {
            this.socialUserDb = new OtherUserInfoDao(this.database);
        }
        return this.socialUserDb.save(value);
    }

    @Override
    public boolean updateSocialItem(ChatSession value) {
        if (this.socialUserDb == null) {
            this.socialUserDb = new OtherUserInfoDao(this.database);
        }
        return this.socialUserDb.deleteUser(value);
    }

    @Override
    public boolean addSocialItemBatch(ChatSession value) {
        if (this.socialMsgDb == null) {
            this.socialMsgDb = new ChatMessageDao(this.database);
        }
        return this.socialMsgDb.deleteConversation(value);
    }

    @Override
    public boolean addSocialUser(ChatMessage value) {
        if (this.socialMsgDb == null) {
            this.socialMsgDb = new ChatMessageDao(this.database);
        }
        return this.socialMsgDb.insert(value);
    }

    @Override
    public int addSocialUsers(List<ChatMessage> dsMsgsList) {
        if (this.socialMsgDb == null) {
            this.socialMsgDb = new ChatMessageDao(this.database);
        }
        return this.socialMsgDb.insertAll(dsMsgsList);
    }

    @Override
    public void updateSocialUser(ChatMessage value) {
        if (this.socialMsgDb == null) {
            this.socialMsgDb = new ChatMessageDao(this.database);
        }
        this.socialMsgDb.delete(value);
    }

    @Override
    public boolean removeSocialUser(ChatMessage value) {
        if (this.socialMsgDb == null) {
            this.socialMsgDb = new ChatMessageDao(this.database);
        }
        return this.socialMsgDb.updateSendState(value);
    }

    @Override
    public boolean addSocialMessage(DynamicStats value) {
        if (this.socialDb == null) {
            this.socialDb = new UserDynamicDao(this.database);
        }
        return this.socialDb.insert(value);
    }

    @Override
    public boolean removeTempSong(String objectId, String fromId) {
        if (this.socialMsgDb == null) {
            this.socialMsgDb = new ChatMessageDao(this.database);
        }
        // Both strings reach ChatMessageDao.markRead in the order given, named objectId and fromId
        // here.
        return this.socialMsgDb.markRead(objectId, fromId);
    }

    @Override
    public long getSocialTime(String userId, String sessionId) {
        if (this.socialUserDb == null) {
            this.socialUserDb = new OtherUserInfoDao(this.database);
        }
        return this.socialUserDb.getLastTime(userId, sessionId);
    }

    @Override
    public boolean updateSocialMessage(DynamicStats value) {
        if (this.socialDb == null) {
            this.socialDb = new UserDynamicDao(this.database);
        }
        return this.socialDb.update(value);
    }

    @Override
    public boolean addMessageState(IPCUserMessageStateInfo state) {
        if (this.socialStateDb == null) {
            this.socialStateDb = new ChatStateDao(this.database);
        }
        return this.socialStateDb.saveState(state);
    }

    @Override
    public boolean removeSongs(List<SongBase> songList) {
        if (this.remoteSongDb == null) {
            this.remoteSongDb = new NativeSongDao(this.database);
        }
        return this.remoteSongDb.deleteAll(songList);
    }

    @Override
    public void saveCareGroups(List<CareGroupInfo> groups) {
        if (this.careGroupDao == null) {
            this.careGroupDao = new CareGroupDao(this.database);
        }
        // Each group goes to CareGroupDao.save, which deletes a row with the same owner and group
        // id before inserting. save's boolean is ignored, so a failed insert does not stop the
        // later groups. For the list A, B, A, the second A replaces the first and two rows remain.
        for (CareGroupInfo group : groups) {
            this.careGroupDao.save(group);
        }
    }

    // Called by DownloadEventListener when a download finishes
    void refreshDb(SongBase model) {
        // The four updates run in a fixed order with no transaction or try block. If one of them
        // throws, the tables after it are left unchanged while the steps before it have already
        // run.
        this.logger.info("refreshDB start");
        if (this.historyDb == null) {
            this.historyDb = new RecentSongTable(this.database);
        }
        this.historyDb.updateRecentMv(model);
        this.logger.info("refreshDB DBRecent completed");
        if (this.myLoveDb == null) {
            this.myLoveDb = new MyLoveDao(this.database);
        }
        this.myLoveDb.updateSong(model);
        this.logger.info("refreshDB DBMyLove completed");
        if (this.userSongDb == null) {
            this.userSongDb = new UserFormSongDao(this.database);
        }
        this.userSongDb.updateSong(model);
        this.logger.info("refreshDB DBUserFormSong completed");
        if (this.userFormSongDb == null) {
            this.userFormSongDb = new FavourListCache(this.database);
        }
        this.userFormSongDb.updateUrls(model);
        // Logs the same text as the UserFormSongDao step above, so only its position in the log
        // tells the two apart.
        this.logger.info("refreshDB DBUserFormSong completed");
    }
}
