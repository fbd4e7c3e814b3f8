/*
 * Shows the stored recordings in a list and reports a picked one through the select callback. The
 * constructor inflates the layout, attaches an adapter over the records list, and fills that list
 * once from the local data service in initData. It then registers RecordItemClickListener, which
 * reads records by row position.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.adapter.RecordListAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FileUploadTask;
import com.vv51.mvbox.module.SongBase;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 表示录音的面板
 */
public class RecordPanel {

	private View rootView;
	private ListView listView;
	private TextView emptyText;
	private RecordListAdapter adapter;
	List<FileUploadTask> records = new ArrayList<FileUploadTask>();
	SongSelectCallback callback;
	private Activity activity;
	private LocalDataService dataService;

	public RecordPanel(Activity activity, SongSelectCallback callback) {
		this.activity = activity;
		rootView = View.inflate(this.activity, R.layout.demond_record_layout, null);
		listView = (ListView) rootView.findViewById(R.id.lv_record);
		emptyText = (TextView) rootView.findViewById(R.id.tv_default_content);
		emptyText.setVisibility(View.GONE);
		adapter = new RecordListAdapter(this.activity, records);
		listView.setAdapter(adapter);
		this.callback = callback;

		// initData needs the adapter and the empty text set above, since it notifies one and
		// toggles the other.
		initData();

		listView.setOnItemClickListener(new RecordItemClickListener(this));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		dataService = ((VVApplication) this.activity.getApplication()).getServiceContainer().getService(LocalDataService.class);
		List<DownloadTaskBase> allPairs = dataService.getAllPairs();
		for (DownloadTaskBase task : allPairs) {
			// Keeps only tasks that carry an upload task and whose online song has net song type
			// 5; getSong and getOnlineSong must be non-null for this check.
			if (task.getUploadTask() != null && task.getSong().getOnlineSong().getNetSongType() == 5) {
				records.add(task.getUploadTask());
			}
		}
		adapter.notifyDataSetChanged();
		// An empty result shows the placeholder text; refreshEmptyState repeats the same rule for
		// later changes.
		if (records.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
	}

	public View getView() {
		return rootView;
	}

	public SongBase findSong(String songID) {
		return dataService.getSongDetail(songID);
	}

	//刷新录音列表空时的状态
	public void refreshEmptyState(){
		if (records.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
	}
}
