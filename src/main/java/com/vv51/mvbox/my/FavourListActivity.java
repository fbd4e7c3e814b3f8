/*
 * Lists the user's song forms and keeps the list current. initViews creates the songs list, the
 * data services and a CustomListAdapter over that same list, and onResume reloads the list through
 * loadData each time the screen returns. Taps log a stats event and open the chosen form's page.
 * The edit button and long presses go to separate listener classes, and showDeleteDialog builds a
 * confirm dialog whose confirmation DeleteConfirmListener handles.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.CustomListAdapter;
import com.vv51.mvbox.analytics.MineTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FavourListActivity extends BaseFragmentActivity {

	Logger logger = new Logger(this.getClass().getName());

	DialogBuilder dialog = null;

	StatsReporter playManager;

	private LocalDataService songDao;

	List<FormInfo> songs;

	private ListView listView;

	private View emptyView;

	private Button editButton;

	private CustomListAdapter adapter;

	private SongDataService songManager;

	private TextView describeText;

	private void initFlags() {

	}

	/**
	 * Refills the list in place with clear and addAll because the adapter holds this exact list,
	 * then notifyDataSetChanged redraws it. The empty placeholder shows only when no forms came
	 * back.
	 */
	final void loadData() {
		logger.info("initData");
		songs.clear();
		songs.addAll(songDao.getAllCategories());

		logger.info("initData m_songs.size:" + songs.size());

		if (songs.size() > 0) {
			emptyView.setVisibility(View.INVISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
		logger.info("adapter.notiryDataSetChanged");
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new FavourListItemClickListener(this));
		editButton.setOnClickListener(new SongEditClickListener(this));
		listView.setOnItemLongClickListener(new FavourItemLongClickListener(this));
	}

	private void initViews() {
		logger.info("initView");
		setActivityTitle(R.string.title_activity_favour_list);
		setBackButtonEnable(true);

		listView = (ListView) findViewById(R.id.lv_list_newlist);
		// Created before the adapter, which is given this same instance.
		songs = new ArrayList<FormInfo>();
		songDao = getService(LocalDataService.class);
		songManager = getService(SongDataService.class);
		adapter = new CustomListAdapter(this, songs, false);
		listView.setAdapter(adapter);

		editButton = (Button) findViewById(R.id.btn_my_save);
		editButton.setText(R.string.edit);
		editButton.setVisibility(View.VISIBLE);

		describeText = (TextView) findViewById(R.id.txt_describe);
		describeText.setText(getResources().getString(R.string.my_favour_list_null));
		
		emptyView = (View) findViewById(R.id.wrap_item_default_song);
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.img_gequ_default), R.drawable.liebiao_null);
		
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.bt_create_song_form), R.drawable.new_song_form);
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.bt_edit_song_form), R.drawable.edit_song_form);
		ViewDrawableHelper.setBackground(this, (View) findViewById(R.id.bt_setup_song_form), R.drawable.setup_song_form);
		
	}

	/**
	 * position indexes songs directly, so it must be within the adapter's current rows. The form's
	 * description and name plus the source tag "native" are passed to MusicboxFinalPageActivity.
	 */
	void onItemClicked(int position) {
		logger.info("clickItem");
		playManager.logTimed(MineTag.getValue(),18, 2L);
		
		MusicboxFinalPageActivity.launch(this, songs.get(position).getFormDesc(), songs.get(position).getFormName(), "native");
	}

	/**
	 * The Chinese dialog text names the form in its question, e.g. a form named A ends the message
	 * with "删除歌单-A?", and the confirm listener receives songForm.
	 */
	protected void showDeleteDialog(FormInfo songForm) {
		dialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST, this);

		dialog.setCancelText("取消").setConfirmText("确认").setListener(new DeleteConfirmListener(this, songForm))
				.setTitleText("删除操作").setSongName("您确定要删除歌单-" + songForm.getFormName() + "?").show();

	}

	 /**
	  * Logs the list size and returns whatever SongDataService.addTempSongs returns for infolist.
	  * The method is synchronized on this activity, so concurrent callers run one at a time.
	  */
	 protected synchronized boolean deleteSongs(List<FormInfo> infolist,
	 boolean flag) {
		 logger.info("deleteSongs song size --> " + infolist.size());
		 return getService(SongDataService.class).addTempSongs(infolist);
	 }

	@Override
	protected void onBack() {
		super.onBack();
		finishPage();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Finishing inside onCreate skips onStart and onResume, so loadData never runs against
		// unset views and lists.
		if (bundle != null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_favour_list);
		playManager = getService(StatsReporter.class);
		initFlags();
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		logger.info("onStart");
	}

}
