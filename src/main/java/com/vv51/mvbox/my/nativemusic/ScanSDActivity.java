/*
 * Builds a local music library by scanning the device's external storage and the /mnt/extSdCard
 * directory for audio files. onCreate collects the top-level entries of both locations into
 * scanFiles. startScan then hands each entry to scanFile, which lists it through a FileScanFilter
 * bound to this activity. Meanwhile a 300 ms timer task and the handler update the progress views.
 * createSongInfo turns one audio file into a SongBase from its tags and header, and saveSongs
 * writes the collected songs to SongDataService when the user leaves with saveOnExit set.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.RunnableExecutor;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.m618070.k70e43.R;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.images.Artwork;

public class ScanSDActivity extends BaseFragmentActivity {

	Logger log = new Logger(this.getClass().getName());

	Button startScanButton;

	View scanLayout;

	TextView completeSongCountText;
	TextView filterCountText;

	TextView scannedCountText;
	ProgressBar progressBar;
	/**
	 * Number of top-level entries handled so far in startScan; it counts up toward progressBar's
	 * max, which is scanFiles.size().
	 */
	int progress;

	TextView songPathText;

	View completeLayout;
	Button skipButton;

	private File sdDir;
	private File[] rootFiles;

	private List<File> rootFileList;
	/**
	 * Entries from the primary storage root come first, then entries from /mnt/extSdCard; each one
	 * is passed to scanFile once per scan.
	 */
	private List<File> scanFiles;

	/**
	 * Time of the last back press that showed the "scan in progress" toast; used to tell a first
	 * press from a quick second one.
	 */
	private long lastBackPressTime;
	private ImageView phoneTagCompleteImage;
	private ImageView phoneTagImage;
	private Button completeButton;

	/**
	 * Returns null when the file has no audio header or when jaudiotagger throws any of the caught
	 * read, tag or frame exceptions, so callers must handle a null result.
	 */
	SongBase createSongInfo(File f) {
		SongBase mSong = null;
		log.info("generateSong file:" + f);
		try {
			// Sets jaudiotagger's Android option on the shared singleton before every read.
			TagOptionSingleton.getInstance().setAndroid(true);
			AudioFile audioFile = AudioFileIO.read(f);
			Tag tag = audioFile.getTag();
			AudioHeader audioHeader = audioFile.getAudioHeader();
			if (audioHeader != null) {
				String artist = null;
				String album = null;
				String year = null;
				byte[] size = null;
				String songName = null;
				if (tag != null) {
					// Blank tag fields fall back to the literal "unknow". For the title, a blank
					// value falls back to the album, which may itself already be "unknow".
					artist = tag.getFirst(FieldKey.ARTIST).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.ARTIST);
					album = tag.getFirst(FieldKey.ALBUM).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.ALBUM);
					songName = tag.getFirst(FieldKey.TITLE).trim().isEmpty() ? album : tag.getFirst(FieldKey.TITLE);
					year = tag.getFirst(FieldKey.YEAR).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.YEAR);
					Artwork artwork = tag.getFirstArtwork();
					size = artwork != null ? artwork.getBinaryData() : null;
				} else {
					artist = "unknow";
					album = "unknow";
					songName = "unknow";
					year = "unknow";
				}
				String fileName = f.getName();
				// A song name equal to "unknow" is replaced by the file name without its last
				// extension, for example "a.b.mp3" gives "a.b". A name with no dot, such as
				// "track", is kept whole.
				if (songName.equals("unknow")) {
					int pointIndex = fileName.lastIndexOf(".");
					songName = pointIndex == -1 ? fileName : fileName.substring(0, pointIndex);
				}
				// Track length as reported by the audio header; it is stored unchanged as the
				// song's duration.
				int duration = audioHeader.getTrackLength();
				mSong = SongFactory.createSong(false);
				mSong.setAlbum(album);
				mSong.setFileName(fileName);
				mSong.setDuration(duration);
				mSong.setFilePath(f.getAbsolutePath());
				mSong.setFileSize(f.length());
				mSong.setSongName(songName);
				mSong.setSinger(artist);
				mSong.setSource(4);
				mSong.setYear(year);
				mSong.setPic(size);
			}
		} catch (CannotReadException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TagException e) {
			e.printStackTrace();
		} catch (ReadOnlyFileException e) {
			e.printStackTrace();
		} catch (InvalidAudioFrameException e) {
			e.printStackTrace();
		}

		return mSong;
	}

	ScanState scanWorker = new ScanState(this);
	String[] mediaExtensions = new String[] { ".mp3", ".wma" };

	/**
	 * The timer and task created here are replaced by setRefreshTimer(true) before the first scan
	 * starts.
	 */
	Timer timer = new Timer();
	TimerTask timerTask = new ProgressTimerTask(this);
	Handler handler = new ScanProgressHandler(this);
	private boolean refreshEnabled = true;
	/**
	 * True while startScan is looping. Clearing it, as onDestroy does, makes the loop stop before
	 * the next entry.
	 */
	boolean scanning = false;
	Runnable refreshTask;

	/**
	 * true starts a fresh Timer that runs a new ScanProgressTimerTask at once and then every 300
	 * ms. false cancels the task and the timer and purges its queue. A java.util.Timer cannot
	 * schedule again after cancel, so enabling always creates a new one.
	 */
	private void setRefreshTimer(boolean enable) {
		if (enable) {
			timerTask = new ScanProgressTimerTask(this);
			timer = new Timer();
			timer.schedule(timerTask, 0, 300);// put the refresh task into the timer

		} else {
			timerTask.cancel();
			timer.cancel();
			timer.purge();
		}
	}

	private void initEnvironment() {
		RunnableExecutor.clear();
	}

	private void initParams() {
		log.info("initParams");
		try {
			sdDir = Environment.getExternalStorageDirectory();
			scanFiles = new ArrayList<File>();
			// listFiles returns null if the root can't be listed. The catch below then logs the
			// error and scanFiles stays empty.
			rootFiles = sdDir.listFiles();
			rootFileList = Arrays.asList(rootFiles);
			File sdFile = new File("/mnt/extSdCard/");
			File[] sdFiles = null;
			// The external card path is scanned only if it exists and is a directory. An empty or
			// unreadable listing adds nothing.
			if (sdFile.exists() && sdFile.isDirectory()) {
				sdFiles = sdFile.listFiles();
			}
			scanFiles.addAll(rootFileList);
			if (sdFiles != null&&sdFiles.length>0) {
				List<File> asList = Arrays.asList(sdFiles);
			
				scanFiles.addAll(asList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("initParams Exception!");
		}

	}

	private void bindListeners() {
		log.info("setup");
		ScanActionClickListener occl = new ScanActionClickListener(this);
		startScanButton.setOnClickListener(occl);
		completeButton.setOnClickListener(occl);
		skipButton.setOnClickListener(occl);
	}

	private void initView() {
		log.info("initView");
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_scan_sd_bg),
				R.drawable.bg_scan_sd);
		this.startScanButton = (Button) findViewById(R.id.btn_start_scan);
		ViewDrawableHelper.setBackground(this, startScanButton, R.drawable.bt_scan_start);
		this.phoneTagCompleteImage = (ImageView) findViewById(R.id.img_scan_phone_tag_complete);
		ViewDrawableHelper.setImageDrawable(this, phoneTagCompleteImage, R.drawable.scan_phoe_icon);
		this.phoneTagImage = (ImageView) findViewById(R.id.img_scan_phone_tag);
		ViewDrawableHelper.setImageDrawable(this, phoneTagImage, R.drawable.scan_phoe_icon);
		this.scannedCountText = (TextView) findViewById(R.id.txt_songcount_scanned);
		this.progressBar = (ProgressBar) findViewById(R.id.pbar_file_scan);
		progressBar.setProgress(0);
		this.songPathText = (TextView) findViewById(R.id.txt_song_path);
		songPathText.setText(R.string.not_start_native_scan);
		this.completeLayout = findViewById(R.id.rl_complete);
		ViewDrawableHelper.setBackground(this, completeLayout, R.drawable.scan_bottom_bg);
		this.scanLayout = findViewById(R.id.rl_scan);
		ViewDrawableHelper.setBackground(this, scanLayout, R.drawable.scan_bottom_bg);
		this.completeLayout.setVisibility(View.GONE);
		this.scanLayout.setVisibility(View.VISIBLE);
		this.completeButton = (Button) findViewById(R.id.imgBtn_complete);
		ViewDrawableHelper.setBackground(this, completeButton, R.drawable.bt_scan_complete);
		this.completeSongCountText = (TextView) findViewById(R.id.txt_complete_songCount);
		this.filterCountText = (TextView) findViewById(R.id.txt_filter_count);

		this.skipButton = (Button) findViewById(R.id.imgBtn_skip);
		ViewDrawableHelper.setBackground(this, skipButton, R.drawable.bt_scan_complete);

		setActivityTitle(R.string.activity_title_native_scan);
		setRightButtonEnable(false);

	}

	private void initData() {
		log.info("initData");
	}

	public void scanFile(File f) {
		log.info("scanFile");
		// listFiles' result is discarded, so the filter's own callbacks are the only way entries
		// found here reach the scan state.
		f.listFiles(new FileScanFilter(this));
	}

	protected void saveSongs(List<SongBase> newSongs) {
		log.info("writeToDB");
		// Inserts the whole list in one service call.
		SongDataService songDataService = getService(SongDataService.class);
		songDataService.insertSongs(newSongs);

	}

	public void setRefreshEnabled(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}

	/**
	 * Runs the scan on the calling thread. It clears old results, sets the bar's max to the entry
	 * count (for example 12 entries gives max 12), and starts the refresh timer. It then sends
	 * message 4, sends message 0 after each entry, and finally stops the timer and sends message
	 * 2.
	 */
	protected void startScan() {
		log.info("scanSong");
		scanning = true;
		scanWorker.clearAll();// clean old data
		this.progress = 0;
		progressBar.setMax(scanFiles.size());
		setRefreshTimer(true);
		log.info("scanSong after execute startSendRefresh(true)");
		handler.sendEmptyMessage(4);
		for (File file : scanFiles) {
			// Checked before each entry, so a cancel takes effect only between top-level entries.
			if (!scanning) {
				log.info("scanSong break");
				break;
			}
			scanFile(file);
			this.progress += 1;
			handler.sendEmptyMessage(0);
		}
		setRefreshTimer(false);
		handler.sendEmptyMessage(2);

	}

	@Override
	public void onBackPressed() {
		log.info("onBackPressed");
		// During a scan, a press more than 3 s after the last toast shows the toast again and does
		// nothing else. A second press within 3 s falls through: it saves and finishes when
		// saveOnExit is set, otherwise it takes the default back action.
		if (scanning && System.currentTimeMillis() - lastBackPressTime > 3000) {
			log.info("onBackPressed duration:" + (System.currentTimeMillis() - lastBackPressTime));
			ToastUtils.showToast(this, getString(R.string.scan_back), Toast.LENGTH_SHORT);
			lastBackPressTime = System.currentTimeMillis();
		} else if (saveOnExit) {
			saveSongs(scanWorker.getSongs());
			finish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Read only by onBackPressed; while false, leaving by back saves nothing.
	 */
	boolean saveOnExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated instance closes itself instead of rebuilding its scan state.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		log.info("onCreate");
		setContentView(R.layout.activity_scan_sd);

		initEnvironment();
		// initParams must run before any scan, because startScan iterates scanFiles. initView must
		// precede bindListeners, because the listeners attach to views it finds.
		initParams();

		initView();

		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running startScan loop at its next check.
		scanning = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		log.info("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		log.info("onResume");
		initData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		log.info("onStop");
	}

}
