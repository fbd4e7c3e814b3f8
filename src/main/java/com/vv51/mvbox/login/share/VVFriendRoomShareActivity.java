/*
 * Screen for editing the user's self-introduction, limited to 30 characters. onCreate wires the
 * views and listeners and fills the field from the intent's "selfintro" extra. Clicks go through
 * ShareClickListener and profile-edit results through ProfileChangeListener. Both post messages to
 * messageHandler, so RoomShareHandler does the saving, closing and finishing.
 */
package com.vv51.mvbox.login.share;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.my.ResultCallback;
import com.vv51.mvbox.my.UserInfoManager;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;

import net.m618070.k70e43.R;

public class VVFriendRoomShareActivity extends BaseFragmentActivity {

	NetworkChecker networkMonitor;
	ImageView closeButton;
	ExpressionEditText selfIntroInput;
	TextView selfIntroHint;
	private Button saveButton;
	private ImageView animationView;
	FrameLayout introLayout;
	
	private final int maxInputLength = 30;
	
	private LoginService loginManager;
	private Logger logger = new Logger(getClass().getName());
	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	
	private InputMethodManager inputMethodManager;
	
	UserInfoManager profileManager = null;
	String vvNumber;
	String selfIntro;
	Handler messageHandler = new RoomShareHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Any instance restored from saved state finishes at once instead of rebuilding the
        // editor.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        logger.info("onCreate");
        loginManager = getService(LoginService.class);

        Bundle bundle = getIntent().getExtras();
		networkMonitor = getService(NetworkChecker.class);
        profileManager = UserInfoManager.getInstance(this);
        // profileListener is set by a field initializer, so it already exists here even though it
        // is declared below onCreate.
        profileManager.setListener(profileListener);
		setContentView(R.layout.activity_vvfriend_share_room);
		// initViews must run before setListeners and before the extras are shown, because both use
		// the views it looks up.
		initViews();
		setListeners();
		if (null != bundle) {
			vvNumber = bundle.getString("vvNum");
			selfIntro = bundle.getString("selfintro");
			// Shown through ExpressionManager at 1.3 times the field's text size; 40 px text gives
			// 52, and the cast drops any fraction.
			ExpressionManager.getInstance(this).show(selfIntroInput, selfIntro, (int) (selfIntroInput.getTextSize() * 1.3));
		}
	}
	
    private ResultCallback profileListener = new ProfileChangeListener(this);
    
	/**
	 * Uses the window token of the given view; RoomShareHandler passes closeButton.
	 */
	void hideKeyboard(View parent) {
		logger.info("hideKeyboard");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(parent.getWindowToken(), 0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
        if (logger != null) {
            logger.info("onDestroy");
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
		// The listener is detached while paused and reattached in onResume; profileManager is null
		// only when onCreate returned early.
		if (null != profileManager) {
			profileManager.setListener(null);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onResume");
	    if (null != profileManager) {
			profileManager.setListener(profileListener);
		}
	}

	private void setListeners() {
        logger.info("setup");
        selfIntroInput.addTextChangedListener(textWatcher);
        saveButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
	}

    /**
     * Created at construction, so it exists before setListeners attaches it.
     */
    TextWatcher textWatcher = new SelfIntroTextWatcher(this);
	private void initViews() {
        logger.info("initViews");
		setActivityTitle(R.string.self_introduction);
		introLayout = (FrameLayout) findViewById(R.id.fl_edit_self_intro);
		selfIntroInput = (ExpressionEditText) findViewById(R.id.et_my_self_intro);
    	ViewDrawableHelper.setBackground(this, selfIntroInput, R.drawable.my_input_box);
    	selfIntroInput.setCheckInputLength(maxInputLength);
        selfIntroHint = (TextView) findViewById(R.id.my_edit_self_intro_hint);
		saveButton = (Button) findViewById(R.id.btn_my_save);
		closeButton = (ImageView) findViewById(R.id.login_return);
		animationView = (ImageView) findViewById(R.id.iv_animation);
        
		closeButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.INVISIBLE);
	}

	private View.OnClickListener clickListener = new ShareClickListener(this);
}
