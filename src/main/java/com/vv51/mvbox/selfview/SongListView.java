/*
 * A titled list of songs backed by ListData and a SongCheckAdapter, where the playing row is shown
 * checked. setSongAdapter must run first: it stores the data, the playing position and the
 * adapter, and posts a SeekToPositionTask. setListViewPosition later unchecks the old playing row
 * if it is visible, updates the data position and posts another task, which centres the list,
 * checks the new row and stores playingPosition. Row clicks go through SongItemClickListener to
 * the SongClickListener.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.adapter.SongCheckAdapter;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ListData;

import net.m618070.k70e43.R;

/** 歌曲列表 **/
public class SongListView extends LinearLayout {

	/** 日志工具 **/
	Logger log = new Logger(this.getClass().getName());

	private Context context = null;/** 宿主 **/
	private TextView titleText = null;/** 标题 **/
	ListView listView;/** 歌曲列表 **/
	private SongCheckAdapter adapter;/** 歌曲适配器 **/
	private int selectedPosition = -1;/** 选中position **/
	private AdapterView.OnItemClickListener itemClickListener = null;/** 点击监听器 **/
	SongClickListener listener;/** 用户点击回调 **/
	private boolean netConnected = true;/** 是否连网 **/

	ListData songList;/** 歌曲列表数据 **/
	int playingPosition;/** 正在唱歌的歌曲 **/

	public SongListView(Context cx, SongClickListener songClickListener) {
		super(cx);
		init(cx);
		if (songClickListener != null)
			listener = songClickListener;
	}

	public SongListView(Context cx, ListData songs, SongClickListener songClickListener) {
		super(cx, null);
		long time = System.currentTimeMillis();
		init(cx);
		log.debug("init length:" + (System.currentTimeMillis() - time));

		if (songClickListener != null)
			listener = songClickListener;

		if (songs != null)
			setSongAdapter(songs);
	}

	private void init(Context cx) {
		// context must be set before inflateLayout, which inflates from this.context rather than
		// its argument; the item listener then needs the inflated listView.
		context = cx;
		inflateLayout(cx);
		bindItemClickListener();
	}

	private void bindItemClickListener() {
		itemClickListener = new SongItemClickListener(this);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void inflateLayout(Context context) {
		Logger.getLogger(getClass()).debug("__SongList4Player start initView");

		LayoutInflater.from(this.context).inflate(R.layout.item_songlist_activity_musicplay, this);
		titleText = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.lv_songlist);
	}

	/**
	 * 数据有变, 刷新视图
	 */
	public void notifyDataChanged() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * 设置网络变化
	 * 
	 * @param connected
	 */
	public void setNetState(boolean connected) {
		log.debug("notifyNetChange b=" + connected);
		this.netConnected = connected;
	}

	public void setListBackground(Bitmap blur) {
	}

	public void setListViewPosition(int position) {
		// Repeated calls with the same position are ignored; selectedPosition starts at -1, so the
		// first non-negative position always passes.
		if (selectedPosition == position)
			return;
		selectedPosition = position;

		// Only visible rows exist as children, so the old playing row is unchecked only when it is
		// on screen.
		if (playingPosition >= listView.getFirstVisiblePosition()
				&& playingPosition <= listView.getLastVisiblePosition()) {
			((FindPlayerItemView) listView.getChildAt(playingPosition - listView.getFirstVisiblePosition()))
					.setChecked(false);
		}

		songList.setPosition(position);
		seekToPosition(position);
	}

	private void seekToPosition(int position) {
		log.debug("seekToPosition");
		listView.post(new SeekToPositionTask(this, position));
	}

	// 调整选中位置，使该item位于列表的屏幕中心
	void centerOnPosition(int position) {
		log.debug("formatPosition");

		// count is the number of visible rows, not of items: with 8 rows and position 10, the
		// selection becomes 10 + 1 - 4 = 7, placing item 10 fourth from the top; position 2 gives
		// 3 < 4 and selects 0.
		int count = listView.getChildCount();
		if (position + 1 >= count / 2) {
			listView.setSelection(position + 1 - (count / 2));
		} else {
			listView.setSelection(0);
		}
	}

	public void setSongAdapter(ListData songs) {
		log.debug("setSongAdapter");
		if (songs != null && listView != null) {
			songList = songs;

			playingPosition = songs.getPosition();

			adapter = new SongCheckAdapter(context, songs);
			listView.setAdapter(adapter);
			seekToPosition(songList.getPosition());
		}
	}

}
