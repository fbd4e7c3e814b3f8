package com.vv51.mvbox.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

/**
 * Caps the comment at 140 characters and shows a count such as "37/140" in the hint view.
 */
class CommentLengthWatcher
implements TextWatcher {

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final MyWorksCommentActivity activity;

    CommentLengthWatcher(MyWorksCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 监听的编辑框的起始位置（光标所在处）
        selectionStart = activity.contentEdit.getSelectionStart();
        // 监听的编辑框的终止位置
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // lastText is set in onTextChanged, which fires before this method for each edit.
        activity.hintView.setText((lastText.length()) + "/" + 140);
        if (140 < lastText.length()) {
            ToastUtils.showToast(activity, activity.getString(R.string.edit_nickname_hint),
                    Toast.LENGTH_SHORT);
            // Removes the excess characters just before the cursor, so the text is cut back to 140
            // at once and the cursor is put where they were.
            int excess = editable.length() - 140;
            int deleteStart = Math.max(0, selectionStart - excess);
            editable.delete(deleteStart, deleteStart + excess);
            int tempSelection = deleteStart;
            // Setting the text starts this watcher again; that pass only updates the count.
            activity.contentEdit.setText(editable);
            activity.contentEdit.setSelection(tempSelection);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        lastText = text;
    }
}
