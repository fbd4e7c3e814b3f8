/*
 * Lists local songs grouped by singer. onResume and each eUpdateNativeSong event reload every
 * stored song into the shared songs list through refreshData. After an event,
 * SingerRefreshRunnable posts message 0 so that SingerHandler hands that list to the adapter's
 * setSingers and redraws. The listener is added in onCreateView and removed in onDestroyView. A
 * fragment restored from a saved bundle gets a blank view and no setup.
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
import com.vv51.mvbox.adapter.SingerListAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventListener;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class NativeSingerFragment extends Fragment
{
	View rootView;
	ListView listView;
	SingerListAdapter adapter;
	Logger logger = new Logger(getClass().getName());
	/**
	 * Cleared and refilled in place by refreshData and passed to setSingers by SingerHandler, so
	 * the adapter and handler keep seeing the same list.
	 */
	List<SongBase> songs = new ArrayList();
	EventListener listener = new SingerEventListener(this);
	Handler handler = new SingerHandler(this);
	private BaseFragmentActivity activity;
	private LocalDataService songManager;
	private EventCenter eventCenter;
	private TextView descText;
	private View emptyView;
	private ImageView coverImage;

	private void registerListener() {
		this.logger.info("setUp");
		this.eventCenter = ((EventCenter) this.activity
				.getService(EventCenter.class));
		// Added globally; removed in onDestroyView.
		this.eventCenter.addGlobalListener(this.listener);
	}

	/**
	 * Reads every stored song from the database, with no filter. The adapter is null only before
	 * initView. emptyView is shown for zero songs and made INVISIBLE otherwise.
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
		// The root view is inflated here from the activity with no parent, not through the
		// inflater given to onCreateView. The adapter is created last, after the empty-state views
		// are set.
		this.rootView = View.inflate(this.activity, R.layout.fragment_listview,
				null);
		this.descText = ((TextView) this.rootView
				.findViewById(R.id.txt_describe));
		this.descText.setText(this.activity.getResources().getString(
				R.string.native_song_singer_null));
		this.emptyView = this.rootView.findViewById(R.id.wrap_item_default_song);
		this.coverImage = ((ImageView) this.rootView
				.findViewById(R.id.img_gequ_default));
		ViewDrawableHelper.setImageDrawable(this.activity, this.coverImage,
				R.drawable.gequ_default);
		this.listView = ((ListView) this.rootView
				.findViewById(R.id.lv_songslist));
		this.listView.setCacheColorHint(0);
		this.adapter = new SingerListAdapter(this.activity, this.songs);
		this.listView.setAdapter(this.adapter);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Without a saved bundle, activity is set here; otherwise it stays null and onCreateView
		// returns a blank view.
		if (bundle == null) {
			this.logger.info("onCreate");
			this.activity = ((BaseFragmentActivity) getActivity());
		}
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		if (bundle != null) {
			return new View(getActivity());
		}
		this.logger.info("onCreateView");
		// songManager must exist before onResume calls refreshData.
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
