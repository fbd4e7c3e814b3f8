/*
 * Music library home page, displayed as a web page through BaseWebActivity. launch passes an
 * "entry" extra: "room" picks the room library URL and hides the title bar, while any other value
 * or no value picks the normal library URL and shows it. A SearchPresenter, when present, is sent
 * message 5 on touch-down, pause and stop. On back it is sent message 1 while it has history. An
 * instance recreated from saved state finishes immediately.
 */
package com.vv51.mvbox.musicbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.musicbox.search.SearchPresenter;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 乐库首页
 * 
 */
public class MusicboxActivity extends BaseWebActivity {

	private Logger logger = new Logger(getClass().getName());

	public static void launch(Activity activity, String entry) {
		Bundle extras = new Bundle();
		extras.putString("entry", entry);
		Intent intent = new Intent(activity, MusicboxActivity.class);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}

	/**
	 * 入口：0.默认正常入口，1.房间
	 */
	private int entryType = 0;

	/**
	 * 搜索控制器
	 */
	private SearchPresenter presenter;

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		// The URL must be set before super.init, because super.init loads whatever url holds at
		// that point.
		ConfigSource config = getService(ConfigSource.class);

		if (entryType == 1) {
			this.setUrl(config.getRoomLibraryUrl());
		} else {
			this.setUrl(config.getLibraryUrl());
		}

		super.init();
	}

	/**
	 * 点击事件分发
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN triggers the message, and every event is still passed on to the
		// superclass.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (presenter != null) {
				presenter.sendEmptyMessage(5);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 是否显示标题栏
	 */
	@Override
	protected boolean showTitleBar() {
		return entryType == 0;
	}

	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			finish();
		} else {
			logger.info("onCreate");

			setContentView(R.layout.activity_library);
			ViewDrawableHelper.setBackground(this, (View) findViewById(R.id.iv_singer_go), R.drawable.arrow_new);// 前往搜索
			ViewDrawableHelper.setBackground(this, (View) findViewById(R.id.iv_fangdajing), R.drawable.fangdajing_new);// 放大镜
			ViewDrawableHelper.setBackground(this, (View) findViewById(R.id.iv_search_clear_edit), R.drawable.search_clear_new);
			ViewDrawableHelper.setBackground(this, (View) findViewById(R.id.iv_createAlbum), R.drawable.bt_finish_button);

			Bundle extras = getIntent().getExtras();
			// entryType has to be set before init below, since init reads it to choose the URL and
			// showTitleBar reads it as well.
			if (extras != null) {
				String entry = extras.getString("entry");
				if (entry != null){
					if(entry.equals("room")){
						entryType = 1;// 房间
					}
				}
			}

			// When services are not yet created, init is skipped at this point.
			if (isServiceCreated()) {
				init();
			}

			presenter = new SearchPresenter(this);
		}
	}
	
	/**
	 * 返回按键事件
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With search history, back is consumed by returning true, so the activity stays open.
			// Without history, the default key handling runs.
			if (presenter.hasHistory()) {
				presenter.sendEmptyMessage(1);
			} else {
				return super.onKeyUp(keyCode, event);
			}
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}
	
	/**
	 * 暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (presenter != null) {
			presenter.sendEmptyMessage(5);
		}
	}

	/**
	 * 恢复
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 停止
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (presenter != null) {
			presenter.sendEmptyMessage(5);
		}
	}
}
