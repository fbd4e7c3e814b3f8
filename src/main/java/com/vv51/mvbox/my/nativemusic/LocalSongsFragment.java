/*
 * Shows the user's local songs and offers scan, play-all and edit actions. Each onResume runs
 * loadFromDb, which reads every song from the local database, drops the database rows of songs
 * under the user's path whose files are gone, refills the shared list and posts
 * SongsUpdateRunnable to the UI thread. Song changes are broadcast as eUpdateNativeSong through
 * the event center; SongUpdateEventListener is registered for them in onCreateView and removed in
 * onDestroyView. When the fragment is restored from a saved bundle, none of this setup runs and a
 * blank view is returned.
 */
package com.vv51.mvbox.my.nativemusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.MySongListAdapter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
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
import com.vv51.mvbox.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 我的 -> 本地歌曲（歌曲 专辑 歌手 编辑 批量删除）
 */
public class LocalSongsFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	BaseFragmentActivity activity;

	private ListView listView;
	MySongListAdapter adapter;
	private Button scanButton;
	private LocalDataService songManager;
	private Button playAllButton;
	private Button editButton;
	private EventCenter eventCenter;
	private ConfigSource userStore;
	private TextView descText;
	View emptyView;
	Logger logger = new Logger(getClass().getName());
	/**
	 * loadFromDb clears and refills this list in place. The same list object is handed to the
	 * adapter, the edit screen and the player.
	 */
	List<SongBase> songs = new ArrayList<SongBase>();
	/**
	 * Stays empty unless onCreate ran without a saved bundle. loadFromDb uses it to choose which
	 * paths to check for missing files.
	 */
	private String userId = "";

	DialogBuilder dialog = null;
	/**
	 * Both helpers receive this fragment while the fields are initialised. The same listener
	 * instance is later added to and removed from the event center.
	 */
	Handler handler = new RefreshHandler(this);
	EventListener listener = new SongUpdateEventListener(this);

	/**
	 * Uses the buttons and list found by initView, so it must run after initView.
	 */
	private void registerListener() {
		logger.info("setUp");
		scanButton.setOnClickListener(this);
		playAllButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		eventCenter = activity.getService(EventCenter.class);
		eventCenter.addGlobalListener(listener);
		listView.setOnItemLongClickListener(new SongLongClickListener(this));
		listView.setOnItemClickListener(new SongItemClickListener(this));
	}

	/**
	 * Tries every file even after a failure, because &= does not short-circuit. Returns true only
	 * when each delete reports success, and true for an empty list.
	 */
	private synchronized boolean deleteFiles(List<SongBase> list) {
		boolean result = true;
        for (SongBase song:list)
			result &= StreamFileWriter.deleteFile(new File(song
					.getFilePath()));
		return result;
	}

    /**
     * 数据 从db刷新
     */
    final void loadFromDb() {
		logger.info("loadFromDB");
		songs.clear();
		List<SongBase> deleteList = new ArrayList<SongBase>();
		List<SongBase> allSongs = songManager.getAllSongInfos();
		for (SongBase song:allSongs) {
			// Only songs whose path contains the user id are checked for a missing file on disk.
			if (song.getFilePath().contains(userId)) {
				File file = new File(song.getFilePath());
				if ((file != null) && (!file.exists()))
					deleteList.add(song);
			}
		}
		// Passing false removes only the database rows of the songs whose files are missing. The
		// list is then refilled from the allSongs result read above.
		deleteSongs(deleteList, false);
		songs.addAll(allSongs);
		// runOnUiThread runs the view update at once when already on the UI thread; from any other
		// thread it posts the update there.
		activity.runOnUiThread(new SongsUpdateRunnable(this));
	}

	private void initView() {
		adapter = new MySongListAdapter(activity, songs,
				1);
		listView = ((ListView) rootView.findViewById(R.id.lv_songslist));
		listView.setAdapter(adapter);
		scanButton = ((Button) rootView.findViewById(R.id.iv_scanSD));
		playAllButton = ((Button) rootView.findViewById(R.id.iv_allplay));
		editButton = ((Button) rootView.findViewById(R.id.iv_edit));
		descText = ((TextView) rootView.findViewById(R.id.txt_describe));
		descText.setText(activity.getResources().getString(
				R.string.native_song_null));
		emptyView = rootView.findViewById(R.id.wrap_item_default_song);
		ViewDrawableHelper.setBackground(activity, (View) this.rootView.findViewById(R.id.iv_allplay_icon),
				R.drawable.library_list_play_new);
		ViewDrawableHelper.setBackground(activity, this.rootView
				.findViewById(R.id.img_gequ_default), R.drawable.gequ_default);
		ViewDrawableHelper.setBackground(activity, this.rootView
				.findViewById(R.id.iv_edit_icon), R.drawable.bt_mine_localsong_edit_new);
		ViewDrawableHelper.setBackground(activity, this.rootView
				.findViewById(R.id.iv_bt_mine_scan_new), R.drawable.bt_mine_localsong_scan_new);

	}

	/**
	 * Fetches the event center again instead of using the field, because onDestroyView sets that
	 * field to null.
	 */
	final void notifySongsUpdated() {
		eventCenter = activity.getService(EventCenter.class);
		eventCenter.dispatchEvent(EventType.eUpdateNativeSong, (EventData) null);
	}

    /**
     * 弹出对话框 提示用户删除本地歌曲
     *
     * @param song ： 删除的歌曲
     */
    protected void confirmDelete(SongBase song) {
		// The dialog is kept in the field. Confirming is handled by SingleSongDeleteCallback for
		// the chosen song, and the shown name is the confirm prefix followed by the song name.
		dialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST,
				activity);
		dialog.setCancelText(getString(R.string.cancel))
				.setConfirmText(getString(R.string.confirm))
				.setListener(new SingleSongDeleteCallback(this, song))
				.setTitleText(getString(R.string.delete_operation))
				.setSongName(activity.getString(R.string.prefix_confirm_delete) +song.getSongName())
				.show();
	}

	protected synchronized boolean deleteSongs(
			List<SongBase> list, boolean alsoDeleteFiles) {
		logger.info("switch recently");
		SongDataService manager = (SongDataService) activity
				.getService(SongDataService.class);
		// Because result starts at true, it equals the database outcome. It is then ANDed with the
		// file result only when alsoDeleteFiles is set.
		boolean result = true;
		result &= manager.removeSongs(list);
		logger.info("deleteSongs delete db:" + result);
		if (alsoDeleteFiles) {
			result &= deleteFiles(list);
		}
		return result;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_scanSD:
			// Quick repeated taps are dropped before the scan or edit screen is opened.
			if (ViewUtils.isFastClick()) {
				return;
			}
			startActivity(new Intent(activity, AddToNativeSongActivity.class));
			break;
		case R.id.iv_edit:
			if (ViewUtils.isFastClick()) {
				return;
			}
			// 1004 is the tag the edit screen opens with; its deletions come back through
			// LocalSongsDeleteCallback.
			SongEditActivity.launch(activity, songs, 1004,
					new LocalSongsDeleteCallback(this));
			break;
		case R.id.iv_allplay:
			// Playback starts from the first song. With an empty list, a short toast is shown
			// instead and nothing is launched.
			if ((songs != null) && (songs.size() >= 1)) {
				PlayerLauncher.launchMusicBoxPlayer(activity, songs.get(0));
			} else {
				ToastUtils.showToast(activity, getActivity().getString(
						R.string.no_song_toPlay), Toast.LENGTH_SHORT);
				return;
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The activity and user id are set only when there is no saved state. In that same case
		// onCreateView skips all setup, so a restored fragment stays blank.
		if (bundle == null) {
			activity = ((BaseFragmentActivity) getActivity());
			userStore = ((ConfigSource) activity
					.getService(ConfigSource.class));
			userId = userStore.getUserId();
		}
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		if (bundle != null) {
			return new View(getActivity());
		}
		this.logger.info("onCreateView()");
		this.rootView = inflater.inflate(
				R.layout.fragment_songs_native, null);
		// songManager must be set before onResume calls loadFromDb. initView precedes
		// registerListener because registerListener attaches listeners to the views initView
		// finds.
		this.songManager = ((LocalDataService) this.activity
				.getService(LocalDataService.class));
		initView();
		registerListener();
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.eventCenter != null) {
			this.eventCenter.removeListener(this.listener);
			// Setting the field to null makes a second call a no-op.
			this.eventCenter = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.logger.info("onResume");
		loadFromDb();
	}
}
