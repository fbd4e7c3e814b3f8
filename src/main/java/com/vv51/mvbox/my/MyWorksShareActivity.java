/*
 * Lets the user add text and pick channels before sharing a work. onCreate calls initParams first:
 * it reads the account id, the song from the "song" bundle extra and a "tag" number that
 * preselects one channel. initViews then copies those flags onto the buttons, and setupListeners
 * routes all four buttons through one ShareClickListener. shareToServer sends the edited text with
 * the user and song ids to the share endpoint and passes the reply to ShareResponseCallback.
 */
package com.vv51.mvbox.my;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.config.ServerConfig;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class MyWorksShareActivity extends BaseFragmentActivity {   

	Logger logger = new Logger(getClass().getName());

	// 登陆管理类
	private LoginService loginManager = null;
	private ConfigSource worksApi = null;

	// 各分享渠道是否选中
	private boolean weiboSelected = false;
	private boolean vvSelected = false;
	private boolean qzoneSelected = false;
	private boolean localSelected = false;

	// 完成、vv、微博、人人
	private Button completeButton = null;
	private Button qzoneButton = null;
	private Button vvButton = null;
	private Button weiboButton = null;
	private String sharePrefix = null;

	// 用户ID
	private String userId = null;
	private String shareLink;

	// 输入框
	EditText contentEdit = null;
	protected int maxLength = 140;
	/**
	 * Built at construction with this activity and attached to contentEdit in setupListeners.
	 */
	TextWatcher textWatcher = new NicknameWatcher(this);
	
	TextView hintView;

	private SongBase songInfo;

	/**
	 * 初始化
	 */
	private void initViews() {
		logger.info("initViews");
		setActivityTitle(R.string.my_works_info_share_title);	
		completeButton = (Button) findViewById(R.id.login_complete);
		completeButton.setVisibility(View.VISIBLE);
		weiboButton = (Button) findViewById(R.id.btn_my_works_share_to_weibo);
		ViewDrawableHelper.setBackground(this, weiboButton, R.drawable.sina_share_icon_normal);
		vvButton = (Button) findViewById(R.id.btn_my_works_share_to_vv);
		ViewDrawableHelper.setBackground(this, vvButton, R.drawable.vv_share_icon_grey);
		qzoneButton = (Button) findViewById(R.id.btn_my_works_share_to_qzone);
		ViewDrawableHelper.setBackground(this, qzoneButton, R.drawable.share_renren_normal);
		// Selection flags come from initParams, so it must run before initViews; localSelected has
		// no button to reflect it.
		weiboButton.setSelected(weiboSelected);
		vvButton.setSelected(vvSelected);
		qzoneButton.setSelected(qzoneSelected);
		contentEdit = (EditText) findViewById(R.id.et_my_works_share);
		ViewDrawableHelper.setBackground(this, contentEdit, R.drawable.my_input_box);
		hintView = (TextView) findViewById(R.id.tv_send_info_hint);
	}
	/**
	 * 设置监听器
	 */
	
	
	private void setupListeners() {
		// A single listener instance handles the complete button and the three channel buttons.
		setBackButtonEnable(true);		ShareClickListener clickListener = new ShareClickListener(this);
		weiboButton.setOnClickListener(clickListener);
		completeButton.setOnClickListener(clickListener);
		vvButton.setOnClickListener(clickListener);
		qzoneButton.setOnClickListener(clickListener);
		contentEdit.addTextChangedListener(textWatcher);
	}

	/**
	 * 获取分享内容
	 * 
	 * @return 分享内容
	 */
	private String getShareContent() {
		String input = contentEdit.getText().toString();
		// Removes the two-character text "/n" (slash then n), not newline characters; e.g.
		// "hi/nthere" becomes "hithere".
		input = input.replace("/n", "");
		return input;
	}

	/**
	 * 初始化参数
	 */
	private void initParams() {
		logger.info("initParams");
		loginManager = getService(LoginService.class);
		worksApi = (ServerConfig) getService(ConfigSource.class);
		sharePrefix = getString(R.string.share_content_prefix);
		userId = loginManager.getAccountModule().getVvNum();
		// Assumes the launching intent carries extras; a null bundle here throws
		// NullPointerException.
		Bundle bundle = getIntent().getExtras();
		songInfo = SongBase.fromBundle(bundle.getBundle("song"));  
		// Selects at most one channel: 4 sets vv, 7 qzone, 3 weibo and 1 local; any other value
		// leaves every flag false.
		switch (bundle.getInt("tag")) {
		case 4:
			vvSelected = true;
			break;
		case 7:
			qzoneSelected = true;
			break;
		case 3:
			weiboSelected = true;
			break;
		case 1:
			localSelected = true;
			break;
		}
	}

	/** 调用接口分享到服务器 **/
	protected void shareToServer() {   
		logger.info("go2Share");
		String forwardStr = getShareContent();
		// A null or empty user id or song id stops the share with only a log line.
		if (StringUtils2.isEmpty(userId) || StringUtils2.isEmpty(songInfo.getOnlineSong().getKscSongId())) {
			logger.info("参数异常");
			return;
		}
		// Parameter order is [userId, kscSongId, text, 1, shareLink]; shareLink is never assigned
		// in this class, so the fifth slot carries null.
		List<Object> params = new ArrayList<Object>();
		params.add(userId);
		params.add(songInfo.getOnlineSong().getKscSongId());
		params.add(forwardStr + "");
		params.add(1);
		params.add(shareLink);
		String url = worksApi.getShareUrl(params);
		new NetRequest(true, true, this).get(url, new ShareResponseCallback(this));
	}  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any non-null saved state finishes the screen instead of rebuilding it.
		if (savedInstanceState != null) {
			finish();
		} else {
			logger.info("onCreate");
			setContentView(R.layout.activity_my_works_share);
			initParams();
			initViews();
			setupListeners();
		}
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
		logger.info("onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		logger.info("onResume");
		super.onResume();
	}

	@Override
	protected void onStart() {
		logger.info("onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		logger.info("onStop");
		super.onStop();
	}  

}
