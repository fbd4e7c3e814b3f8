/*
 * Updates the nickname hint with how many of 15 characters are left, and logs each text change.
 * onTextChanged stores the current text, and afterTextChanged, which Android calls after it, uses
 * that text to set the hint's number and color.
 */
package com.vv51.mvbox.my;

import android.text.Editable;
import android.text.TextWatcher;

import net.m618070.k70e43.R;

class NicknameTextWatcher implements TextWatcher
{
	final EditNicknameActivity activity;
	/**
	 * Set in onTextChanged, so by the time afterTextChanged runs it holds the text after the edit,
	 * despite its name.
	 */
	private CharSequence	beforeEdit;

	NicknameTextWatcher(EditNicknameActivity owner)
	{
		activity = owner;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		activity.logger.info("afterTextChanged s:" + s);
		
		// 昵称最多15个字符
		activity.hintText.setText((15 - beforeEdit.length()) + "");
		if (beforeEdit.length() > 15) {
			activity.hintText.setTextColor(activity.getResources().getColor(R.color.red_ff));
		} else {
			activity.hintText.setTextColor(activity.getResources().getColor(R.color.gray));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		activity.logger.info("beforeTextChanged s:" + s);
		activity.logger.info("beforeTextChanged start:" + start);
		activity.logger.info("beforeTextChanged count:" + count);
		activity.logger.info("beforeTextChanged after:" + after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		activity.logger.info("onTextChanged s:" + s);
		activity.logger.info("onTextChanged start:" + start);
		activity.logger.info("onTextChanged before:" + before);
		activity.logger.info("onTextChanged count:" + count);
		
		beforeEdit = s;
	}
}
