/*
 * Asks the user to confirm deleting several songs, with a checkbox option, and reports the choice
 * as a result code. It registers DeleteDialogCallback and its layout with BaseDialogActivity
 * before super.onCreate. The song count is read from the launching intent's flags and shown in the
 * prompt. Cancel returns 200, and confirm returns 201, or 202 when the checkbox is checked.
 */
package com.vv51.mvbox.selfview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * 删除歌曲的对话框
 * 
 */
public class DeleteDialogActivity extends BaseDialogActivity {

	/** 文本 */
	TextView confirmText;
	/** 复选框 */
	ImageView checkBox;
	/** 确认按钮 */
	RelativeLayout confirmLayout;
	/**取消按钮 */
	RelativeLayout cancelLayout;
	/** 数量 */
	private int songCount;
	/** 是否选中 */
	private boolean checked;

	Logger log = new Logger(getClass().getName());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 添加回调方法，相当于onCreate方法
		registerCreateCallback(new DeleteDialogCallback(this),
				R.layout.dialog_confirm_delete_my);
		super.onCreate(savedInstanceState);

		// A recreated instance closes itself instead of showing the dialog again.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		if (savedInstanceState != null) {
			finish();
			return;
		}
	}

	final void setup() {
		log.info("setup");
		confirmLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		checkBox.setOnClickListener(this);
	}

	final void initView() {
		log.info("initView");
		confirmText = (TextView) findViewById(R.id.tv_confirm_song);
		// initData must run before this method, otherwise songCount is still 0 in the prompt.
		confirmText.setText("确认要删除这" + songCount + "首歌曲吗?");

		confirmLayout = (RelativeLayout) findViewById(R.id.rl_confirm);
		cancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel);

		checkBox = (ImageView) findViewById(R.id.ck_check);

		ViewDrawableHelper.setBackground(this,
				findViewById(R.id.ll_dialog_confirm_delete_head),
				R.drawable.mine_localsong_list_background);

		ViewDrawableHelper.setBackground(this,
				findViewById(R.id.confirm),
				R.drawable.bt_confirm_delete_dialog);
		ViewDrawableHelper.setBackground(this,
				findViewById(R.id.cancel),
				R.drawable.bt_confirm_delete_dialog);
	}

	final void initData() {
		log.info("initData");
		Intent intent = getIntent();
		// The count is carried in the intent flags rather than an extra, so the caller has to put
		// it there.
		songCount = intent.getFlags();
	}

	@Override
	public void onClick(View v) {
		// The result code tells the caller what was chosen: 202 for confirm with the box checked,
		// 201 for confirm without it, and 200 for cancel.
		if (R.id.rl_confirm == v.getId()) {// 确认
			if (checked) {
				setResult(202);
			} else {
				setResult(201);
			}
			finish();
		} else if (R.id.rl_cancel == v.getId()) {// 取消
			setResult(200);
			finish();
		} else if (R.id.ck_check == v.getId()) {// 复选框
			// Each click flips checked and swaps the checkbox image to match.
			if (!checked) {
				ViewDrawableHelper.setImageDrawable(this, checkBox,
						R.drawable.mine_localsong_list_delete);
				checked = true;
			} else {
				checked = false;
				ViewDrawableHelper.setImageDrawable(this, checkBox,
						R.drawable.mine_localsong_list_disdelete);
			}
		}
	}
}
