/*
 * Shows the user's song forms, derived by grouping downloaded songs by form name, in one of two
 * modes. When launched through addSongs or addSingleSong, the songs travel through
 * ActivityModuleHelper and a "msg" bundle carries the "from" tag. loadSongsToAdd then fills
 * m_oAddSongs, and tapping a form moves those songs into it and closes the screen. Without that
 * bundle, tapping a form opens its song list, and long-pressing an item sets the long-click
 * listener's action. onCreate runs loadSongsToAdd, initView and bindListeners in that order, and
 * onResume rebuilds the list each time the screen returns to the front.
 */
package com.vv51.mvbox.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.adapter.CustomListAdapter;
import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;
import com.vv51.mvbox.player.boxplayer.MusicBoxPlayActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.NewAlbumDialogActivity;
import com.vv51.mvbox.selfview.ViewActivityListener;
import com.vv51.mvbox.util.ActivityModuleHelper;
import com.vv51.mvbox.util.Md5Util;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.m618070.k70e43.R;

public class SongFormActivity extends BaseFragmentActivity {
	Logger logger = new Logger(this.getClass().getName());
	DialogBuilder dialog = null;
	List<FormInfo> m_songForms;
	private ListView m_oListNewSongForm;
	private AlertDialog.Builder m_oBuilder;
	LocalDataService songManager;
	private CustomListAdapter m_oSongFormListItemAdapter;
	private List<SongBase> m_vvSongs;
	private List<SongBase> m_oAddSongs;
	StatsReporter m_oUmEngin;
	private Bitmap m_oAlbumBitmap;
	SongDataService songFormManager;
	private TextView m_tvTotalSongForm;
	private ImageView m_ivCreateSongForm;
	private ImageView m_ivEditSongForm;
	private TextView descText;
	private Button m_btAddSongform;
	private ImageView m_ivBack;
	private final ViewActivityListener m_oViewActivityListener = new SongFormTitleBarListener(this);

	/**
	 * In add mode each pending song gets the chosen form's name and an id derived from it. A
	 * removeSong call is then made per song, stopping at the first one that returns false. Only if
	 * such a false result occurred are the songs added through addRemoteSongs with a success or
	 * failure toast; otherwise the "has_added" toast is shown. In browse mode it opens the library
	 * screen with tag 1004 and the form name as title.
	 */
	void onItemClick(int iSongFormIndex) {
		logger.info("clickItem");
		if (null != m_oAddSongs) {
			logger.info("clickItem m_songToAdd != null");
			/** 获得选中的歌单名字 **/
			String sFormName = m_songForms.get(iSongFormIndex).getFormName();
			// The id is the MD5 of the name, so songs put in forms with equal names get equal ids.
			String name = Md5Util.md5(sFormName);
			/** 更改歌单名字 **/
			for (SongBase m_oModuleInfo : m_oAddSongs) {
				m_oModuleInfo.setFormName(sFormName);
				m_oModuleInfo.setFormId(name);
			}

			boolean iIsRemoving = false;
			for (SongBase m_oModuleInfo2 : m_oAddSongs) {
				if (songManager.removeSong(m_oModuleInfo2) == false) {
					iIsRemoving = true;
					break;
				}
			}

			boolean iItAddSongFormResult = false;

			if (true == iIsRemoving) {

				Bundle bundle = this.getIntent().getBundleExtra("msg");
				if (bundle != null) {
					String cFrom = bundle.getString("from");
					// The play statistic is logged only when the caller passed the music box
					// player's simple class name as "from".
					if (cFrom.equals(MusicBoxPlayActivity.class.getSimpleName())) {
						m_oUmEngin.logTimed(PlayTag.getValue(), PlayStatEvents.MUSIC_BOX_PLAY, PlayStatEvents.ADD_TO_SONG_FORM);
					}
				}
				iItAddSongFormResult = songFormManager.addRemoteSongs(m_oAddSongs);

				String iAddSongForm = iItAddSongFormResult ? getString(R.string.add_success) : getString(R.string.add_fail);
				ToastUtils.showToast(this,iAddSongForm,Toast.LENGTH_SHORT);

				// Reloads the list before finish so the stored forms reflect the addition.
				refreshSongForms();
			} else {
				ToastUtils.showToast(this,getString(R.string.has_added),Toast.LENGTH_SHORT);
			}
			finish();
			return;
		} else {
			logger.info("clickItem m_songToAdd == null");
			startActivity(new Intent(this, VVLibraryActivity.class).putExtra(
					"tag", 1004).putExtra("title",
					m_songForms.get(iSongFormIndex).getFormName()));
		}

	}

