/*
 * Hosts the singer-name list screen: it inflates the layout, sets backgrounds on the initials
 * overlay and search bar views, and hands all list logic to a SingerNamePresenter built in
 * initViews. When the activity is recreated with saved state it finishes instead of rebuilding.
 * The external cache dir is pointed at the configured picture directory, and each touch-down
 * anywhere on the screen posts message 5, which clears focus from the search edit.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.io.File;

import net.m618070.k70e43.R;

public class MusicboxSingerNameActivity extends BaseFragmentActivity
{

	/**
	 * Returns the configured picture directory, creating it when missing; only when it is missing
	 * and mkdirs fails does it fall back to the platform's default external cache dir.
	 */
	@Override
	public File getExternalCacheDir() {
        ConfigSource configApi = this.getService(ConfigSource.class);
        File file = new File(configApi.getPicDirPath());
        if (!file.exists()) {
            logger.info("file create");
            if (!file.mkdirs()) {
                file = super.getExternalCacheDir();
            }
        }
		return file;
	}



	private Logger logger = new Logger(getClass().getName());

	private SingerNamePresenter presenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            finish();
        } else {
            logger.info("onCreate");
            setContentView(R.layout.activity_native_singer_name);

            View tv = findViewById(R.id.tv_singer_name_initials);
            ViewDrawableHelper.setBackground(this, tv, R.drawable.oval);

            initViews();
        }
	}

	private void initViews() {
		View rl = findViewById(R.id.ll_search_edit_bg);
		ViewDrawableHelper.setBackground(this, rl, R.drawable.search_background);
		View iv_clear_edit_icon = findViewById(R.id.iv_fangdajing);
		ViewDrawableHelper.setBackground(this, iv_clear_edit_icon, R.drawable.fangdajing_new);
		View iv_clear_edit = findViewById(R.id.iv_search_clear_edit);
		ViewDrawableHelper.setBackground(this, iv_clear_edit, R.drawable.search_clear_new);
		View iv_createAlbum = findViewById(R.id.iv_createAlbum);
		ViewDrawableHelper.setBackground(this, iv_createAlbum, R.drawable.bt_finish_button);

		// Built after setContentView because the presenter and its helpers look up their views by
		// id.
		presenter = new SingerNamePresenter(this);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Posted before dispatch, so the focus clears but the touch still reaches the screen's
			// views normally.
			presenter.sendEmptyMessage(5);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

}
