/*
 * Lists the local songs of one album, named by the "album" extra, and offers play-all, back, edit
 * and per-item actions. initView creates the adapter over the shared songs list. onResume then
 * reloads that list from LocalDataService on every resume, so changes made on other screens show
 * up on return. Deletes go through deleteSongs, which removes database rows and can also remove
 * the files. The edit button opens SongEditActivity with tag 1004, which hides its download and
 * add-to rows.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.MySongListAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.download.StreamFileWriter;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SongsOfAlbumActivity extends BaseFragmentActivity implements View.OnClickListener {
	Logger log = new Logger(this.getClass().getName());

	Button editButton;

	Button playAllButton;

	private ListView songList;

	private MySongListAdapter adapter;

	/**
	 * The adapter holds this same list instance, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	List<SongBase> songs = new ArrayList<SongBase>();

	private LocalDataService songRepository;

	private String albumName;

	TextView titleText;

	ImageView backButton;

	private EventCenter eventCenter;

	DialogBuilder dialog = null;

	/**
	 * Tries to delete every file even after one fails. The result is true only if all deletes
	 * succeed, and true for an empty list.
	 */
	private synchronized boolean deleteLocalFiles(List<SongBase> list) {
		boolean downloadedDeleted = true;
		boolean deleted;
		for (SongBase song : list) {
			deleted = StreamFileWriter.deleteFile(new File(song.getFilePath()));
			downloadedDeleted &= deleted;
		}
		return downloadedDeleted;
	}

	private void loadSongs() {
		Bundle extras = getIntent().getExtras();
		// Assumes the activity was started with extras; the album name is used as the lookup key
		// and as the title.
		this.albumName = extras.getString("album");
		this.songRepository = getService(LocalDataService.class);
		this.songs.clear();
		List<SongBase> songsByFolder = this.songRepository.getSongsByAlbumId(this.albumName);
		this.songs.addAll(songsByFolder);
		// Needed because the adapter's list was changed in place.
		this.adapter.notifyDataSetChanged();
	}

	private void initView() {
		setRightButtonEnable(true);
		adapter = new MySongListAdapter(this, songs, 1);
		this.songList = (ListView) findViewById(R.id.lv_songslist);
		this.titleText = (TextView) findViewById(R.id.marquee_textview);
		// albumName is still unset at this point in onCreate, so onResume sets the title again
		// after loading.
		this.titleText.setText(albumName);
		this.songList.setAdapter(adapter);
		this.backButton = (ImageView) findViewById(R.id.iv_back);
		this.playAllButton = (Button) findViewById(R.id.iv_allplay);
		ViewDrawableHelper.setBackground(this, playAllButton, R.drawable.bt_allplay);
		this.editButton = (Button) findViewById(R.id.iv_edit);
		ViewDrawableHelper.setBackground(this, editButton, R.drawable.bt_edit);
	}

	private void bindListeners() {
		this.backButton.setOnClickListener(this);
		this.playAllButton.setOnClickListener(this);
		this.editButton.setOnClickListener(this);
		this.songList.setOnItemLongClickListener(new AlbumLongClickListener(this));
		this.songList.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	final void registerUpdateListener() {
		this.eventCenter = getService(EventCenter.class);
		// Sends the native-song update event with no data to any listeners.
		this.eventCenter.dispatchEvent(EventType.eUpdateNativeSong, (EventData) null);
	}

	protected void confirmDelete(SongBase song) {
		dialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST, this);
		// Passes the song to AlbumDeleteDialogListener, which handles the confirm and cancel
		// buttons.
		dialog.setCancelText("取消").setConfirmText("确认").setListener(new AlbumDeleteDialogListener(this, song))
				.setTitleText("删除本地歌曲").setSongName("您确定要删除歌曲-" + song.getSongName()).show();

	}

	/**
	 * The result is false if the database removal fails or, when local is true, if any file delete
	 * fails. The file deletes still run after a database failure.
	 */
	protected synchronized boolean deleteSongs(List<SongBase> songs, boolean local) {
		log.info("switch recently");
		SongDataService songdb = getService(SongDataService.class);
		boolean delete = true;
		boolean deletedRecently = songdb.removeSongs(songs);
		delete &= deletedRecently;
		log.info("deleteSongs delete db:" + delete);
		if (local) {
			boolean downloadedDeleted = deleteLocalFiles(songs);
			delete &= downloadedDeleted;
		}
		return delete;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_allplay:
			// An empty album shows a toast instead of starting playback; otherwise the player
			// starts from the first song.
			if (songs == null || songs.size() < 1) {
				ToastUtils.showToast(this, getString(R.string.no_song_toPlay), Toast.LENGTH_SHORT);
			} else {
				PlayerLauncher.launchMusicBoxPlayer(this, songs.get(0));
			}
			break;
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.iv_edit:
			// SongEditActivity.launch throws on a null list and opens nothing when songs is empty.
			SongEditActivity.launch(this, songs, 1004, new AlbumDeleteCallback(this));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes itself instead of restoring the list.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_songs_of_singer_my);
		initView();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSongs();
		this.titleText.setText(this.albumName);
	}

}
