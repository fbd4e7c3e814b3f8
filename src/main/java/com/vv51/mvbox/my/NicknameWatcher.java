/*
 * Caps the share text in MyWorksShareActivity.contentEdit at activity.maxLength and shows the
 * count as "n/140" in hintView. onTextChanged stores the text that afterTextChanged then measures.
 * Text that is too long brings a toast, the character before the cursor is cut, the text is set
 * back and the cursor restored.
 */
package com.vv51.mvbox.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class NicknameWatcher implements TextWatcher {

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    final MyWorksShareActivity activity;

    NicknameWatcher(MyWorksShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        activity.hintView.setText(lastText.length()+"/140");
        if (activity.maxLength < lastText.length()) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.edit_nickname_hint), Toast.LENGTH_SHORT);
            // Example: with the cursor at 141 and no selection, delete(140, 141) removes the last
            // typed character and the cursor is set to 140.
            int tempSelection = selectionStart - 1;
            s.delete(selectionStart - 1, selectionEnd);
            activity.contentEdit.setText(s);
            activity.contentEdit.setSelection(tempSelection);
        }
    }
}
