/*
 * Implements LocalDataService as a facade over many table and DAO classes: each query makes sure
 * its helper field exists, building it on the current database when it is null, and returns the
 * helper's result unchanged. Helpers are shared between methods; for example downloadTaskDao
 * serves deleteRecord, saveRecord, existsPair, getAllRecords and the three getRecordSongs
 * variants, so whichever runs first builds the instance the rest reuse. setContext has to be
 * called with a context before any query, otherwise helpers are built around a null database and
 * stay cached that way until the next reset. getPhotosByAlbum, getPhotosByAlbumName and
 * getAlbumByName build a new helper on every call instead of caching one.
 */
package com.vv51.mvbox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.database.table.SearchHistoryTable;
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
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.db.ChatMessageDao;
import com.vv51.mvbox.socialservice.db.ChatStateDao;
import com.vv51.mvbox.socialservice.db.OtherUserInfoDao;
import com.vv51.mvbox.socialservice.db.UserDynamicDao;
import com.vv51.mvbox.util.StringUtils2;

import java.util.List;

/**
 * Lazily creates each DAO on its first call, using whatever database is current at that moment.
 * DAOs built before setContext opens a new database are dropped and rebuilt. Apart from getAllRecords,
 * nothing here is synchronized.
 */
public class LocalDataServiceImpl implements LocalDataService {
	/**
	 * Every field from here down is in the reset list in setContext; a new helper field must be
	 * added there too, or it would keep the database it was first built on.
	 */
	private MyLoveDao myLoveDao;
	private ChatStateDao chatStateDao;
	private NativeSongDao nativeSongDao;
	private UserFormSongDao userFormSongDao;
	private UserDynamicDao userDynamicDao;
	private FavourListCache favourListCache;
	private FindDataCache findDataCache;
	private OtherUserInfoDao otherUserInfoDao;
	private ChatMessageDao chatMessageDao;
	private SingerSearchTable singerSearchTable;
	private SingerTableIndex singerTableIndex;
	/**
	 * The SearchHistoryTable from com.vv51.mvbox.database.table, used by getByType;
	 * searchHistoryDao holds the same-named class from this package for getAllTypes.
	 */
	private SearchHistoryTable searchHistoryTable;
	private UserInfoDao userInfoDao;
	private PicManagerDao picManagerDao;
	private RecentSongTable recentSongTable;
	private DownloadTaskDao downloadTaskDao;

	private FriendDynamicsCache friendDynamicsCache;
	private CareGroupDao careGroupDao;
	private LinkmanDao linkmanDao;
	private SingerInfoTable singerInfoTable;
	private com.vv51.mvbox.db.SearchHistoryTable searchHistoryDao;
	private UploadTaskTable uploadTaskTable;
	private SongTable songTable;

	@Override
	public List<PhotoItem> getPhotosByAlbum(PhotoAlbum album) {
		// A new PhotoTable each call; its getPhotosByAlbum catches any exception and returns null,
		// for example when album is null.
		return new PhotoTable(database).getPhotosByAlbum(album);
	}

	@Override
	public long queryCount(String targetID, String userID, int messageType) {
		if (chatMessageDao == null) {
			chatMessageDao = new ChatMessageDao(this.database);
		}
		// Returns whatever getCreateTime yields for the target, user and message type; no counting
		// happens here.
		return chatMessageDao.getCreateTime(targetID, userID, messageType);
	}

	@Override
	public IPCUserMessageStateInfo queryMessageState(
			IPCUserMessageStateInfo peerUserMessageState) {
		if (chatStateDao == null) {
			chatStateDao = new ChatStateDao(this.database);
		}
		return chatStateDao.getState(peerUserMessageState);
	}

	com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(this
			.getClass().getName());
	/**
	 * Stays null until setContext receives a context; any helper built before then is handed null.
	 */
	private SQLiteDatabase database = null; // 数据库实例

	@Override
	public List<SongBase> getAllSongInfos() { // 获取表中全部数据
		if (this.nativeSongDao == null) {
			this.nativeSongDao = new NativeSongDao(database);
		}
		logger.info("getAll");
		return nativeSongDao.queryAll();
	}

	@Override
	public List<ShowInfo> getItemsByType(int condition) {
		if (findDataCache == null) {
			findDataCache = new FindDataCache(this.database);
		}
		return findDataCache.queryByCategory(condition);
	}

	@Override
	public List<ArtistInfo> queryByCondition(KeyedItem condition) {
		if (singerInfoTable == null) {
			singerInfoTable = new SingerInfoTable(database);
		}
		return singerInfoTable.getSingersByTag(condition);
	}

	@Override
	public List<SongBase> getSongsByName(String singer) {
		if (nativeSongDao == null) {
			nativeSongDao = new NativeSongDao(this.database);
		}
		return nativeSongDao.queryBySinger(singer);
	}

