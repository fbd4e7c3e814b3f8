/*
 * A dialog-styled activity that asks for a name. It works in one of two modes, read from the int
 * extra "tag". Mode 0 names a song form: it has a 10-character limit, a text watcher, and text
 * prefilled from "msg". Any other mode names an album, with a 15-character limit checked on
 * submit. onCreate reads the extras, fetches LocalDataService and SongDataService, builds the
 * views and binds listeners, in that order. This order matters because initViews and bindListeners
 * branch on mode, and the submit paths use the services. An activity recreated from saved state
 * finishes at once.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class NewAlbumDialogActivity extends BaseFragmentActivity implements View.OnClickListener
{
	Logger logger = new Logger(getClass().getName());
	private ImageView clearButton;
	private Button okButton;
	private Button cancelButton;
	private EditText titleEdit;
	private LocalDataService albumManager;
	private SongDataService songFormManager;
	private String title;
	private String msg;
	private TextView listTitleView;
	private int mode;
	TextWatcher textWatcher = new TitleTextWatcher(this);

	public static int dpToPx(Context context, float dpVal)
	{
		// Rounds to the nearest pixel. For example, 9 dp at density 1.5 gives 13.5 + 0.5, which
		// truncates to 14.
		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * 确定用户是否触摸窗口外的对象。判断一个触摸事件发生在我们的窗口的边界，所以我们能识别这些事件，并完成活动在这种情况下。
	 * 
	 * @param event
	 * @return
	 */
	private boolean isOutsideTouch(Activity context, MotionEvent event)
	{
		// 根据背景划窗口大小，触摸区任何地方上，是一个消息点击事件
		final int x = (int) event.getX();
		// The coordinates are relative to the window. The slop margin means a touch just past the
		// edge still counts as inside.
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		boolean isOutside = (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
		return isOutside;
	}

	private void submitSongForm(String newListTitle)
	{
		// Emptiness is tested on the trimmed text, but the length limit is tested on the untrimmed
		// text.
		if (TextUtils.isEmpty(newListTitle.trim()))
		{
			ToastUtils.showToast(NewAlbumDialogActivity.this, getString(R.string.song_formName_isNone), Toast.LENGTH_SHORT);

		} else if (newListTitle.length() > 10)
		{
			ToastUtils.showToast(NewAlbumDialogActivity.this, getString(R.string.songlist_length_more_than_10), Toast.LENGTH_SHORT);
		} else
		{
			// A name that albumManager.hasSong already reports is refused. Otherwise, a true
			// return from songFormManager.removeUserSong is reported as success and closes the
			// dialog, and false shows a failure toast.
			if (!albumManager.hasSong(newListTitle))
			{
				if (songFormManager.removeUserSong(newListTitle))
				{
					logger.info("addSongForm");
					ToastUtils.showToast(NewAlbumDialogActivity.this, getString(R.string.add_songform_success), Toast.LENGTH_SHORT);
					hideKeyboard();
					finish();
				} else
				{
					ToastUtils.showToast(NewAlbumDialogActivity.this, getString(R.string.add_songform_fail), Toast.LENGTH_SHORT);
				}
			} else
			{
				ToastUtils.showToast(NewAlbumDialogActivity.this, getString(R.string.form_isExist), Toast.LENGTH_SHORT);
			}
		}
	}

	private void submitAlbum(String newListTitle)
	{
		Intent intent = new Intent();
		// The intent is filled and returned only on the final success branch.
		if (StringUtils2.isEmpty(newListTitle.trim()))
		{
			ToastUtils.showToast(NewAlbumDialogActivity.this, getResources().getString(R.string.title_cannot_be_null), Toast.LENGTH_SHORT);
		} else if (newListTitle.length() > 15)
		{
			ToastUtils.showToast(NewAlbumDialogActivity.this, getString(R.string.album_length_more_than_15), Toast.LENGTH_SHORT);
		} else if (albumManager.getAlbumByName(newListTitle) != null)
		{
			ToastUtils.showToast(NewAlbumDialogActivity.this, getString(R.string.album_have_exist), Toast.LENGTH_SHORT);
		} else
		{
			intent.putExtra("albumtitle", newListTitle);
			// The caller receives the new name under "albumtitle" with result code 202.
			NewAlbumDialogActivity.this.setResult(202, intent);
			hideKeyboard();
			finish();
		}
	}

	private void readIntentExtras()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			title = bundle.getString("title");
			msg = bundle.getString("msg");
			// getInt returns 0 when "tag" is absent. A missing bundle also leaves mode at 0, so
			// both cases pick song-form mode.
			mode = bundle.getInt("tag");
		}
	}

	private void bindListeners()
	{
		okButton.setOnClickListener(NewAlbumDialogActivity.this);
		cancelButton.setOnClickListener(NewAlbumDialogActivity.this);
		clearButton.setOnClickListener(NewAlbumDialogActivity.this);
		// Only song-form mode gets the text watcher.
		if (mode == 0)
		{
			titleEdit.addTextChangedListener(textWatcher);
		}
	}

	private void initViews()
	{
		listTitleView = (TextView) findViewById(R.id.tv_nlist);
		listTitleView.setText(title);
		titleEdit = (EditText) findViewById(R.id.et_title);
		ViewDrawableHelper.setBackground(this, titleEdit, R.drawable.ed_bg);
		titleEdit.setPadding(dpToPx(this, 9), 0, 0, 0);
		clearButton = (ImageView) findViewById(R.id.iv_search_clear_edit);
		okButton = (Button) findViewById(R.id.bt2);
		cancelButton = (Button) findViewById(R.id.bt1);
		if (mode == 0)
		{
			// The input filter caps typing at 10 characters, which matches the check in
			// submitSongForm. Album mode has no filter, so its 15-character limit is enforced only
			// on submit.
			InputFilter[] filters =
			{ new InputFilter.LengthFilter(10) };
			titleEdit.setFilters(filters);
			titleEdit.setHint(R.string.untitled_song_form);
			titleEdit.setText(msg);
			// Puts the cursor after the prefilled text.
			titleEdit.setSelection(titleEdit.getText().length());
		} else
		{
			titleEdit.setHint(R.string.untitled_album);
		}
	}

	// 存在顺序依赖
	private void initData()
	{
		logger.info("initData");
		getIntent().getFlags();
		// Both services must be set before any OK click, because the submit methods call them
		// without null checks.
		albumManager = getService(LocalDataService.class);
		songFormManager = getService(SongDataService.class);
	}

	@Override
	public void hideKeyboard()
	{
		View focused = getCurrentFocus();
		if (focused != null)
		{
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 2);
		}
	}

	@Override
	public void onClick(View view)
	{
		// Read up front, but used only by the OK branch.
		String newListTitle = titleEdit.getText().toString();
		switch (view.getId())
		{
		case R.id.iv_search_clear_edit:
			titleEdit.setText("");
			break;
		case R.id.bt1:
			// Cancel in mode 1 still returns the current text, with result code 200. Other modes
			// close without setting a result.
			if (1 == mode)
			{
				Intent intent = new Intent();
				intent.putExtra("albumtitle", titleEdit.getText().toString());
				NewAlbumDialogActivity.this.setResult(200, intent);
			}
			hideKeyboard();
			finish();
			break;
		case R.id.bt2:
			if (mode == 0)
			{
				submitSongForm(newListTitle);
			} else
			{
				submitAlbum(newListTitle);
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A recreated instance closes at once instead of rebuilding its state.
		if (null != savedInstanceState)
		{
			finish();
			return;
		}

		setContentView(R.layout.new_photoalbum_dialog);
		ViewDrawableHelper.setBackground(NewAlbumDialogActivity.this, findViewById(R.id.rl_new_p_dialog), R.drawable.dialog_background);
		ViewDrawableHelper.setBackground(NewAlbumDialogActivity.this, findViewById(R.id.ll_btn), R.drawable.btn_bg);
		ViewDrawableHelper.setImageDrawable(this, (ImageView) findViewById(R.id.iv_search_clear_edit), R.drawable.search_clear_new);

		readIntentExtras();
		initData();
		initViews();
		bindListeners();
	}

	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A down touch outside the window is consumed without calling super, so Activity's
		// built-in close-on-outside-touch handling never sees it. The dialog stays open.
		if (MotionEvent.ACTION_DOWN == event.getAction() && isOutsideTouch(this, event))
		{
			return true;
		}
		return super.onTouchEvent(event);
	}
}
