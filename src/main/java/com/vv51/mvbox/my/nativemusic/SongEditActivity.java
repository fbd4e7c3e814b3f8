/*
 * Shows a selectable list of songs or song lists for batch delete, download and add-to actions.
 * The caller passes its data through launch, which stores the list and a DeleteSongsCallback in
 * static fields before starting the activity, because an Intent can't carry them. The new instance
 * reads the "tag" extra, builds a SelectableSongAdapter over the static list, and hides action
 * rows according to that tag. It starts with the batch actions disabled until the adapter's
 * selection listener changes that. finish clears the static callback so it does not outlive the
 * screen.
 */
package com.vv51.mvbox.my.nativemusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.SelectableSongAdapter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.MediaFile;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.SongActionHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class SongEditActivity<T> extends BaseFragmentActivity {
	Logger log = new Logger(this.getClass().getName());

	CheckBox selectAllBox;

	TextView batchManageText;

	private TextView completeText;

	private ImageView deleteImage;

	private Button downButton;

	private ImageView addToImage;

	private LinearLayout deleteLayout;

	private LinearLayout downLayout;

	private LinearLayout addToLayout;

	/**
	 * Shared between launch and the instance it starts; it is set before startActivity and read in
	 * initView and showDeleteDialog.
	 */
	static List<?> list;

	private ListView songList;

	boolean allSelected;

	/**
	 * Set only by launch when the list is non-empty, and reset to null in finish.
	 */
	static DeleteSongsCallback editListener = null;

	Handler handler = new SongEditHandler(this);

	SelectableSongAdapter adapter = null;

	Activity sourceActivity = null;

	@SuppressWarnings("unchecked")
	public static <T> void launch(Activity from, List<T> list, int tagValue, DeleteSongsCallback listener) {
		if (list == null || listener == null) {
			throw new RuntimeException("adapter or editListener is null");
		}
		SongEditActivity.list = list;
		if (SongEditActivity.list != null && SongEditActivity.list.size() > 0) {
			editListener = listener;
			Intent intent = new Intent(from, SongEditActivity.class).putExtra("tag", tagValue);
			from.startActivity(intent);
		}

	}

	/**
	 * true disables all six action views and shows their default images. false enables them and
	 * swaps in the batch-operation backgrounds. onCreate passes true because nothing is selected
	 * yet.
	 */
	final void setBatchMode(boolean disabled) {
		if (disabled) {
			deleteImage.setClickable(false);
			downButton.setClickable(false);
			addToImage.setClickable(false);
			deleteLayout.setClickable(false);
			downLayout.setClickable(false);
			addToLayout.setClickable(false);
			ViewDrawableHelper.setBackground(getBaseContext(), deleteImage, R.drawable.bt_mine_edit_delete_default);
			ViewDrawableHelper.setBackground(getBaseContext(), downButton, R.drawable.bt_mine_edit_down_default);
			ViewDrawableHelper.setBackground(getBaseContext(), addToImage, R.drawable.bt_mine_edit_addto_default);
		} else {
			
			deleteImage.setClickable(true);
			downButton.setClickable(true);
			addToImage.setClickable(true);
			deleteLayout.setClickable(true);
			downLayout.setClickable(true);
			addToLayout.setClickable(true);
			ViewDrawableHelper.setBackground(getBaseContext(), deleteImage, R.drawable.batch_operation_delete_background);
			ViewDrawableHelper.setBackground(getBaseContext(), downButton, R.drawable.batch_operation_down_background);
			ViewDrawableHelper.setBackground(getBaseContext(), addToImage, R.drawable.batch_operation_addto_background);
		}
	}

	/**
	 * Stays -1 when there are no extras. getInt returns 0 for a missing key. Both values reach the
	 * default case in initView and hide nothing.
	 */
	private int tagValue = -1;

	private void readExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.tagValue = extras.getInt("tag");
		}
	}

	private void bindListeners() {
		EditClickListener editClickListener = new EditClickListener(this);
		selectAllBox.setOnClickListener(editClickListener);
		completeText.setOnClickListener(editClickListener);
		deleteImage.setOnClickListener(editClickListener);
		downButton.setOnClickListener(editClickListener);
		addToImage.setOnClickListener(editClickListener);
		deleteLayout.setOnClickListener(editClickListener);
		downLayout.setOnClickListener(editClickListener);
		addToLayout.setOnClickListener(editClickListener);
		// The adapter is created in initView, so this must run after it.
		adapter.setSelectionListener(new EditAdapterListener(this));
	}

	@SuppressWarnings("unchecked")
	final void deleteSelected() {
		SongActionHelper songActionHelper = SongActionHelper.getInstance();
		LocalDataService localDataService = getService(LocalDataService.class);
		boolean needUpdate = false;
		List<SongBase> songToDelete = ListUtils.copyList((List<SongBase>) adapter.getSelectedItems());
		for (SongBase song : songToDelete) {
			DownloadTaskBase downloadTask = new MediaFile();
			downloadTask.setSong(song.getOnlineSong());
			if (!localDataService.deleteRecord(downloadTask)) {
				songActionHelper.showDetail(this, song);
				needUpdate = true;
			}

		}
	}

	private void initView() {
		this.completeText = (TextView) findViewById(R.id.btn_complete);
		this.deleteImage = (ImageView) findViewById(R.id.bt_mine_edit_delete);
		ViewDrawableHelper.setImageDrawable(this, deleteImage, R.drawable.bt_mine_edit_delete_default);
		this.downButton = (Button) findViewById(R.id.bt_mine_edit_down);
		ViewDrawableHelper.setBackground(this, downButton, R.drawable.bt_mine_edit_down_default);
		this.addToImage = (ImageView) findViewById(R.id.bt_mine_edit_addto);
		ViewDrawableHelper.setImageDrawable(this, addToImage, R.drawable.bt_mine_edit_addto_default);
		this.deleteLayout = (LinearLayout) findViewById(R.id.ll_bt_mine_edit_delete);

		this.downLayout = (LinearLayout) findViewById(R.id.ll_bt_mine_edit_down);
		this.addToLayout = (LinearLayout) findViewById(R.id.ll_bt_mine_edit_addto);

		this.selectAllBox = (CheckBox) findViewById(R.id.ck_select_all);
		this.batchManageText = (TextView) findViewById(R.id.tv_batch_management);

		this.songList = (ListView) findViewById(R.id.lv_songs_edit_recently);

		// Casts the static list to this instance's type parameter; its element type is whatever
		// launch was given.
		this.adapter = new SelectableSongAdapter<T>(this, (List<T>) list);
		songList.setAdapter(this.adapter);

		// 1003 hides the download row. 1004 hides both the download and add-to rows. Any other tag
		// shows all three.
		switch (tagValue) {
		case 1003:
			this.downLayout.setVisibility(View.GONE);
			break;
		case 1004:
			this.downLayout.setVisibility(View.GONE);
			this.addToLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Cleared after super.finish so a later launch must supply a new callback; the static list
		// is kept.
		editListener = null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void showDeleteDialog() {
		View contentView = View.inflate(this, R.layout.dialog_confirm_delete_edit, null);

		final CheckBox selectBox = (CheckBox) contentView.findViewById(R.id.ck_check);

		TextView tittle = (TextView) contentView.findViewById(R.id.tv_dialog_delete_tittle);
		TextView content = (TextView) contentView.findViewById(R.id.tv_confirm_song);
		View head = contentView.findViewById(R.id.ll_dialog_head);
		ViewDrawableHelper.setBackground(this, head, R.drawable.mine_localsong_list_background_new);

		selectBox.setChecked(false);
		// The dialog text follows the type of the first element only. For a SongBase, the
		// delete-file option is shown only for a local song. For a FormInfo, the song-list texts
		// are used and the option is hidden.
		if (list != null && list.size() > 0) {
			Object songBase = list.get(0);
			if (songBase instanceof SongBase) {
				if (((SongBase) (songBase)).isLocal()) {
					contentView.findViewById(R.id.ll_select_delete_file).setVisibility(View.VISIBLE);
				} else {
					contentView.findViewById(R.id.ll_select_delete_file).setVisibility(View.GONE);
				}
				tittle.setText(getResources().getString(R.string.delete_song_title));
				content.setText(getResources().getString(R.string.config_delete_song));
			} else if (songBase instanceof FormInfo) {
				tittle.setText(getResources().getString(R.string.delete_song_from_title));
				contentView.findViewById(R.id.ll_select_delete_file).setVisibility(View.GONE);
				content.setText(this.getString(R.string.config_delete_songform));
			}

		}
		selectBox.setOnCheckedChangeListener(new CheckChangeListener(this, selectBox));
		// The content view and button ids are registered before start, so the dialog activity has
		// them when it opens.
		NoAnimationDialogActivity.showWithView(contentView, new int[] { R.id.ck_check, R.id.rl_confirm, R.id.rl_cancel },
				new DeleteConfirmListener(this, selectBox));
		NoAnimationDialogActivity.start(this);
	}

	public boolean isAllSelected() {
		return allSelected;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes itself, since the static list and callback may no longer
		// match this screen.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_edit_my);

		// readExtras must come before initView, which switches on tagValue.
		readExtras();
		initView();
		bindListeners();
		setBatchMode(true);
	}

}