	/**
	 * The interface calls the second parameter type; here it is named downloaded and passed as is
	 * to FriendDynamicsCache.query.
	 */
	@Override
	public List<RecordingTask> queryByNameAndType(String userName, int downloaded) {
		if (friendDynamicsCache == null) {
			friendDynamicsCache = new FriendDynamicsCache(this.database);
		}
		return friendDynamicsCache.query(userName, downloaded);
	}

	@Override
	public List<ChatMessage> queryPagedRecords(String userName,
			String otherName, int nextPage, int pageSize) {
		// Shares chatMessageDao with queryCount, so either method may be the one that builds it.
		if (chatMessageDao == null) {
			chatMessageDao = new ChatMessageDao(this.database);
		}
		// The last two arguments pass through in the order given, page before page size.
		return chatMessageDao.queryMessages(userName, otherName, nextPage,
				pageSize);

	}

	@Override
	public boolean deleteRecord(DownloadTaskBase model) {
		if (downloadTaskDao == null) {
			downloadTaskDao = new DownloadTaskDao(this.database);
		}
		// The result is matchesTaskInfo's answer; this method deletes nothing itself.
		return downloadTaskDao.matchesTaskInfo(model);

	}

	@Override
	public boolean saveRecord(DownloadTaskBase model, int downloadCount) {
		if (downloadTaskDao == null) {
			downloadTaskDao = new DownloadTaskDao(this.database);
		}
		// Returns loadTaskInfo's result for the model and count unchanged.
		return downloadTaskDao.loadTaskInfo(model, downloadCount);

	}

	@Override
	public boolean isMyLoved(SongBase songInfo) {
		logger.info("queryMyLoved");
		if (this.myLoveDao == null) {
			this.myLoveDao = new MyLoveDao(database);
		}
		return myLoveDao.exists(songInfo);
	}

	@Override
	public boolean existsPair(String loginUserName, String fileName) {
		// Both helpers are built before the check even though the && may skip the second call.
		if (uploadTaskTable == null) {
			uploadTaskTable = new UploadTaskTable(database);
		}
		if (downloadTaskDao == null) {
			downloadTaskDao = new DownloadTaskDao(database);
		}
		// True only when both report the pair; when the upload table says no, the download DAO is
		// not queried at all.
		return uploadTaskTable.existsByUrls(loginUserName, fileName)
				&& downloadTaskDao.existsByUrls(loginUserName, fileName);

	}

	@Override
	public SongBase getSongByKey(String path) {
		if (this.nativeSongDao == null) {
			this.nativeSongDao = new NativeSongDao(database);
		}
		return nativeSongDao.queryByPath(path);
	}

	@Override
	public List<PhotoAlbum> getAllAlbums() {
		if (picManagerDao == null) {
			picManagerDao = new PicManagerDao(this.database);
		}
		logger.info("getAll");
		return picManagerDao.queryAll();
	}

	@Override
	public List<TimedEntry> getByType(int type) {
		if (searchHistoryTable == null) {
			searchHistoryTable = new SearchHistoryTable(database);
		}
		return searchHistoryTable.getSearchHistory(type);
	}

	@Override
	public List<SpaceUser> queryRelations(String client, String query) {
		if (linkmanDao == null) {
			linkmanDao = new LinkmanDao(database);
		}
		return linkmanDao.searchLinkmen(client, query);

	}

	@Override
	public boolean removeRecord(DownloadTaskBase task) {
		if (uploadTaskTable == null) {
			uploadTaskTable = new UploadTaskTable(database);
		}
		// Returns existsTask's answer for the task; nothing is removed in this method.
		return uploadTaskTable.existsTask(task);
	}

	@Override
	public boolean removeSong(SongBase songBase) {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		// Returns songExists's answer for the song, using the same userFormSongDao as the other
		// form methods.
		return userFormSongDao.songExists(songBase);
	}

	@Override
	public UserInfoManager getCurrentSettings() {
		if (userInfoDao == null) {
			userInfoDao = new UserInfoDao(this.database);
		}
		return userInfoDao.queryUserInfo();
	}

	@Override
	public List<SongBase> getSongsByAlbumId(String albumID) {
		if (nativeSongDao == null) {
			nativeSongDao = new NativeSongDao(database);
		}
		return nativeSongDao.queryByAlbum(albumID);
	}

	@Override
	public ChatSession getLink(String loginUserName, String relationID) {
		if (otherUserInfoDao == null) {
			otherUserInfoDao = new OtherUserInfoDao(database);
		}
		return otherUserInfoDao.getUser(loginUserName, relationID);
	}

	@Override
	public boolean hasData() {
		if (userInfoDao == null) {
			userInfoDao = new UserInfoDao(database);
		}
		// True when UserInfoDao reports any stored user login.
		return userInfoDao.hasAnyUserLogin();

	}

