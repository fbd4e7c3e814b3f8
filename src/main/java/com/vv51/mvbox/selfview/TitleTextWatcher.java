/*
 * Text watcher for the new-album title box. After every edit it shows the clear button when the
 * text is not empty, and hides it otherwise.
 */
package com.vv51.mvbox.selfview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.m618070.k70e43.R;

/**
 * 标题输入框的监听: 有文字时才显示清除按钮
 */
class TitleTextWatcher implements TextWatcher
{
	final NewAlbumDialogActivity activity;

	TitleTextWatcher(NewAlbumDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// The button is looked up on each edit. A layout without it is skipped. INVISIBLE keeps
		// its space in the layout.
		View clearButton = activity.findViewById(R.id.iv_search_clear_edit);
		if (clearButton != null)
		{
			clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
