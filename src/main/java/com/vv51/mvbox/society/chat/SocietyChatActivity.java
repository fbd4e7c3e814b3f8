/*
 * Hosts the single-chat screen. start packs the chosen ChatSession into the intent that
 * ChatPresenter later reads. onCreate styles the input bar, builds the head view, expression
 * panel, input panel and chat fragment, registers them with an ActionDispatcher and attaches
 * ChatPresenter as its handler. Lifecycle changes and the back key go through that dispatcher as
 * initAll, showAll and message 207.
 */
package com.vv51.mvbox.society.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.HeadViewAction;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.media.controller.MusicScheduler;
import com.vv51.mvbox.module.ChatSession;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SocietyChatActivity extends BaseFragmentActivity {

	private HeadViewAction headView;
    private ExpressionPanel expressionPanel;
    private ChatInputPanel inputPanel;
    private ChatFragment chatFragment;
    private ChatPresenter chatPresenter;

    private final ActionDispatcher dispatcher = new ActionDispatcher();
    private boolean paused = false;

	/**
	 * Rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 + 0.5 = 11.
	 */
	public static int dpToPx(final Context context, final float dp) {
		final float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	public static void start(Activity activity, ChatSession chatFriend) {
		reportChatEntry(activity, chatFriend);
		Intent intent = new Intent(activity, SocietyChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("to_user_info", chatFriend);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	private static void reportChatEntry(Activity activity, ChatSession chatFriend){
		// The caller must be a BaseFragmentActivity, or this cast throws ClassCastException.
		StatsReporter  statsReporter = ((BaseFragmentActivity)activity).getService(StatsReporter.class);
		// Entry codes: show type 2 from PersonalSpaceActivity logs 1, show type 2 from anywhere
		// else logs 2, and any other show type logs 3.
		if(chatFriend.getMsgShowType() == 2){
			if(activity instanceof PersonalSpaceActivity){
				statsReporter.logTimedExtra(EntranceTag.getValue(), 5, 1L, null);
			}else{
				statsReporter.logTimedExtra(EntranceTag.getValue(), 5, 2L, null);
			}
		}else{
			statsReporter.logTimedExtra(EntranceTag.getValue(), 5, 3L, null);
		}
	}
	
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean zhis=true;
		// The back key is consumed on both press and release without reaching super; only the
		// release sends 207.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				dispatcher.sendEmptyMessage(207);
			}
		}else{
			zhis = super.dispatchKeyEvent(event);
		}
		
		return zhis;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When the system recreates this activity with saved state, the activity is closed instead
		// of rebuilt.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_my_chat);

		//设置输入框
		View llChatInput = findViewById(R.id.rl_my_chat_input);
		ViewDrawableHelper.setBackground(this, llChatInput, R.drawable.my_talk_bottom_new);
		ExpressionEditText etChatInput = (ExpressionEditText) findViewById(R.id.et_my_chat_input);
		ViewDrawableHelper.setBackground(this, etChatInput, R.drawable.my_talk_input);
		etChatInput.setPadding(SocietyChatActivity.dpToPx(this, 7), SocietyChatActivity.dpToPx(this, 5), SocietyChatActivity.dpToPx(this, 7), SocietyChatActivity.dpToPx(this, 3));

		ImageView ivChatExpression = (ImageView) findViewById(R.id.iv_my_chat_expression);
		ViewDrawableHelper.setImageDrawable(this, ivChatExpression, R.drawable.my_talk_smile_new);

		ImageButton btnChatSend = (ImageButton) findViewById(R.id.btn_my_chat_send);
		ViewDrawableHelper.setBackground(this, btnChatSend, R.drawable.bt_my_talk_send);
		btnChatSend.setPadding(0, 0, 0, 0);

		// The keyboard starts hidden, and the window resizes instead of panning when the keyboard
		// opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		headView = new HeadViewAction(this);
        expressionPanel = new ExpressionPanel(this, true);
        inputPanel = new ChatInputPanel(this);
        chatFragment = new ChatFragment(this);
		chatPresenter = new ChatPresenter(this);

		dispatcher.register(headView);
        dispatcher.register(expressionPanel);
        dispatcher.register(inputPanel);
        dispatcher.register(chatFragment);
		// The presenter is attached after all the views are registered and before showAll runs.
		dispatcher.attachHandler(chatPresenter);
		dispatcher.showAll();
	}

	@Override
    protected void onDestroy() {
    	super.onDestroy();
		dispatcher.initAll();
		dispatcher.detachHandler(chatPresenter);
		dispatcher.unregister(headView);
        dispatcher.unregister(expressionPanel);
        dispatcher.unregister(inputPanel);
        dispatcher.unregister(chatFragment);
	}

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new extras are merged into the current intent because ChatPresenter.onInit reads the
		// chat target from getIntent().
		getIntent().putExtras(intent.getExtras());
		// MusicScheduler is released before the parts are re-initialised and shown for the new
		// target.
		getService(MusicScheduler.class).release();
		dispatcher.initAll();
		dispatcher.showAll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped on the first resume because onCreate already called showAll. paused is never
		// cleared, so every resume after a pause runs initAll and showAll again.
		if (paused) {
			dispatcher.initAll();
			dispatcher.showAll();
		}
		// Posted on every resume, with the layout id and 1000.
		dispatcher.sendDelayed(R.layout.activity_my_chat, 1000);
	}
}
