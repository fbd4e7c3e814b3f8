/*
 * Drives a whole-device music scan for the add-native-song screen and reports progress to a
 * dispatcher. onInit loads the config service and gathers the top-level entries of external
 * storage and the external SD card. Message 0 starts scanSongs on a worker thread, which passes
 * each entry through the file filter, sends message 2 after each one and keeps a 300 ms timer
 * posting refresh messages. Message 1 or the end of the loop leads to message 4 and a total count;
 * message 5 stops scanning, writes the found songs to the database and closes the activity.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MediaTools;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.view.PolyphoneExpander;

import java.io.File;
import java.io.FileFilter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.m618070.k70e43.R;

public class MusicScanController extends ActionHandler
{

    Logger logger;
    BaseFragmentActivity activity;
    private ConfigSource songService;
    private File rootDir;
    private Runnable scanRunnable;
    private Runnable backRunnable;
    private File rootFiles[];
    private List<File> rootFileList;
    /**
     * Result lists of the scan; its songs list is also the lock shared by the scan thread and the
     * database-write thread.
     */
    ScanState songLists;
    private List<File> scanFileList;
    String[] extensions;
    /**
     * scannedCount over totalCount gives the percentage sent with message 2.
     */
    int scannedCount;
    int totalCount;
    boolean scanning;
    private boolean completed;
    private int rootFlag;
    private PolyphoneExpander textHelper;
    private ResultHelper songInfoParser;
    private List<SongBase> songsCache;
    Timer timer;
    TimerTask timerTask;
    Handler.Callback callback;
    FileFilter fileFilter;

    public MusicScanController(BaseFragmentActivity activity) {
	logger = new Logger(getClass().getName());
	songLists = new ScanState(this);

	extensions = (new String[] { ".mp3", ".wma", ".m4a", ".ape", ".flac" });
	totalCount = 0;
	scanning = false;
	completed = false;
	rootFlag = 0;
	textHelper = null;
	songInfoParser = null;
	songsCache = new ArrayList<SongBase>();
	timer = new Timer();
	timerTask = new RefreshTimerTask(this);
	callback = new ScanMessageCallback(this);
	fileFilter = new MusicScanFileFilter(this);
	this.activity = activity;
	// handler and dispatcher are inherited from ActionHandler; every message to this handler goes
	// to ScanMessageCallback.
	handler = new Handler(callback);
	textHelper = new PolyphoneExpander();
    }

    private String normalizeText(String title)
    {
	String enUs = title;
	try {
	    // On OutOfMemoryError the helper is reset and the untouched title is returned, so song
	    // creation still goes on.
	    enUs = textHelper.convert(title);
	} catch (OutOfMemoryError e) {
	    textHelper.reset();
	    System.gc();
	    e.printStackTrace();
	}
	return enUs;
    }

    void writeToDb(List<SongBase> songBases)
    {
	logger.info("writeToDB");
	SongDataService songDataService = activity.getService(SongDataService.class);
	songDataService.insertSongs(songBases);
    }

    // posts periodic refresh messages while a scan runs
    private void toggleRefreshTimer(boolean toggle)
    {
	if (toggle) {
	    // A cancelled Timer cannot be scheduled again, so each start creates a new Timer and task;
	    // ticks begin at once and repeat every 300 ms.
	    timerTask = new ScanTimerTask(this);
	    timer = new Timer();
	    timer.schedule(timerTask, 0L, 300L);
	} else {
	    timerTask.cancel();
	    timer.cancel();
	    timer.purge();
	}
    }

    SongBase generateSong(File file)
    {
	String title;
	logger.info("generateSong file:" + file);
	SongBase songBase = null;
	try {
	    String jsonString = MediaTools.getSongInfo(file.getAbsolutePath());
	    JSONObject jsObj = ResultHelper.getInstance(activity).parseJson(jsonString);
	    // A null parse or a non-zero errCode yields null, and the caller gets no song for this
	    // file.
	    if (jsObj == null) {
		return songBase;
	    }
	    if (jsObj.getIntValue("errCode") != 0) {

		return songBase;
	    }

	    title = jsObj.getString("title").trim();
	    String album = jsObj.getString("album").trim();
	    String artist = jsObj.getString("artist").trim();
	    title = title.isEmpty() ? "unknow" : title;
	    album = album.isEmpty() ? "unknow" : album;
	    artist = artist.isEmpty() ? "unknow" : artist;

	    String fileName = file.getName();

	    if (title.equals("unknow")) {
		int p = fileName.lastIndexOf(".");
		if (p == -1)
		    title = fileName;
		else
		    title = fileName.substring(0, p);
		;
	    }

	    String pinyinName = "";

	    // The second "&" part is used when present, else the first; e.g. "a&b" gives "b" and "a"
	    // gives "a". A string made only of "&" splits to an empty array, so no pinyin name is set.
	    String[] pinyinNames = normalizeText(StringUtils2.convertToGb2312(title)).split("&");

	    songBase = SongFactory.createSong(false);
	    songBase.setAlbum(StringUtils2.convertToGb2312(album));
	    songBase.setFileName(StringUtils2.convertToGb2312(fileName));
	    songBase.setFilePath(file.getAbsolutePath());
	    songBase.setFileSize(file.length());
	    songBase.setSongName(StringUtils2.convertToGb2312(title));
	    songBase.setSinger(StringUtils2.convertToGb2312(artist));
	    songBase.setSource(4);
	    if (pinyinNames.length != 0) {
		pinyinName = pinyinNames.length > 1 ? pinyinNames[1] : pinyinNames[0];
		songBase.setPinyinName(pinyinName);
	    }
	} catch (UnsupportedEncodingException ue) {
	    ue.printStackTrace();
	}

	return songBase;
    }

    final void back()
    {
	backRunnable = new WriteDbRunnable(this);
	new Thread(backRunnable).start();
    }

    final void sendProgressTotal()
    {
	// Marks the scan finished; the total counts all three result lists, while arg2 carries the
	// short-file count alone.
	completed = true;
	scanning = false;
	int shortFileCount = songLists.getShortFiles().size();
	int total = songLists.getSongs().size() + songLists.getLongSongs().size() + shortFileCount;
	Message msg = handler.obtainMessage(4);
	msg.obj = Integer.valueOf(total);
	msg.arg2 = shortFileCount;
	msg.arg1 = R.layout.activity_add_native_song;
	if (dispatcher != null) {
	    dispatcher.dispatchMessage(msg);
	}
    }

    final void cancelScan()
    {
	logger.info("scannCancel");
	// Acts only once a scan thread has been created; scanSongs then sees scanning false and stops
	// before its next root entry.
	if (scanRunnable != null) {
	    scanning = false;
	    handler.sendEmptyMessage(4);
	}
    }

    final void startScanTask()
    {
	logger.info("scannStart");
	scanRunnable = new ScanSongRunnable(this);
	new Thread(scanRunnable).start();
    }

    final void scanSongs()
    {
	logger.info("scanSong");
	scanning = true;
	songLists.clearAll();
	scannedCount = 0;
	// The total is the number of root entries, not files, so progress steps once per top-level
	// entry.
	totalCount = scanFileList.size();
	toggleRefreshTimer(true);
	logger.info("scanSong after execute startSendRefresh(true)");
	for (File rootPath : scanFileList) {
	    if (!scanning) {
		logger.info("scanSong break");
		break;
	    }
	    scanFile(rootPath);
	    scannedCount++;
	    handler.sendEmptyMessage(2);
	}

	toggleRefreshTimer(false);
	// Message 4 arrives 200 ms after the loop ends and the timer stops, both on a normal finish
	// and on cancel.
	handler.sendEmptyMessageDelayed(4, 200L);
    }

    private void initService()
    {
	songService = activity.getService(ConfigSource.class);
    }

    // collects the top-level entries of the internal storage and the external SD card
    private void initPaths()
    {
	logger.info("initParams");
	try {
	    rootDir = Environment.getExternalStorageDirectory();
	    scanFileList = new ArrayList<File>();
	    // listFiles returns null for an unreadable directory, which Arrays.asList rejects; the
	    // catch below logs such failures.
	    rootFiles = rootDir.listFiles();
	    rootFileList = Arrays.asList(rootFiles);
	    File externalSD = new File("/mnt/extSdCard/");
	    File externalFiles[] = null;
	    if (externalSD.exists() && externalSD.isDirectory()) {
		externalFiles = externalSD.listFiles();
	    }
	    scanFileList.addAll(rootFileList);

	    if (externalFiles != null && externalFiles.length > 0) {
		scanFileList.addAll(Arrays.asList(externalFiles));
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	    logger.error("initParams Exception!");
	}
    }

    @Override
    public void onInit()
    {
	initService();
	initPaths();
    }

    @Override
    public void onShow()
    {
    }

    public void scanFile(final File rootPath)
    {
	logger.info("scanFile rootPath --> " + rootPath);
	if (rootPath.isHidden()) {
	    return;
	}

	if (scanning == false) {
	    logger.info("scanFile break");
	    return;
	}

	// rootFlag is 1 only while the entry equals the configured root path, for use by the file
	// filter.
	if (rootPath.getAbsoluteFile().toString().equals(songService.getRootPath())) {
	    rootFlag = 1;
	} else {
	    rootFlag = 0;
	}

	// A plain file is tested directly; for a directory the filter does the work as listFiles
	// visits each child, and the returned array is dropped.
	if (rootPath.isFile()) {
	    fileFilter.accept(rootPath);
	} else {
	    rootPath.listFiles(fileFilter);
	}
    }

}
