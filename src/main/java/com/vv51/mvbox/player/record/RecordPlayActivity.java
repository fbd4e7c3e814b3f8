/*
 * Plays back a recording on its own screen. onCreate inflates the layout, sets the upload image,
 * and wires a RecordPlayView as the dispatcher's registered page and a RecordPlayerPresenter as
 * its handler. Touches, activity results and closing go to the RecordPlayView, and each resume
 * posts 3018 through the dispatcher.
 */
package com.vv51.mvbox.player.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class RecordPlayActivity extends BaseFragmentActivity {
	
	Logger logger = new Logger(getClass().getName());
	
	private View rootView;
	private RecordPlayView playerPresenter;
	private RecordPlayerPresenter playerHelper;
	private ActionDispatcher eventDispatcher;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch goes to the play view first; its result does not change what normal dispatch
		// returns.
		playerPresenter.handleTouch(ev);
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void release() {
		super.release();
		if (playerPresenter != null) {
			playerPresenter.sendCloseMessage();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (playerPresenter != null) {
			playerPresenter.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance finishes without building anything, so its fields stay null.
		if (savedInstanceState != null) finish();
		else {
			rootView = View.inflate(this, R.layout.activity_record_player, null);
			setContentView(rootView);
			ViewDrawableHelper.setImageDrawable(this, (ImageView)findViewById(R.id.img_record), R.drawable.record_play_upload);
			initPresenters();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back releases and finishes the activity here, and the event still goes on to the
			// base class.
			release();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Message 3018 is posted on every resume, the first one included.
		eventDispatcher.sendEmptyMessage(3018);
	}
	
	private void initPresenters() {
		playerPresenter = new RecordPlayView(this, rootView);
		playerHelper = new RecordPlayerPresenter(this);
		eventDispatcher = new ActionDispatcher();
		eventDispatcher.register(playerPresenter);
		eventDispatcher.attachHandler(playerHelper);
		eventDispatcher.showAll();
	}

}
