/*
 * Watches the search field. onTextChanged keeps the latest text, and afterTextChanged trims text
 * longer than activity.pageSize, which serves as the length limit. It then stores the keyword,
 * commits the search, and either shows the clear icon or empties the results.
 */
package com.vv51.mvbox.society.linkman;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SearchTextWatcher implements TextWatcher {
    final LinkmanSearchActivity activity;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    SearchTextWatcher(LinkmanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.searchEdit.getSelectionStart();
        selectionEnd = activity.searchEdit.getSelectionEnd();

        // lastText comes from onTextChanged. Text longer than pageSize loses the excess characters
        // just before the cursor, and the cursor is put where they were.
        boolean isPaste = activity.pageSize < lastText.length();
        if (isPaste) {
            ToastUtils.showToast(activity, activity.getString(R.string.edit_nickname_hint),
                    Toast.LENGTH_SHORT);
            int excess = s.length() - activity.pageSize;
            int deleteStart = Math.max(0, selectionStart - excess);
            // For example, with pageSize 10 and 14 characters with the cursor at 14, excess is 4
            // and characters 10 to 13 are removed. With the cursor at 2, deleteStart clamps to 0
            // and the first 4 characters go.
            s.delete(deleteStart, deleteStart + excess);
            int tempSelection = deleteStart;
            // The watcher is removed while setText runs, so its own edit does not call
            // afterTextChanged again.
            activity.searchEdit.removeTextChangedListener(activity.keywordWatcher);
            activity.searchEdit.setText(s);
            activity.searchEdit.setSelection(tempSelection);
            activity.searchEdit.addTextChangedListener(activity.keywordWatcher);
        }
        activity.searchKeyword = s.toString();
        // handleCommit runs on every change, including when the text becomes empty.
        activity.handleCommit();
        if (activity.searchKeyword.length() > 0) {
            activity.clearSearchView.setVisibility(View.VISIBLE);
        } else {
            // Empty text clears both lists and posts message 4, which hides the result list and
            // the find-friend row.
            activity.cachedLinkmen.clear();
            activity.searchResults.clear();
            activity.handler
                    .sendEmptyMessage(4);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }
}
