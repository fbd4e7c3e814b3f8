/*
 * Screen for changing the user's nickname. onCreate gets the login, network and user-info
 * services, inflates the layout, finds the views and binds the listeners. It then fills the input
 * from the launching intent's "vvNum" and "nickname" extras. The click listener, text watcher,
 * handler and user-info callback are separate classes built with this activity, so several fields
 * and hideKeyboard are package-private. The user-info callback is registered while the activity is
 * in the foreground and cleared in onPause.
 */
package com.vv51.mvbox.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class EditNicknameActivity extends BaseFragmentActivity {
	
	TextView hintText;

	EditText nicknameInput;

	private Button deleteButton, saveButton;

	ImageView returnButton;

	Logger logger=new Logger(EditNicknameActivity.this.getClass().getName());
	
	NetworkChecker dataManager;

	private com.vv51.mvbox.module.ModuleManager moduleManager;

	FrameLayout parentLayout;

	private InputMethodManager inputMethodManager;

	private LoginService accountManager;

	String vvNum;

	String nickname;
	
	//修改昵称的动画
	private ImageView animationView;

	private final int maxLength=15;

	private final int firstRequestCode=1;

	private final int secondRequestCode=2;

	UserInfoManager sessionManager=null;

	/**
	 * Looks up the input method service on each call and hides the soft keyboard from the given
	 * view's window with no flags.
	 */
	void hideKeyboard(View view) {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	Handler handler=new NicknameHandler(this);

	/**
	 * Given to the shared UserInfoManager instance; onPause replaces it with null and onResume
	 * puts it back.
	 */
	private ResultCallback sessionListener=new NicknameCallback(this);
	
	/**
	 * Must run after initViews because it uses the views found there. The listener fields are
	 * already set, since all field initializers run at construction.
	 */
	private void setupListeners() {
		
		logger.info("setup");
		deleteButton.setOnClickListener(clickListener);
		nicknameInput.addTextChangedListener(textWatcher);
		saveButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener=new EditNicknameClickListener(this);
	
	private void initViews() {
		logger.info("initViews");
		setActivityTitle(R.string.edit_name);
		parentLayout=(FrameLayout)findViewById(R.id.fl_edit_nickname_parent);

		deleteButton=(Button)findViewById(R.id.my_edit_nickname_delete_icon);
		ViewDrawableHelper.setBackground(this, deleteButton, R.drawable.bt_login_set_new_delete);
		nicknameInput=(EditText)findViewById(R.id.my_edit_nickname_input_new_one);

		hintText=(TextView)findViewById(R.id.my_edit_nickname_hint);

		saveButton=(Button)findViewById(R.id.btn_my_save);

		returnButton=(ImageView)findViewById(R.id.login_return);
		animationView=(ImageView)findViewById(R.id.iv_animation);

		returnButton.setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		
		animationView.setVisibility(View.INVISIBLE);
		
		ViewDrawableHelper.setBackground((Context) this, (View) findViewById(R.id.rl_my_edit_nickname), R.drawable.single_input);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state means the system is recreating the screen, so it is closed rather than
		// restored.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		logger.info("onCreate");
		
		if(accountManager==null)
		{
			accountManager=getService(LoginService.class);
		}

		Bundle bundle=getIntent().getExtras();
		moduleManager= com.vv51.mvbox.module.ModuleManager.getInstance();
		
		sessionManager=UserInfoManager.getInstance(this);
		// Registered here as well as in onResume, so the callback is live from creation.
		sessionManager.setListener(sessionListener);
		dataManager=getService(NetworkChecker.class);

		setContentView(R.layout.activity_my_edit_nickname);

		initViews();
		setupListeners();

		// setText runs after the text watcher is attached, so the prefilled nickname goes through
		// NicknameTextWatcher like typed text. Without extras the input stays empty and vvNum and
		// nickname stay null.
		if (bundle != null) {
			vvNum=bundle.getString("vvNum");
			nickname=bundle.getString("nickname");
			nicknameInput.setText(nickname);
		}
	}

	TextWatcher textWatcher=new NicknameTextWatcher(this);
	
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
		if(sessionManager!=null)
		{
			sessionManager.setListener((ResultCallback) null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onResume");
		if(sessionManager!=null)
		{
			sessionManager.setListener(sessionListener);
		}
	}

}
