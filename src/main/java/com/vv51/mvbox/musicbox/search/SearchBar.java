/*
 * Drives the search input bar. It finds its views through the base class, attaches focus, key,
 * text and click listeners to them, and turns submitted text into handler messages sent through
 * the action context. When the launching intent carries entry "room", entryMode becomes 1 and the
 * control button shows a finish action instead of the animation view. The searchActive flag makes
 * enterSearchMode and exitSearchMode act only on a real mode change, and the submitted flag lets
 * submitSearch act at most once until the flag is cleared.
 */
package com.vv51.mvbox.musicbox.search;

import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.util.ExpDataType;
import com.vv51.mvbox.util.ExpDataUploader;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SearchBar extends SearchBarBase {
	
	private boolean searchActive = false;// 是否搜索模式，是则显示结束按钮，否则动画
	boolean submitted = true;// 是否提交了该搜索词，用来控制回车多次提交
	boolean focused = false;// 输入框是否获得焦点
	boolean textWatcherEnabled = true;
	/**
	 * Set to 1 when search mode ends in room entry mode.
	 */
	int pendingAction = 0;
	
	private int entryMode;

	TextWatcher textWatcher = new SearchTextWatcher(this);
	// 输入框焦点、按键
	private final View.OnFocusChangeListener focusListener = new SearchFocusListener(this);
	private final View.OnKeyListener keyListener = new SearchKeyListener(this);
	// 删除键,完成键
	private final View.OnClickListener clickListener = new SearchClickListener(this);
	
	private LoginService loginManager;
	
	public SearchBar(ActionContext context) {
		super(context);
		
		Bundle bundle = activity.getIntent().getExtras();
		if (bundle != null) {
			String entry = bundle.getString("entry");
			if (entry != null && entry.equals("room")) {
				entryMode = 1;
			}
		}
		
		loginManager = activity.getService(LoginService.class);
		
		// findViews must run before bindListeners, which attaches listeners to the views it looks
		// up; in the other order the view fields would still be null.
		findViews();
		bindListeners();
	}
	
	/**
	 * Wraps the keyword in a one-element list and sends it as message 12.
	 */
	void sendKeywordMessage(String text) {
		List<Object> list = new ArrayList<Object>();
		list.add(text);

		Message message = getHandler().obtainMessage();
		message.what = 12;
        message.obj = list;
        context.sendMessage(message);
	}
	
	final void sendBackMessage() {
		Message msg = getHandler().obtainMessage();
		msg.what = 17;
		context.sendMessage(msg);
	}
	
	/**
	 * Used in room entry mode: hides the animation view and its parent and turns the control
	 * button into a finish button whose click goes to SearchCloseListener; enterSearchMode later
	 * swaps clickListener back in.
	 */
	private void showFinishButton() {
		animationView.setVisibility(View.GONE);
		((View) animationView.getParent()).setVisibility(View.GONE);
		controlButton.setVisibility(View.VISIBLE);
		controlButton.setText(activity.getString(R.string.finish));
		controlButton.setOnClickListener(new SearchCloseListener(this));
	}
	
	private void bindListeners() {
		searchEdit.setOnFocusChangeListener(focusListener);
		searchEdit.setOnKeyListener(keyListener);
		searchEdit.addTextChangedListener(textWatcher);
		clearButton.setOnClickListener(clickListener);
		if (entryMode == 1) {
			showFinishButton();
		} else {
			controlButton.setOnClickListener(clickListener);
			animationView.setVisibility(View.VISIBLE);
			((View) animationView.getParent()).setVisibility(View.VISIBLE);
		}
	}
	
	public void setKeywordText(String text) {
		// Lowers textWatcherEnabled before changing the text, so the resulting text change happens
		// with the flag off; this method does not set the flag back.
		textWatcherEnabled = false;
		searchEdit.setText(text);
	}
	
	public void submitSearch() {
		// Does nothing while submitted is true; because it starts true, a submit only goes through
		// after the flag has been cleared.
		if (!submitted) {
			String searchText = searchEdit.getText().toString().trim();
			
			// Whitespace-only input counts as empty: it shows a toast, clears the field and leaves
			// submitted unchanged.
			if (searchText.length() == 0) {
				ToastUtils.showToast(activity, activity.getString(R.string.search_content_null), Toast.LENGTH_SHORT);
	            searchEdit.setText("");
	            return;
			}
			
			TimedEntry entry = new TimedEntry();
			entry.setTimestamp(System.currentTimeMillis());
			entry.setName(searchText);
			log.info("KEYCODE_ENTER --> " + entry.getName());
            Message message = getHandler().obtainMessage();
            message.what = 2;
            message.obj = entry;
            // Message 2 carries a TimedEntry stamped with the current time and the trimmed text,
            // e.g. "  abc " is sent as "abc".
            context.sendMessage(message);
			
			hideKeyboard(searchEdit);
			controlButton.setText(activity.getString(R.string.cancel));
			submitted = true;
			searchEdit.clearFocus();
			
			// ExpDataUploader is called only when a user is logged in, with the account number
			// from the account module.
			if (loginManager.isLoggedIn()) {
				ExpDataUploader.uploadExpData(activity, loginManager.getAccountModule().getVvNum(), ExpDataType.SEARCH);
			}
		}
	}
	
	public void enterSearchMode() {
		if (!searchActive) {
			// In room mode the finish button set by showFinishButton becomes a cancel button wired
			// to clickListener.
			if (entryMode == 1) {
				animationView.setVisibility(View.GONE);
				((View) animationView.getParent()).setVisibility(View.GONE);
				controlButton.setVisibility(View.VISIBLE);
				controlButton.setText(activity.getString(R.string.cancel));
				controlButton.setOnClickListener(clickListener);
			} else {
				animationView.setVisibility(View.GONE);
				((View) animationView.getParent()).setVisibility(View.GONE);
				controlButton.setVisibility(View.VISIBLE);
			}
			
			searchActive = true;
		}
	}
	
	public void exitSearchMode() {
		if (searchActive) {
			// Room mode restores the finish button instead of the animation view and records
			// pendingAction 1.
			if (entryMode == 1) {
				pendingAction = 1;
				showFinishButton();
			} else {
				animationView.setVisibility(View.VISIBLE);
				((View) animationView.getParent()).setVisibility(View.VISIBLE);
				controlButton.setVisibility(View.GONE);
			}
			searchEdit.clearFocus();
			searchEdit.setText("");
			hideKeyboard(searchEdit);
			searchActive = false;
		}
	}
	
	public boolean isSearchMode() {
		return searchActive;
	}

	/**
	 * Acts only in search mode, and keeps the typed text, unlike exitSearchMode.
	 */
	public void dismissInput() {
		if (searchActive) {
			searchEdit.clearFocus();
			hideKeyboard(searchEdit);
		}
	}
}
