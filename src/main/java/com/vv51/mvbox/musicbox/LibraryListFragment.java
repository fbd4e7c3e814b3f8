/*
 * Shows one category of a VVLibraryActivity's music as a plain ListView built in code. The adapter
 * is supplied through setAdapter and must be set before onCreateView, because initView attaches
 * whatever adapter is present at that moment. The song and MV lists are the activity's own list
 * objects held here by reference, and refresh only tells the adapter to redraw. The "tag" argument
 * chooses which item listeners the activity installs: 4 for songs and 5 for MVs.
 */
package com.vv51.mvbox.musicbox;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 乐库分类音乐列表页面
 *
 */
public class LibraryListFragment extends Fragment {

	Logger logger = new Logger(getClass().getName());

	ListView listView;

	private View.OnClickListener clickListener = null;

	private List songs = new ArrayList();

	private List mvs = new ArrayList();

	private BaseAdapter adapter;

	private int tagType = -1;// 选择的分页类型

	private VVLibraryActivity activity;

	/**
	 * 加载数据
	 */
	private void loadData() {
		logger.info("initData");
		// The local list is cleared only when it is a different object from the activity's list,
		// so the list the activity owns is never emptied here. After this the fragment shares the
		// activity's lists directly.
		if (songs != activity.getSongs()) {
			songs.clear();
		}
		if (mvs != activity.getMvs()) {
			mvs.clear();
		}
		songs = activity.getSongs();
		mvs = activity.getMvs();

		if (adapter != null && listView != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		logger.info("initView");

		listView = new ListView(activity);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(ViewDrawableHelper.getDrawable(activity, R.drawable.shadow_online_tab_in));

		listView.setDividerHeight(2);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		// Any other tag value installs no item listeners.
		switch (tagType) {
		case 4: {
			activity.setSongItemListeners();
			break;
		}
		case 5: {
			activity.setMvItemListeners();
			break;
		}
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new SingerItemClickListener(this);

	public void refresh() {
		if (adapter != null && listView != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public void setAdapter(BaseAdapter baseAdapter) {
		this.adapter = baseAdapter;
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When restored from saved state, neither the tag nor the activity is read, and
		// onCreateView returns an empty View instead of the list.
		if (savedInstanceState != null) {
		} else {
			logger.info("onCreate");
			tagType = this.getArguments().getInt("tag");
			activity = (VVLibraryActivity) getActivity();
			

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			return new View(getActivity());
		} else {
			logger.info("onCreateView");
			initView();
			loadData();
			return listView;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
