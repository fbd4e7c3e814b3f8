/*
 * Lets the user pick songs from the local song list and delete them. onCreate loads every song
 * from LocalDataService, builds a selectable adapter over them, then wires the buttons and an
 * eUpdateNativeEditDelete listener. The delete button opens DeleteDialogActivity for a result, and
 * result codes 201 and 202 each start a save runnable on a new thread. notifySongsUpdated reloads
 * the adapter, signals EditMessageHandler with what 1 and broadcasts eUpdateNativeSong.
 * removeSongs takes songs out of the database, and deleteFiles removes their files on disk.
 */
package com.vv51.mvbox.my.nativemusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.SelectableSongAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.DeleteDialogActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;
import java.util.List;

import net.m618070.k70e43.R;

public class EditActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	Button completeButton;
	Button deleteButton;
	Button addToButton;
	ListView listView;
	SelectableSongAdapter adapter;
	Logger logger = new Logger(getClass().getName());
	private LocalDataService localDataService;
	private List<SongBase> songs;

	private EventCenter eventCenter = getService(EventCenter.class);



	Handler handler = new EditMessageHandler(this);

	protected void removeSongs(List<SongBase> removeSongs) {
		SongDataService songDataService = super
				.getService(SongDataService.class);
		songDataService.removeSongs(removeSongs);
	}

	private void registerListeners() {
		completeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		addToButton.setOnClickListener(this);
		eventCenter = super.getService(EventCenter.class);
		eventCenter.addListener(EventType.eUpdateNativeEditDelete,eventListener);
	}

	EventListener eventListener = new EditEventListener(this);

	private void initViews() {
		listView = (ListView) super.findViewById(R.id.lv_songs_edit_recently);
		adapter = new SelectableSongAdapter<SongBase>(this, this.songs);
		listView.setAdapter(adapter);

		completeButton = (Button) findViewById(R.id.bt_complete_recentlyplay);
		ViewDrawableHelper.setBackground(this, completeButton,R.drawable.bt_complete_recentlyplay);

		deleteButton = (Button) findViewById(R.id.bt_mine_edit_delete);
		ViewDrawableHelper.setBackground(this, deleteButton,R.drawable.bt_mine_edit_delete);
		// The delete label starts with a selection count of zero.
		deleteButton.setText("删除(0)");

		addToButton = (Button) findViewById(R.id.bt_mine_edit_addto);
		ViewDrawableHelper.setBackground(this, addToButton,R.drawable.bt_mine_edit_addto);

	}

	final void initData() {
		loadSongs();
	}

	private void loadSongs() {
		localDataService = super
				.getService(LocalDataService.class);
		this.songs = localDataService.getAllSongInfos();
	}

	final void notifySongsUpdated() {
		LocalDataService dataService = super
				.getService(LocalDataService.class);
		// Every song is reloaded from LocalDataService, not just the ones that changed, before the
		// handler and the other listeners are told.
		adapter.setItems(dataService.getAllSongInfos());
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
		logger.info("msg.what = 1");
		eventCenter.dispatchEvent(EventType.eUpdateNativeSong, (EventData) null);
	}

	protected void deleteFiles(List<SongBase> removeSongs) {
		for (SongBase song : removeSongs) {
			// Each file is deleted by the song's local path; the database entries are left to
			// removeSongs.
			new File(song.getLocalSong().getFilePath()).delete();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The branch depends on the dialog's result code, not the request code, and any other code
		// does nothing. Both branches run their work off the UI thread.
		switch (resultCode) {
		case 201:
			new Thread(new EditSaveRunnable(this)).start();
			break;
		case 202:
			new Thread(new EditSaveAndFinishRunnable(this)).start();
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_complete_recentlyplay:
			finish();
			break;
		case R.id.bt_mine_edit_delete:
			Intent i = new Intent(this, DeleteDialogActivity.class);
			// Nothing is opened when no song is selected.
			if (adapter.getSelectedItems().size() != 0) {
				i.addFlags(adapter.getSelectedItems().size());
				startActivityForResult(i, 0);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity finishes at once, without loading songs or building views.
		if (null != savedInstanceState) {
			finish();
		} else {
			setContentView(R.layout.activity_song_edit_my);
			// initData must run before initViews because the adapter is built over songs, and
			// registerListeners needs the buttons found in initViews.
			initData();
			initViews();
			registerListeners();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != eventCenter) {
			// Removes the listener added in registerListeners, then drops the reference.
			eventCenter.removeListener(eventListener);
			eventCenter = null;
		}
	}

}
