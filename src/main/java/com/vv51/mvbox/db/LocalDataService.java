/*
 * Declares the app's queries over its local SQLite data: songs, favourites and recent plays,
 * photos and albums, chat messages and sessions, contacts and care groups, search history, and
 * download and upload tasks. It extends ServiceComponent, and LocalDataServiceImpl supplies each
 * method by delegating to one table or DAO object built on a shared database. The delegate call in
 * the implementation, not the method name, defines each result. Some results can be null instead
 * of an empty list, for instance from getRelationsByName and getAllDataCached.
 */
package com.vv51.mvbox.db;

import com.vv51.mvbox.module.ArtistInfo;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.DynamicStats;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.CareGroupInfo;
import com.vv51.mvbox.module.KeyedItem;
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

public interface LocalDataService extends ServiceComponent {
	/**
	 * The implementation returns ChatMessageDao.getCreateTime for these three arguments.
	 */
	public abstract long queryCount(String targetID, String userID,
			int messageType);

	public abstract IPCUserMessageStateInfo queryMessageState(
			IPCUserMessageStateInfo peerUserMessageState);

	public abstract List<SongBase> getAllSongInfos();

	public abstract List<ShowInfo> getItemsByType(int condition);

	public abstract List<PhotoItem> getPhotosByAlbum(PhotoAlbum condition);

	public abstract List<ArtistInfo> queryByCondition(KeyedItem condition);

	public abstract List<SongBase> getSongsByName(String condition);

	public abstract List<RecordingTask> queryByNameAndType(String userName,
			int type);

	/**
	 * The implementation names the last parameter pageSize and passes all four values unchanged to
	 * ChatMessageDao.queryMessages.
	 */
	public abstract List<ChatMessage> queryPagedRecords(String userName,
			String otherName, int nextPage, int me_UserID);

	/**
	 * The implementation returns DownloadTaskDao.matchesTaskInfo(model) and issues no delete of
	 * its own.
	 */
	public abstract boolean deleteRecord(DownloadTaskBase model);

	public abstract boolean saveRecord(DownloadTaskBase model,
			int downloadCount);

	public abstract boolean isMyLoved(SongBase songBase);

	/**
	 * The implementation returns true only when both the upload task table and the download task
	 * DAO report this login name and file name pair.
	 */
	public abstract boolean existsPair(String loginUserName, String fileName);

	public abstract SongBase getSongByKey(String condition);

	public abstract List<PhotoAlbum> getAllAlbums();

	/**
	 * Backed by the SearchHistoryTable in com.vv51.mvbox.database.table, while getAllTypes uses
	 * the same-named class from this package.
	 */
	public abstract List<TimedEntry> getByType(int type);

	public abstract List<SpaceUser> queryRelations(String client, String query);

	public abstract boolean removeRecord(DownloadTaskBase task);

	public abstract boolean removeSong(SongBase songBase);

	public abstract ChatSession getLink(String src, String dst);

	public abstract UserInfoManager getCurrentSettings();

	public abstract List<SongBase> getSongsByAlbumId(String condition);

	public abstract PhotoAlbum getAlbumByName(String condition);

	public abstract boolean hasData();

	public abstract List<SongBase> getAllLoved();

	public abstract List<PhotoItem> getPhotosByAlbumName(String condition);

	public abstract List<SongBase> getLovedSongs();

	public abstract List<SongBase> getSongsByOwner(String condition);

	public abstract List<SongBase> getMyLovedByDate();

	public abstract List<SongBase> getSongsByFolder(String condition);

	public abstract List<SongBase> getRecentlyPlayed();

	public abstract List<SongBase> getSongsByArtist(String formID);

	public abstract List<SongBase> getRecentlyPlayedByDate();

	public abstract boolean hasSong(String songID);

	public abstract List<SongBase> getRecentlyPlayedTop();

	public abstract List<ArtistInfo> getRelatedByName(String condition);

	public abstract SongBase getSongDetail(String taskID);

	public abstract List<SongBase> getAllDownloadedSongs();

	public abstract ListData getRecordByName(String userName);

	public abstract List<FormInfo> getAllArtists();

	public abstract DynamicStats getUserInfo(String userID);

	public abstract List<TimedEntry> getAllTypes();

	public abstract List<DownloadTaskBase> getAllRecords();

	/**
	 * The implementation returns null, not an empty list, when the login name is null or empty.
	 */
	public abstract List<SpaceUser> getRelationsByName(String condition);

	public abstract List<SongBase> getRecordSongs();

	public abstract List<ChatSession> getLinksByName(String loginUserName);

	public abstract List<SongBase> getRecordSongsDesc();

	public abstract List<ChatSession> getLinksByKey(String key);

	public abstract List<DownloadTaskBase> getAllPairs();

	public abstract List<CareGroupInfo> getFriendsByName(String loginUserName);

	public abstract List<SongBase> getAllDataCached();

	public abstract int countSongs();

	public abstract List<FormInfo> getAllCategories();

	public abstract List<SongBase> getRecordSongsAll();

}