	/**
	 * Works on a clone, so the later setFormName and setFormId calls do not alter the caller's
	 * song. If cloning throws, the list stays empty and the screen is still launched.
	 */
	public static void addSingleSong(BaseFragmentActivity parent, SongBase song,
			String sFrom) {
		List<SongBase> songs = new ArrayList<SongBase>();
		try {
			songs.add((SongBase) song.clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		SongFormActivity.addSongs(parent, songs, sFrom);
	}

	/**
	 * The songs are handed over through ActivityModuleHelper, not the intent. The "msg" bundle
	 * extra is what later switches the screen into add mode in loadSongsToAdd, initView and
	 * bindListeners.
	 */
	public static void addSongs(BaseFragmentActivity parent,
			List<SongBase> songs, String sFrom) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("from", sFrom);
		intent.setClass(parent, SongFormActivity.class);
		intent.putExtras(bundle);
		ActivityModuleHelper.getInstance().updateModuleList(parent, songs);
		intent.putExtra("msg", bundle);

		parent.startActivity(intent);
	}

	/**
	 * Leaves m_oAddSongs null, which means browse mode, when there is no "msg" bundle.
	 */
	private void loadSongsToAdd() {
		Bundle bundle = this.getIntent().getBundleExtra("msg");
		if (null != bundle) {
			String cFrom = bundle.getString("from");
			m_oAddSongs = ActivityModuleHelper.getInstance().getModule(this)
					.getSongs();
		}
	}

	/**
	 * @brief 初始化歌单列表
	 *
	 */
	final void refreshSongForms() {
		logger.info("initData");

		// Cleared in place because the adapter holds this same list instance.
		m_songForms.clear();
		m_vvSongs = songManager.getAllDownloadedSongs();// 获得所有Vv歌曲
		// A null result is treated as an empty list.
		if (m_vvSongs == null) {
			m_vvSongs = new ArrayList<SongBase>();
		}
		logger.info("initData m_songs.size:" + m_vvSongs.size());
		for (SongBase oModuleInfo : m_vvSongs) {
			logger.info(oModuleInfo.getFormName() + "---");
		}
		if (m_vvSongs != null && m_vvSongs.size() != 0) {
			// A LinkedHashMap keeps forms in first-seen order and merges songs with equal form
			// names. For example, songs in forms A, B, A yield A (created once, then increaseTotal
			// once) followed by B.
			Map<String, FormInfo> Map = new LinkedHashMap<String, FormInfo>();

			for (SongBase oModuleInfo : m_vvSongs) {
				if (Map.containsKey(oModuleInfo.getFormName()))
					Map.get(oModuleInfo.getFormName()).increaseTotal();
				else {
					FormInfo pModuleInfo = new FormInfo(
							oModuleInfo.getFormName());
					Map.put(pModuleInfo.getFormName(), pModuleInfo);
				}
			}
			for (Entry<String, FormInfo> oModuleInfo : Map.entrySet()) {
				m_songForms.add(oModuleInfo.getValue());
			}
		}
		// The empty-list placeholder is shown only when there are no forms.
		if (m_songForms.size() > 0) {
			m_oViewWrapItemDefaultSong.setVisibility(View.INVISIBLE);
		} else {
			m_oViewWrapItemDefaultSong.setVisibility(View.VISIBLE);
		}
		m_tvTotalSongForm.setText(String.format(
				getString(R.string.song_form_total), m_songForms.size()));
		m_oSongFormListItemAdapter.notifyDataSetChanged();
		logger.info("adapter.notiryDataSetChanged");
	}

	private void bindListeners() {
		SongFormClickListener bindListener = new SongFormClickListener(this);
		m_btAddSongform.setOnClickListener(bindListener);
		m_ivEditSongForm.setOnClickListener(bindListener);
		SongFormListItemClickListener itemClickListener = new SongFormListItemClickListener(
				this);
		m_oListNewSongForm.setOnItemClickListener(itemClickListener);
		Bundle bundle = this.getIntent().getBundleExtra("msg");
		// The long-click listener is attached only in browse mode, i.e. when no "msg" bundle was
		// passed.
		if (bundle == null) {
			SongFormListItemLongClickListener itemLongListener = new SongFormListItemLongClickListener(
					this);
			m_oListNewSongForm.setOnItemLongClickListener(itemLongListener);
		}
	}

	public static final int[] buttonIds = { R.id.tv_nlist, R.id.et_title,
			R.id.bt1, R.id.bt2 };

	final void createSongForm() {
		logger.info("createSongForm");
		Intent intent = new Intent(this, NewAlbumDialogActivity.class);
		int[] ids = { R.id.tv_nlist, R.id.et_title, R.id.cancel, R.id.confirm,
				R.id.iv_search_clear_edit };
		intent.putExtra("title", getString(R.string.new_song_form));
		// The next free number fills the default name shown in the new-form dialog; tag 0 is
		// passed along with it.
		int iNumber = nextSongFormNumber();
		String iDefaultSongFormName = String.format(getResources().getString(
				R.string.default_song_form_name), iNumber);
		intent.putExtra("msg", iDefaultSongFormName);
		intent.putExtra("tag", 0);
		SongFormActivity.this.startActivity(intent);
	}

	/**
	 * Collects the number from every stored form name that matches the pattern, i.e. its
	 * four-character prefix followed by digits, which substring(4) strips. It then picks the
	 * smallest missing number. Traced cases: [] gives 1, [1,2,3] gives 4, [1,2,4] gives 3, [2,3]
	 * gives 1, and [2,4] finds the gap at 3 but returns 1 because 1 is not taken.
	 */
	private int nextSongFormNumber() {
		List<String> iSongFormNumberList = new ArrayList<String>();
		String strPattern = "^我的歌单\\d+$";
		Pattern p = Pattern.compile(strPattern);
		List<FormInfo> iSongFormInfoList = songManager.getAllArtists();
		if (null != iSongFormInfoList) {
			for (FormInfo pModuleInfo : iSongFormInfoList) {
				String iSongFormName = pModuleInfo.getFormName();
				logger.info("song form name : " + iSongFormName);
				Matcher m = p.matcher(iSongFormName);
				if (m.matches() == true) {
					int iLength = iSongFormName.length();
					iSongFormNumberList.add(iSongFormName.substring(4, iLength));
				}
			}
		}

		int iNumber = 1;
		int[] iNumberList = new int[iSongFormNumberList.size()];
		for (int i = 0; i < iSongFormNumberList.size(); i++) {
			iNumberList[i] = new Integer(Integer.valueOf(iSongFormNumberList
					.get(i)));
			logger.info("iNumber : " + iNumberList[i]);
		}

		// Sorting is required because the gap search compares neighbours.
		Arrays.sort(iNumberList);

		boolean bFind = false;
		if (null == iSongFormNumberList || false == iSongFormNumberList.isEmpty()) {
			for (int j = 0; j < iNumberList.length - 1; j++) {
				if (iNumberList[j] + 1 != iNumberList[j + 1]) {
					bFind = true;
					iNumber = iNumberList[j] + 1;
					break;
				}
			}

			// With no gap the run is contiguous, so the answer is one past the last number if the
			// run starts at 1, and otherwise stays 1.
			if (bFind == false) {
				if (1 == iNumberList[0]) {
					iNumber = iNumberList[iNumberList.length - 1] + 1;
				}
			} else {
				if (1 != iNumberList[0]) {
					iNumber = 1;
				}
			}

		} else {
			iNumber = 1;
		}

		logger.info("m_iSongName : " + iNumber);
		return iNumber;

	}

	private View m_oViewWrapItemDefaultSong;

	/**
	 * The title depends on m_oAddSongs, so loadSongsToAdd must run first. This method also creates
	 * the list, adapter and services that refreshSongForms uses, so it must run before the first
	 * onResume.
	 */
	private void initView() {
		logger.info("initView");
		ViewDrawableHelper.setBackground(this,
				(View) findViewById(R.id.bt_setup_song_form),
				R.drawable.setup_song_form);
		if (m_oAddSongs == null) {
			setActivityTitle(R.string.new_songList);
		} else {
			setActivityTitle(R.string.new_add_songlist);
		}
		setBackButtonEnable(true);

		m_ivBack = (ImageView) findViewById(R.id.iv_back);
		m_btAddSongform = (Button) findViewById(R.id.bt_setup_song_form);
		m_btAddSongform.setVisibility(View.VISIBLE);
		/** 获得ListView **/
		m_oListNewSongForm = (ListView) findViewById(R.id.lv_list_newlist);

		/** 初始化对话框控件 **/
		m_oBuilder = new AlertDialog.Builder(this);

		m_songForms = new ArrayList<FormInfo>();
		songManager = getService(LocalDataService.class);
		songFormManager = getService(SongDataService.class);
		m_oSongFormListItemAdapter = new CustomListAdapter(this, m_songForms,
				true);

		m_oListNewSongForm.setAdapter(m_oSongFormListItemAdapter);
		m_tvTotalSongForm = (TextView) findViewById(R.id.tv_total_song_form);

		m_ivCreateSongForm = (ImageView) findViewById(R.id.bt_create_song_form);
		ViewDrawableHelper.setImageDrawable(this, m_ivCreateSongForm,R.drawable.new_song_form);
		m_ivEditSongForm = (ImageView) findViewById(R.id.bt_edit_song_form);
		ViewDrawableHelper.setImageDrawable(this, m_ivEditSongForm,R.drawable.edit_song_form);
		// The create and edit icons get their images but are hidden; new forms are started through
		// the setup button.
		m_ivCreateSongForm.setVisibility(View.GONE);
		m_ivEditSongForm.setVisibility(View.GONE);

		this.descText = (TextView) findViewById(R.id.txt_describe);
		this.descText.setText(this.getResources().getString(R.string.my_list_null));
		m_oViewWrapItemDefaultSong = findViewById(R.id.wrap_item_default_song);
		ImageView m_ivGequDefault = (ImageView) findViewById(R.id.img_gequ_default);
		try {
			ViewDrawableHelper.setImageDrawable(this, m_ivGequDefault, R.drawable.liebiao_null);
			;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The delete listener receives the chosen form, so confirming acts on that form only.
	 */
	protected void showDeleteDialog( final FormInfo oSongForm) {
		dialog = DialogActivity.createDialog(ModeConstants.MODE_FIRST, this);
		dialog.setCancelText("取消").setConfirmText("确认")
				.setListener(new SongFormDeleteDialogListener(this, oSongForm))
				.setTitleText("删除歌单").setSongName("确认要删除歌单 " + oSongForm.getFormName()).show();
	}

	/**
	 * Delegates to SongDataService.addUserFormSongsFromList with the given forms and returns its
	 * result; bDeleteCloud is not read. Being synchronized on the activity, overlapping calls run
	 * one after another.
	 */
	protected synchronized boolean deleteSongForms(List<FormInfo> pSongFormsToRemove,
			boolean bDeleteCloud) {
		logger.info("deleteSongs song size --> " + pSongFormsToRemove.size());
		return (getService(SongDataService.class))
				.addUserFormSongsFromList(pSongFormsToRemove);
	}

	@Override
	protected void onBack() {
		super.onBack();
		// Runs after the base back handling.
		finishPage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored state closes the screen, because the songs to add are not kept in the bundle.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		logger.info("onCreate");
		setContentView(R.layout.activity_newlist_my);
		m_oUmEngin = getService(StatsReporter.class);
		loadSongsToAdd();
		initView();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles only a bitmap that is present and not yet recycled, then drops the reference.
		if (m_oAlbumBitmap != null && !m_oAlbumBitmap.isRecycled()) {
			m_oAlbumBitmap.recycle();
			m_oAlbumBitmap = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds on every return, so a form created in the new-form dialog appears when the user
		// comes back.
		refreshSongForms();
	}
}
