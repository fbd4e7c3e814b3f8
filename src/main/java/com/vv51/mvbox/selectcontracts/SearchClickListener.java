/*
 * Handles taps in the search area. Tapping the field while the search container is not visible
 * makes the field focusable, focuses it and toggles the soft keyboard. Tapping the container
 * itself clears the field's focus. SearchPresenter's focus listener turns those focus changes into
 * opening and closing the search overlay, so these two taps are what open and close it.
 */
package com.vv51.mvbox.selectcontracts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.m618070.k70e43.R;

class SearchClickListener implements View.OnClickListener {
    final SearchPresenter presenter;

    SearchClickListener(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search_text:
                if (presenter.searchContainer.getVisibility() != View.VISIBLE) {
                    presenter.searchEditText.setFocusable(true);
                    presenter.searchEditText.setFocusableInTouchMode(true);
                    presenter.searchEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager)presenter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.ll_search_contract_content:
                presenter.searchEditText.clearFocus();
                presenter.searchEditText.setFocusable(false);
                break;
        }
    }
}
