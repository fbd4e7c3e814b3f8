/*
 * Lets the user write a comment on a work and send it. onCreate reads the work id ("AVID") and
 * target user ("TOUSERID") from the intent extras, binds the views, then attaches the length
 * watcher and one shared click listener. submitComment builds the comment URL from five ordered
 * parameters, swaps the title for a progress bar and sends a GET answered through
 * CommentResponseListener. handleCommentResult reads the JSON reply's retCode: "1000" closes the
 * screen and 1040 shows a no-permission toast.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * 评论
 * 
 */
public class MyWorksCommentActivity extends BaseFragmentActivity{
	Logger logger = new Logger(getClass().getName());
	// 输入框
	EditText contentEdit;
	// 提示输入字数
	TextView hintView;
	// 返回
	ImageView returnButton;
	// 保存
	private Button saveButton;
	// 标题
	private TextView titleView;
	private ProgressBar progressBar;
	private final int maxLength = 140;
	private final int minLength = 0;
	private final int defaultFlag = 1;
	// 作品ID
	String avid; 
	// 评论数据源接口配置信息
	private ConfigSource worksApi = null;
	
	UserInfoManager userInfo;
	private LoginService loginManager;
	// 键盘管理器
	private InputMethodManager inputMethodManager;
	// 网络操作
	NetworkChecker networkChecker;
	// 文本监听器
	TextWatcher textWatcher = new CommentLengthWatcher(this);
	// 点击监听器
	private View.OnClickListener clickListener = new CommentClickListener(this);
	
	/**
	 * Built at construction with this activity, before onCreate has bound any view.
	 */
	Handler handler = new CommentHandler(this);
	/**
	 * Read from the "TOUSERID" extra; stays null when the intent has no extras.
	 */
	private String toUserId;

	/**
	 * 页面初始化
	 */
	private void initViews() {
		logger.info("initViews");
		progressBar = (ProgressBar) findViewById(R.id.progressBarWait);// 进度条
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.my_works_info_comment_title));
		saveButton = (Button) findViewById(R.id.btn_my_save);
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setText(getString(R.string.my_works_comment));
		returnButton = (ImageView) findViewById(R.id.login_return);
		returnButton.setVisibility(View.VISIBLE);
		contentEdit = (EditText) findViewById(R.id.et_send_info);
		ViewDrawableHelper.setBackground(this, contentEdit, R.drawable.my_input_box);
		hintView = (TextView) findViewById(R.id.tv_send_info_hint);
	}
	
	/**
	 * Parameters reach the URL builder in a fixed order, [BSSUserID, text, content, 0, "0"]; the
	 * log line labels the text argument as objectID.
	 */
	final void submitComment(String BSSUserID, String text, String content) {
		logger.info("Comment, objectID = " + text + " userID: " + BSSUserID + " content: " + content);
		List<Object> params = new ArrayList<Object>();
		params.add(BSSUserID);
		params.add(text);
		params.add(content);
		params.add(0);
		params.add(String.valueOf(0));
		String url = worksApi.getCommentUrl(params);
		logger.info("comment url:" + url);
		// The title stays hidden and the spinner visible until hideProgress runs. That happens
		// only for a successful, non-empty reply, so other outcomes leave the spinner showing.
		titleView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		new NetRequest(true, true, this).get(url, new CommentResponseListener(this));
	}
	
	private void setupListeners() {
		logger.info("Setup");
		// The watcher was created at construction; it is attached here once contentEdit exists.
		contentEdit.addTextChangedListener(textWatcher);
		// One listener instance serves both the save and the return button.
		saveButton.setOnClickListener(clickListener);
		returnButton.setOnClickListener(clickListener);
	}
	
	
	void handleCommentResult(NetStatus netStatus, String json) {
		// Non-success statuses return without logging or hiding the progress bar.
		if (netStatus == NetStatus.eSuccessful) {
			if (!StringUtils2.isEmpty(json)) {
				hideProgress();
				JSONObject jObj = JSON.parseObject(json);
				String code = jObj.getString("retCode");
				String msg = jObj.getString("retMsg");
				logger.info(" handleComment retCode-retMsg: " + code + "---" + msg);
				// A retCode other than "1000" is parsed with Integer.valueOf, so a null or
				// non-numeric code throws NumberFormatException before the 1040 comparison.
				if ("1000".equals(code)) {
					finish();
				} else if (1040 == Integer.valueOf(code)) {	
					ToastUtils.showToast(this, getString(R.string.no_permission_comment),Toast.LENGTH_SHORT);
				} else {
					logger.error("fail to comment");
				}
			} else {
				logger.error("msg is null");
			}
		} 
	}
	
	private void hideProgress() {
		logger.info("afterGetData");
		progressBar.setVisibility(View.INVISIBLE);
		titleView.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger.info("onCreate");
		setContentView(R.layout.activity_my_works_info_comment);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		networkChecker = getService(NetworkChecker.class);
		worksApi = (ServerConfig) getService(ConfigSource.class);
		loginManager = getService(LoginService.class);
		Bundle extras = getIntent().getExtras();
		// Without extras, avid and toUserId stay null.
		if(extras != null){
			avid = extras.getString("AVID");
			toUserId = extras.getString("TOUSERID");
		}
		userInfo = loginManager.getAccountModule();
		// initViews must precede setupListeners, which attaches to contentEdit and both buttons.
		initViews();
		setupListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(logger != null){
			logger.info("onDestroy");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		logger.info("onPause");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		logger.info("onResume");
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param view
	 */
	void hideKeyboard(View view) {
		// Needs inputMethodManager, which onCreate sets; flag 0 requests no extra hide options.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
