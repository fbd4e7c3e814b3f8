/*
 * Lists the local songs of one singer, whose name comes from the launching intent's "singer"
 * extra. onCreate starts the loading animation, builds the list and adapter, and wires the
 * listeners. onResume reloads songs from the local data service into the list the adapter holds
 * and shows the singer as the title. A tap plays a song, a long press asks to delete it, and the
 * edit button opens SongEditActivity with a delete callback.
 */
package com.vv51.mvbox.my.nativemusic;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.MySongListAdapter;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.download.StreamFileWriter;
import com.vv51.mvbox.selfview.DialogActionCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SongsOfSingerActivity extends BaseFragmentActivity implements
		OnClickListener{
	/**
	 * The adapter is built on this very list, so loadSongs clears and refills it in place rather
	 * than replacing it.
	 */
	List<SongBase> songs = new ArrayList<SongBase>();
	private MySongListAdapter adapter;
	com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(getClass().getName());
	ImageView backView;
	Button allPlayButton;
	TextView titleView;
	private ListView listView;
	private String singer;
	private LocalDataService localDataService;
	private EventCenter eventCenter;
	Button editButton;
	ImageView animationImage;
	/** 加载本地歌曲 */
	private void loadSongs(){
		// getExtras is not null-checked, so the activity must be started with extras; the singer
		// is read again on every load.
		singer = this.getIntent().getExtras().getString("singer");
		localDataService = getService(LocalDataService.class);
		songs.clear();
		List<SongBase> tempSongs = localDataService.getSongsByName(singer);
		songs.addAll(tempSongs);
		adapter.notifyDataSetChanged();
	}
	/** 初始化控件 */
	private void initView(){
		setBackButtonEnable(true);
		adapter = new MySongListAdapter(this, songs,1);
		listView = (ListView) findViewById(R.id.lv_songslist);
		titleView=(TextView)findViewById(R.id.tv_title);
		listView.setAdapter(adapter);
		
		backView = (ImageView) findViewById(R.id.iv_back);
		allPlayButton = (Button) findViewById(R.id.iv_allplay);
		ViewDrawableHelper.setBackground(this, allPlayButton, R.drawable.bt_allplay);
		editButton = (Button) findViewById( R.id.iv_edit);
		ViewDrawableHelper.setBackground(this, editButton, R.drawable.bt_edit);
	}
	/** 绑定点击事件 */
	private void bindListeners(){
		backView.setOnClickListener(this);
		allPlayButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
					long id) {
				SongBase song = songs.get(position);
				showDeleteDialog(song);
				return true;
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final SongBase song = songs.get(position);
				PlayerLauncher.launchMusicBoxPlayer(SongsOfSingerActivity.this,song);
			}
		});
	}
	
	/** 发送更新本地歌曲事件 */
	final void registerEvents() {
		eventCenter = getService(EventCenter.class);
		// Only dispatches eUpdateNativeSong with null data; listeners such as
		// SongUpdateEventListener respond by reloading songs from the database.
		eventCenter.dispatchEvent(EventType.eUpdateNativeSong, (EventData) null);
	}
	
	/** 初始化动画 */
	private void initAnimation()
	{
		//制定序列帧动画播放动画
		animationImage = (ImageView) findViewById(R.id.iv_animation);
		// The view's background in the layout must be an AnimationDrawable or this cast fails;
		// setOneShot(false) makes the animation loop.
		AnimationDrawable animation = (AnimationDrawable) animationImage.getBackground();
		animation.setOneShot(false);
		animation.start();
	}
	DialogBuilder dialogBuilder = null;
	protected void showDeleteDialog(final SongBase tempSong) {
		// 设置弹窗
			dialogBuilder = DialogActivity.createDialog(ModeConstants.MODE_FIRST,SongsOfSingerActivity.this);
			dialogBuilder
			.setCancelText("取消")
			.setConfirmText("确认")
				.setListener(new DialogActionCallback() {

					@Override
					public void onConfirm(DialogActivity dialog) {
						// On confirm, the song is removed from the database only (deleteFile
						// false). The update event is then dispatched, and the list is reloaded
						// from the database.
						List<SongBase> list = new ArrayList<SongBase>(); 
						list.add(tempSong);
						deleteSongs(list, false);
						dialogBuilder.dismiss();
						registerEvents();
						loadSongs(); 
					}

					@Override
					public void onCancel(DialogActivity dialog) {
						dialogBuilder.dismiss();
					}
				}).setTitleText("删除本地歌曲")
				.setSongName("您确定要删除歌曲-"+tempSong.getSongName()).show();
	}
	/**
	 * 删除多个本地的歌曲
	 * 
	 * @return 成功标志
	 */
	protected synchronized boolean deleteSongs(List<SongBase> deleteSongs,
			boolean deleteFile) {
		logger.info("switch recently");
		SongDataService dataService = getService(SongDataService.class);
		// result starts true and is ANDed with each step. A successful database call with a failed
		// file deletion gives false; with deleteFile false, only the database result counts.
		boolean result = true;
		boolean ret = dataService.removeSongs(deleteSongs);
		logger.info("deleteSongs delete db:" + ret);
		result = result && ret;
		if (deleteFile) {
			// Files are deleted after the database call even when that call failed.
			ret = deleteFiles(deleteSongs);
			result = result && ret;
		}
		return result;
	}
	
	private synchronized boolean deleteFiles(List<SongBase> songs) {
		boolean success = true;
		// Every file is attempted; the loop does not stop at a failure, but any single failure
		// makes the result false.
		for (SongBase song : songs) {
			boolean ret = StreamFileWriter.deleteFile(new File(song.getFilePath()));
			success = success && ret;
		}
		return success;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_edit:
			// Passes the live songs list and request code 1004; deletions made on the edit screen
			// go through SingerDeleteCallback.
			SongEditActivity.launch(SongsOfSingerActivity.this, songs, 1004, new SingerDeleteCallback(this));
			break;
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.iv_allplay:
			if (songs == null || songs.size() < 1) {
				ToastUtils.showToast(this, this.getString(R.string.no_song_toPlay), Toast.LENGTH_SHORT);
			} else {
				PlayerLauncher.launchMusicBoxPlayer(this,songs.get(0));
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is restored from saved state, it finishes at once instead of
		// rebuilding.
		if(savedInstanceState!=null){
			this.finish();
			return;
		}
		setContentView(R.layout.activity_songs_of_singer_my);
		initAnimation();
		initView();
		bindListeners();
	}
	@Override
	protected void onResume() {
		super.onResume();
		loadSongs();
		// singer is assigned inside loadSongs, so the title can only be set after it.
		titleView.setText(singer);
	}
}
