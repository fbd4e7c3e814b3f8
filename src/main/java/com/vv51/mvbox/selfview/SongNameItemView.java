/*
 * A song row showing the song name with a record button and a menu button, both handled by the
 * row's own onClick. The record button starts recording the song and reports a timed stats event;
 * any other click opens MenuDialogActivity for the song after installing a SongMenuCallback for
 * this row. The row's context must be a BaseFragmentActivity, because the menu launch casts it.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.MenuDialogActivity;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.VocalTrackSwitcher;

import net.m618070.k70e43.R;

public class SongNameItemView extends RelativeLayout implements View.OnClickListener {

	com.vv51.mvbox.log.Logger log = new com.vv51.mvbox.log.Logger(this.getClass().getName());
	Context context = null;
	/** 头部栏 **/
	private TextView titleText = null;
	/** 录音 **/
	private ImageView recordImage;
	/** 打开菜单 **/
	private ImageView menuImage = null;

	SongBase song = null;
	SongActionHelper songActionHelper;
	Intent intent;

	/** 构造函数 创建view **/
	public SongNameItemView(Context cx, SongBase songData) {
		this(cx, null, songData);
	}

	public SongNameItemView(Context cx, AttributeSet attrs, SongBase songData) {

		super(cx, attrs);
		// initView must come before setData, which uses the views it finds.
		initView(cx);
		setData(songData);
	}

	private void initView(Context cx) {
		context = cx;

		LayoutInflater.from(context).inflate(R.layout.item_song_linearlayout, this);
		ViewDrawableHelper.setImageDrawable(context, (ImageView) findViewById(R.id.iv_songs_adapter_luyin),
				R.drawable.keluyin_new);
		ViewDrawableHelper.setImageDrawable(context, (ImageView) findViewById(R.id.iv_openMenu),
				R.drawable.library_morechoices_new);

		titleText = (TextView) findViewById(R.id.tv_songname);
		menuImage = (ImageView) findViewById(R.id.iv_openMenu);
		recordImage = (ImageView) findViewById(R.id.iv_songs_adapter_luyin);

		// 实例化 songactionhelper
		songActionHelper = SongActionHelper.getInstance();
	}

	/** 设置歌名 **/
	public void setData(SongBase songData) {
		song = songData;
		// songData must be non-null; its name is read right away.
		titleText.setText(songData.getSongName());
		menuImage.setOnClickListener(this);
		recordImage.setOnClickListener(this);
		// The record button is hidden when the switcher reports track type 3 for the song's vocal
		// id; nothing here makes it visible again.
		if (VocalTrackSwitcher.getInstance().getTrackType(songData.getVocalId()) == 3) {
			recordImage.setVisibility(View.INVISIBLE);
		}
	}

	/** 监听菜单事件 **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_songs_adapter_luyin:
			PlayerLauncher.launchRecordFromSong(context, song);
			// The stats service is looked up from the application's service container on each
			// record click.
			VVApplication.from(getContext()).getServiceContainer().getService(StatsReporter.class)
					.logTimed(EntranceTag.getValue(), 6, 8L);
			break;
		case R.id.iv_openMenu:
		// Falls through, so any id other than the record button opens the menu.
		default:
			// The menu callback is static on MenuDialogActivity, so it is set again on every menu
			// click for this row's song.
			if (null == intent) {
				// Created once per row and kept for later clicks.
				intent = new Intent(context, MenuDialogActivity.class);
			}
			MenuDialogActivity.setListener(new SongMenuCallback(this));

			MenuDialogActivity.launch((BaseFragmentActivity) context, song);
			break;
		}
	}

}
