/*
 * Mirrors the search box into the presenter's button label, refreshable flag and clear icon, and
 * does nothing while the presenter's firstLoad is true.
 */
package com.vv51.mvbox.society.searchfriend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.m618070.k70e43.R;

class SearchTextWatcher implements TextWatcher {
    final SearchFriendPresenter owner;

    SearchTextWatcher(SearchFriendPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!owner.firstLoad) {
            // Empty text sets refreshable to true with the cancel label, which
            // SearchControlClickListener treats as a request to close. Any text sets it to false
            // with the search label and shows the clear icon.
            if (s.length() == 0) {
                owner.viewHolder.getSearchButton().setText(
                        R.string.cancel);
                owner.refreshable = true;
                // hide layout of clear
                owner.viewHolder.getClearButton().setVisibility(View.INVISIBLE);
            } else {
                owner.viewHolder.getSearchButton().setText(
                        R.string.search);
                owner.refreshable = false;
                // show layout of clear
                owner.viewHolder.getClearButton().setVisibility(View.VISIBLE);
            }
        }
    }
}
