/*
 * Hosts the local-music screen with three tabs, songs, singer and album, over a ViewPager.
 * onCreate sets up the views and click listeners and then starts a LocalSongScanner, whose
 * messages reach a Handler built on NativeSongsMessageCallback. initPager fills the pager in the
 * order songs, singer, album, and selectTab and the tab buttons use that same order as the page
 * index. The add button opens AddToNativeSongActivity, and showEmptyState toggles an empty view
 * over the fragment container.
 */
package com.vv51.mvbox.my.nativemusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.FragmentListPagerAdapter;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.CursorView;
import com.vv51.mvbox.util.CheckViewHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class NativeSongsActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	Logger logger = new Logger(getClass().getName());
	private FrameLayout fragmentContainer;
	private Button songsButton;
	private Button singerButton;
	CursorView cursorView;
	View excludedView;
	private Button albumButton;
	ImageView backButton;
	TextView titleView;
	private LocalSongScanner scanner;
	/**
	 * Created when the activity is constructed, so initScanner can wrap it in a Handler.
	 */
	Handler.Callback callback = new NativeSongsMessageCallback(this);

	private Handler handler;
	private ViewPager pager;
	private ArrayList<Fragment> fragments;
	int cursorStart;
	int cursorEnd;
	private Button addButton;

	void insertSongs(List<SongBase> songs) {
		SongDataService songDataService = (SongDataService) super
				.getService(SongDataService.class);

		songDataService.insertSongs(songs);
	}
	
	public int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity finishes at once, without building views or scanning.
		if (null != savedInstanceState) {
			finish();
		} else {
			setContentView(R.layout.activity_native_songs_my);
			initViews();
			bindListeners();
			initScanner();
		}
	}

	private void initScanner() {
		// The null checks make repeated calls harmless: the handler and scanner are each created
		// once, and a scan starts only when the scanner is first created.
		if (null == handler)
			handler = new Handler(callback);
		if (null == scanner) {
			scanner = new LocalSongScanner(this, handler);
			scanner.startScan();
		}
	}

	private void bindListeners() {
		singerButton.setOnClickListener(this);
		songsButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	private void initViews() {
		setBackButtonEnable(true);
		fragmentContainer = (FrameLayout) super
				.findViewById(R.id.fl_fragment_container);
		albumButton = (Button) super.findViewById(R.id.bt_album_native);
		singerButton = (Button) super.findViewById(R.id.bt_singer_native);
		songsButton = (Button) super.findViewById(R.id.bt_songs_native);
		backButton = (ImageView) super.findViewById(R.id.iv_back);
		titleView = (TextView) super.findViewById(R.id.tv_title);
		titleView.setText(super.getString(R.string.nativeSong));
		addButton = (Button) super.findViewById(R.id.login_complete);
		addButton.setVisibility(View.VISIBLE);
		addButton.setText(R.string.add);
		cursorView = (CursorView) super.findViewById(R.id.iv_cursor_native);
		// Three cursor columns, one for each tab button.
		cursorView.setInitColoum(3);
	}

	final void initPager() {
		this.pager = (ViewPager) findViewById(R.id.vPager);
		// With a limit of 3 and only three pages, every fragment stays alive while the user
		// swipes.
		this.pager.setOffscreenPageLimit(3);
		this.fragments = new ArrayList<Fragment>();

		NativeSingerFragment singerFragment = new NativeSingerFragment();
		LocalSongsFragment songsrFragment = new LocalSongsFragment();
		NativeAlbumFragment albumFragment = new NativeAlbumFragment();

		// The list order sets the page indices: 0 songs, 1 singer, 2 album. selectTab and onClick
		// use the same numbers.
		this.fragments.add(songsrFragment);
		this.fragments.add(singerFragment);
		this.fragments.add(albumFragment);

		FragmentListPagerAdapter fragmentPagerAdapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), this.fragments);

		this.pager.setAdapter(fragmentPagerAdapter);
		this.pager.setCurrentItem(0);
		// The highlight is applied by hand because the page listener is attached only on the next
		// line.
		selectTab(pager.getCurrentItem());
		this.pager.setOnPageChangeListener(new NativeSongsPageListener(this));
	}

	private void resetTabColors() {
		singerButton.setTextColor(getResources().getColor(
				R.color.gray_333333));
		songsButton.setTextColor(getResources().getColor(
				R.color.gray_333333));
		albumButton.setTextColor(getResources().getColor(
				R.color.gray_333333));
	}

	public void selectTab(int index) {
		// All three tabs turn gray first, so an index outside 0 to 2 leaves them all gray.
		resetTabColors();
		switch (index) {
		case 0:
			songsButton.setTextColor(getResources().getColor(
					R.color.ffe65048));
			break;
		case 1:
			singerButton.setTextColor(getResources().getColor(
					R.color.ffe65048));
			break;
		case 2:
			albumButton.setTextColor(getResources().getColor(
					R.color.ffe65048));
			break;
		}
	}

	public void showEmptyState(boolean value) {
		if (value) {
			// The empty view goes over fragmentContainer with the no_native_song_default_text
			// string, while hiding it goes through the activity instead.
			CheckViewHelper.showAddToEmpty(this,
					fragmentContainer, getResources().getString(
							R.string.no_native_song_default_text));
		} else {
			CheckViewHelper.hideCheckView(NativeSongsActivity.this);
		}
	}

	@Override
	public void onClick(View v) {
		// A click on excludedView is ignored before any other check.
		if (excludedView == v)
			return;
		// Tab buttons do nothing until initPager has set pager; the false argument switches pages
		// without a smooth scroll.
		if (singerButton == v && null != pager)
			pager.setCurrentItem(1, false);
		if (songsButton == v && null != pager)
			pager.setCurrentItem(0, false);
		if (albumButton == v && null != pager)
			pager.setCurrentItem(2, false);
		if (backButton == v)
			finish();
		if (addButton == v) {
			 Intent i = new Intent(this, AddToNativeSongActivity.class);
			 this.startActivity(i);
		}
	}

}
