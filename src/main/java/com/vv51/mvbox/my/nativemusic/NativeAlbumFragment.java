/*
 * Lists local songs grouped by album. onResume and each eUpdateNativeSong event reload every
 * stored song into the shared songs list through refreshData. After an event, AlbumRefreshRunnable
 * posts message 0 so that AlbumHandler regroups that list in the adapter. The event listener is
 * added in onCreateView and removed in onDestroyView. A fragment restored from a saved bundle gets
 * a blank view and none of this setup.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.AlbumListAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class NativeAlbumFragment extends Fragment
{
	private BaseFragmentActivity activity;
	private LocalDataService songManager;
	View rootView;
	ListView listView;
	AlbumListAdapter adapter;
	Logger logger = new Logger(getClass().getName());
	/**
	 * Cleared and refilled in place by refreshData and read by AlbumHandler when regrouping. It
	 * therefore stays the same list the adapter was built with.
	 */
	List<SongBase> songs = new ArrayList();
	EventListener listener = new AlbumEventListener(this);
	Handler handler = new AlbumHandler(this);
	private EventCenter eventCenter;
	private TextView descText;
	private View emptyView;
	private ImageView coverImage;

	private void registerListener() {
		// Registered globally and removed in onDestroyView.
		this.eventCenter = ((EventCenter) this.activity
				.getService(EventCenter.class));
		this.eventCenter.addGlobalListener(this.listener);
	}

	/**
	 * Reloads every stored song with no user filter. The adapter is null until initView has run.
	 * emptyView is INVISIBLE when there is one or more songs and VISIBLE when there are none.
	 */
	final void refreshData() {
		this.logger.info("initData");
		this.songs.clear();
		this.songs.addAll(this.songManager.getAllSongInfos());
		this.logger.info("initData allSongs.size:" + this.songs.size());
		if (this.adapter != null) {
			this.logger.info("adapter != null");
			this.adapter.notifyDataSetChanged();
		}
		if (this.songs.size() > 0)
			this.emptyView.setVisibility(View.INVISIBLE);
		else
			this.emptyView.setVisibility(View.VISIBLE);
	}

	private void initView() {
		this.logger.info("initView");
		this.listView = ((ListView) this.rootView
				.findViewById(R.id.lv_songslist));
		// A cache color hint of 0 is transparent, so the list's own background shows while
		// scrolling.
		this.listView.setCacheColorHint(0);
		this.adapter = new AlbumListAdapter(this.activity, this.songs);
		this.listView.setAdapter(this.adapter);
		this.descText = ((TextView) this.rootView
				.findViewById(R.id.txt_describe));
		this.descText.setText(this.activity.getResources().getString(
				R.string.native_song_album_null));
		this.emptyView = this.rootView.findViewById(R.id.wrap_item_default_song);
		this.coverImage = ((ImageView) this.rootView
				.findViewById(R.id.img_gequ_default));
		ViewDrawableHelper.setImageDrawable(this.activity, this.coverImage,
				R.drawable.gequ_default);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// activity stays null when restoring from a saved bundle, which matches the blank view
		// that onCreateView returns in that case.
		if (bundle == null)
			this.activity = ((BaseFragmentActivity) getActivity());
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		if (bundle != null) {
			return new View(getActivity());
		}
		this.logger.info("onCreateView");
		// songManager is set before the view is built, so refreshData in onResume can read from
		// it.
		this.songManager = ((LocalDataService) this.activity
				.getService(LocalDataService.class));
		this.rootView = inflater.inflate(R.layout.fragment_listview,
				null);
		initView();
		registerListener();
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.eventCenter != null) {
			this.eventCenter.removeListener(this.listener);
			this.eventCenter = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.logger.info("onResume");
		refreshData();
	}
}
