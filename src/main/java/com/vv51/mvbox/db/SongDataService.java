/*
 * Declares the data operations of a service component. SongDataServiceImpl fulfils it by
 * forwarding each call to a single table or DAO object over one shared SQLite database. What a
 * method does is set by the call it forwards to, and that call can differ from the method's name,
 * so read the implementation before relying on one. Boolean results come from the forwarded call;
 * void methods report nothing.
 */
package com.vv51.mvbox.db;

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
import com.vv51.mvbox.service.ServiceComponent;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;

import java.util.List;

public interface SongDataService extends ServiceComponent {
    boolean addCacheItem(RecordingTask recordingTask);

    /**
     * Implemented through PhotoTable.deletePhoto; returns true unless that call returns -1.
     */
    boolean addFavorite(PhotoItem photoSet);

    boolean addFavorites(List<PhotoItem> itemList);

    boolean addHistory(PhotoAlbum downloadTask);

    boolean addHistorySongs(List<SongBase> songList);

    public boolean addLocalSongs(List<ShowInfo> model);

    boolean addMessageState(IPCUserMessageStateInfo state);

    boolean addMyLoveSongs(List<SongBase> songList);

    boolean addOrUpdateRecent(DownloadTaskBase downloadTask);

    boolean addQueueItem(UserInfoManager userInfo);

    boolean addRecent(DownloadTaskBase downloadTask);

    boolean addRecentItems(List<DownloadTaskBase> downloadTaskList);

    boolean addRecents(List<DownloadTaskBase> taskList);

    boolean addRemoteSongs(List<SongBase> songList);

    boolean addSocialItem(ChatSession value);

    boolean addSocialMessage(DynamicStats value);

    boolean addSocialUser(ChatMessage value);

    int addSocialUsers(List<ChatMessage> dsMsgsList);

    boolean addSong(SongBase object);

    void addSongs(List<SongBase> songList);

    boolean addTempSongs(List<FormInfo> inList);

    public boolean addUserFormSong(ListData formModel);

    boolean addUserFormSongs(List<SongBase> songList);

    boolean addUserFormSongsFromList(List<FormInfo> formList);

    boolean addUserInfos(List<SpaceUser> userInfos);

    boolean addUserSong(TimedEntry formSong);

    boolean addUserSongBatch(TimedEntry searchCache);

    /**
     * Forwards to UserInfoDao.logout.
     */
    public boolean clearAll();

    public void clearCache();

    public void deleteUserSong(int type);

    int getCareGroupCount(KeyedItem groupInfo);

    /**
     * Forwards to FindDataCache.deleteByCategory and returns the number it gives back.
     */
    public int getCount(int category);

    long getSocialTime(String userId, String sessionId);

    /**
     * Forwards to UploadTaskTable.updateTask.
     */
    boolean hasRecent(DownloadTaskBase recordingTask);

    public int insertSongs(List<SongBase> ls);

    /**
     * Deletes the rows of the given download tasks.
     */
    boolean notifyAdded(List<DownloadTaskBase> taskList);

    /**
     * Forwards to UploadTaskTable.deleteTask.
     */
    public boolean isRecentSaved(DownloadTaskBase downloadTask);

    boolean removeCacheByUser(String userId);

    boolean removeCacheItem(String taskId, int messageId);

    boolean removeHistory(PhotoAlbum downloadTask);

    boolean removeQueueItem(UserInfoManager userInfo);

    boolean removeRecent(DownloadTaskBase recordingTask);

    boolean removeRecentItems(List<DownloadTaskBase> downloadTaskList);

    boolean removeRecents(List<DownloadTaskBase> taskList);

    boolean updateSocialMessage(DynamicStats value);

    /**
     * Forwards to ChatMessageDao.updateSendState.
     */
    boolean removeSocialUser(ChatMessage value);

    boolean removeSong(SongBase model);

    boolean removeSongs(List<SongBase> songList);

    boolean removeTempSong(String userId, String value);

    /**
     * The implementation passes both strings on in order, calling them formId and type, to
     * FavourListCache.updateFormId.
     */
    boolean removeUserFormSong(String userId, String value);

    /**
     * Forwards to FavourListCache.removeByName.
     */
    boolean removeUserInfo(String column);

    /**
     * Forwards to UserFormSongDao.addForm.
     */
    boolean removeUserSong(String formId);

    boolean removeUserSong2(TimedEntry searchCache);

    boolean saveCareGroup(KeyedItem groupInfo);

    boolean saveCareGroupSongs(KeyedItem groupInfo, List<ArtistInfo> singer);

    /**
     * Saves each group through CareGroupDao.save, which replaces a row with the same owner and
     * group id. A failure on a single group is not reported.
     */
    void saveCareGroups(List<CareGroupInfo> groups);

    boolean saveQueueItem(String login, String socialId, String socialToken, String nickName);

    /**
     * Forwards to DownloadTaskDao.deleteTask.
     */
    boolean updateRecent(DownloadTaskBase downloadTask);

    boolean updateSocialItem(ChatSession value);

    /**
     * Forwards to ChatMessageDao.deleteConversation.
     */
    boolean addSocialItemBatch(ChatSession value);

    /**
     * Forwards to ChatMessageDao.delete.
     */
    void updateSocialUser(ChatMessage value);

    /**
     * Forwards to RecentSongTable.addRecent.
     */
    boolean updateSong(SongBase object);

    void updateSongs(List<SongBase> list);

    void updateUserFormSongs(List<SongBase> list);

    /**
     * Forwards to this package's SearchHistoryTable.deleteSearchHistory.
     */
    boolean updateUserSong(TimedEntry userSong);

    boolean addCareGroupSongs(List<ArtistInfo> singers);
}