	@Override
	public PhotoAlbum getAlbumByName(String title) {
		// Builds a fresh PicManagerDao instead of reusing the cached picManagerDao that
		// getAllAlbums fills.
		return new PicManagerDao(this.database).queryByTitle(title);
	}

	@Override
	public List<SongBase> getAllLoved() {
		logger.info("getAllMyLoved");
		if (this.myLoveDao == null) {
			this.myLoveDao = new MyLoveDao(database);
		}
		return myLoveDao.queryAll();
	}

	@Override
	public List<PhotoItem> getPhotosByAlbumName(String albumName) {
		// Unlike getPhotosByAlbum, exceptions propagate here; with no matching rows the result is
		// an empty list.
		return new PhotoTable(database).getPhotosByAlbumName(albumName);
	}

	@Override
	public List<SongBase> getLovedSongs() {
		if (this.myLoveDao == null) {
			this.myLoveDao = new MyLoveDao(database);
		}
		// Uses MyLoveDao's queryType5 variant; getMyLovedByDate below uses queryType4 on the same
		// cached DAO.
		return myLoveDao.queryType5();
	}

	@Override
	public List<SongBase> getSongsByOwner(String loginUserName) {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		return userFormSongDao.getFormSongs(loginUserName);
	}

	@Override
	public List<SongBase> getMyLovedByDate() {
		if (this.myLoveDao == null) {
			this.myLoveDao = new MyLoveDao(database);
		}
		return myLoveDao.queryType4();
	}

	@Override
	public List<SongBase> getSongsByFolder(String formName) {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		// Delegates to getFormSongsExcludingNative, a different query from the getFormSongs used
		// by getSongsByOwner.
		return userFormSongDao.getFormSongsExcludingNative(formName);
	}

	@Override
	public List<SongBase> getRecentlyPlayed() {
		logger.info("getAllRecentlyPlay");
		if (this.recentSongTable == null) {
			this.recentSongTable = new RecentSongTable(database);
		}
		// The three recent-play methods share recentSongTable and differ only in the call:
		// getRecentSongs here, getMvRecentSongs and getNetRecentSongs below.
		return recentSongTable.getRecentSongs();
	}

	@Override
	public List<SongBase> getSongsByArtist(String formID) {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		return userFormSongDao.getFormSongsByFormId(formID);
	}

	@Override
	public List<SongBase> getRecentlyPlayedByDate() {
		if (this.recentSongTable == null) {
			this.recentSongTable = new RecentSongTable(database);
		}
		return recentSongTable.getMvRecentSongs();
	}

	@Override
	public boolean hasSong(String name) {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		// Checks for a form with this name through formExists, not for a song id.
		return userFormSongDao.formExists(name);
	}

	@Override
	public List<SongBase> getRecentlyPlayedTop() {
		if (this.recentSongTable == null) {
			this.recentSongTable = new RecentSongTable(database);
		}

		return recentSongTable.getNetRecentSongs();
	}

	@Override
	public List<ArtistInfo> getRelatedByName(String singer) {
		if (singerSearchTable == null) {
			singerSearchTable = new SingerSearchTable(database);
		}
		return singerSearchTable.searchSingers(singer);
	}

	@Override
	public SongBase getSongDetail(String taskID) {
		if (uploadTaskTable == null) {
			uploadTaskTable = new UploadTaskTable(this.database);
		}
		return uploadTaskTable.queryTaskByFileName(taskID);
	}

	@Override
	public List<SongBase> getAllDownloadedSongs() {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		return userFormSongDao.getAllSongs();
	}

	@Override
	public ListData getRecordByName(String userName) {
		if (favourListCache == null) {
			favourListCache = new FavourListCache(database);
		}
		return favourListCache.loadSong(userName);
	}

	@Override
	public List<FormInfo> getAllArtists() {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		// Returns the form names from userFormSongDao as FormInfo objects.
		return userFormSongDao.getFormNames();

	}

	@Override
	public DynamicStats getUserInfo(String userID) {
		if (userDynamicDao == null) {
			userDynamicDao = new UserDynamicDao(database);
		}
		return userDynamicDao.getDynamic(userID);
	}

	@Override
	public List<TimedEntry> getAllTypes() {

		if (searchHistoryDao == null) {
			// Fully qualified because the imported SearchHistoryTable is the class from
			// com.vv51.mvbox.database.table.
			searchHistoryDao = new com.vv51.mvbox.db.SearchHistoryTable(database);
		}
		return searchHistoryDao.getAllSearchHistory();
	}

	@Override
	public synchronized List<DownloadTaskBase> getAllRecords() {
		if (downloadTaskDao == null) {
			downloadTaskDao = new DownloadTaskDao(this.database);
		}
		return downloadTaskDao.getAllTasks();
	}

