/*
 * Watches the search field. It cuts input back to SearchPresenter.maxLength with a toast, then
 * copies the text into the presenter's keyword and calls handleSearch on every change. When the
 * field becomes empty, it also clears the shown results directly, because handleSearch sends no
 * request for empty text.
 */
package com.vv51.mvbox.selectcontracts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SearchTextWatcher implements TextWatcher {
    final SearchPresenter presenter;

    private int selectionStart;
    private int selectionEnd;
    private CharSequence lastText;

    SearchTextWatcher(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stores the text as it was during the change. afterTextChanged compares this length with
        // the cap.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        selectionStart = presenter.searchEditText.getSelectionStart();
        selectionEnd = presenter.searchEditText.getSelectionEnd();
        // Text over the limit loses the excess characters just before the cursor, e.g. a 31st typed
        // character is removed, and the cursor is put where they were.
        if (presenter.maxLength < lastText.length()) {
            ToastUtils.showToast(
                    presenter.activity,
                    presenter.activity.getString(R.string.edit_nickname_hint),
                    Toast.LENGTH_SHORT
            );
            int excess = editable.length() - presenter.maxLength;
            int deleteStart = Math.max(0, selectionStart - excess);
            editable.delete(deleteStart, deleteStart + excess);
            int tempSelection = deleteStart;
            // setText runs this watcher again, this time with text within the cap. That nested
            // call updates keyword and calls handleSearch as well, before the cursor is placed
            // here.
            presenter.searchEditText.setText(editable);
            presenter.searchEditText.setSelection(tempSelection);
        }
        presenter.keyword = editable.toString();
        presenter.handleSearch();

        // Clears the list directly, for example after the last character is deleted, since no
        // search request goes out for empty text.
        if (editable.length() <= 0 && presenter.searchAdapter != null) {
            presenter.searchResults.clear();
            presenter.searchAdapter.notifyDataSetChanged();
        }
    }
}