	@Override
	public List<SpaceUser> getRelationsByName(String loginUserName) {
		// A null or empty name returns null before linkmanDao is built, so callers must handle
		// null rather than an empty list.
		if (loginUserName != null
				&& !StringUtils2.isEmpty(loginUserName)) {
			if (linkmanDao == null) {
				linkmanDao = new LinkmanDao(database);
			}
			return linkmanDao.queryByLoginUser(loginUserName);

		}
		return null;
	}

	@Override
	public List<SongBase> getRecordSongs() {
		if (downloadTaskDao == null) {
			downloadTaskDao = new DownloadTaskDao(this.database);
		}
		// getRecordSongs, getRecordSongsDesc and getRecordSongsAll read pending, MV and completed
		// song tasks respectively from the shared downloadTaskDao.
		return downloadTaskDao.getPendingSongTasks();
	}

	/*
	 * 根据用户的登录名来查看联系人
	 */
	@Override
	public List<ChatSession> getLinksByName(String mLoginUserName) {
		if (otherUserInfoDao == null) {
			otherUserInfoDao = new OtherUserInfoDao(this.database);
		}
		return otherUserInfoDao.listUsers(mLoginUserName);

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
	public List<SongBase> getRecordSongsDesc() {
		if (downloadTaskDao == null) {
			downloadTaskDao = new DownloadTaskDao(this.database);
		}
		return downloadTaskDao.getMvTasks();
	}

	/*
	 * 根据Key查看联系人
	 */
	@Override
	public List<ChatSession> getLinksByKey(String key) {
		if (otherUserInfoDao == null) {
			otherUserInfoDao = new OtherUserInfoDao(this.database);
		}
		// Same otherUserInfoDao as getLink and getLinksByName; the key is passed to
		// listUsersWithContent unchanged.
		return otherUserInfoDao.listUsersWithContent(key);

	}

	@Override
	public List<DownloadTaskBase> getAllPairs() {
		if (uploadTaskTable == null) {
			uploadTaskTable = new UploadTaskTable(this.database);
		}
		// Returns queryAllTasks from uploadTaskTable, the helper also shared with existsPair,
		// removeRecord and getSongDetail.
		return uploadTaskTable.queryAllTasks();
	}

	@Override
	public List<CareGroupInfo> getFriendsByName(String loginUserName) {
		if (careGroupDao == null) {
			careGroupDao = new CareGroupDao(database);
		}
		return careGroupDao.getCareGroups(loginUserName);

	}

	@Override
	public List<SongBase> getAllDataCached() {
		if (songTable == null) {
			songTable = new SongTable(database);
		}
		// SongTable.getAllSongs returns null for an empty table, so this method can return null.
		return songTable.getAllSongs();
	}

	@Override
	public int countSongs() {
		if (userFormSongDao == null) {
			userFormSongDao = new UserFormSongDao(this.database);
		}
		// Returns getFormSongCount from the shared userFormSongDao.
		return userFormSongDao.getFormSongCount();
	}

	/**
	 * A non-null context opens a readable database; a null context closes the current one. Calling
	 * with null before any context has been set throws a NullPointerException. Cached DAOs are
	 * dropped when a new database is opened.
	 */
	@Override
	public void setContext(Context ctx) {
		if (ctx != null) {
			// Each non-null call builds a new DatabaseHelper and takes its readable database.
			this.database = new DatabaseHelper(ctx).getReadableDatabase();
			// Resetting every cached helper makes the next query rebuild it on the database just
			// opened.
			myLoveDao = null; chatStateDao = null; nativeSongDao = null; userFormSongDao = null;
			userDynamicDao = null; favourListCache = null; findDataCache = null; otherUserInfoDao = null;
			chatMessageDao = null; singerSearchTable = null; singerTableIndex = null; searchHistoryTable = null;
			userInfoDao = null; picManagerDao = null; recentSongTable = null; downloadTaskDao = null;
			friendDynamicsCache = null; careGroupDao = null; linkmanDao = null; singerInfoTable = null;
			searchHistoryDao = null; uploadTaskTable = null; songTable = null;
		} else {
			// Only the database is closed; the helper fields keep their references until a later
			// non-null call resets them.
			this.database.close();
		}
	}

	@Override
	public List<FormInfo> getAllCategories() {
		if (favourListCache == null) {
			favourListCache = new FavourListCache(database);
		}
		// Shares favourListCache with getRecordByName and returns its loadAll list.
		return favourListCache.loadAll();
	}

	@Override
	public List<SongBase> getRecordSongsAll() {
		if (downloadTaskDao == null) {
			downloadTaskDao = new DownloadTaskDao(this.database);
		}
		return downloadTaskDao.getCompletedSongTasks();
	}

}
