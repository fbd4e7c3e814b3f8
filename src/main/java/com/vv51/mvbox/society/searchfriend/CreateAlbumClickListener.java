/*
 * On a tap of the create-album icon, stores the search text as a history entry with count 1 and
 * the current time, then searches for it as the keyword.
 */
package com.vv51.mvbox.society.searchfriend;

import android.view.View;

import com.vv51.mvbox.module.TimedEntry;

import net.m618070.k70e43.R;

class CreateAlbumClickListener implements View.OnClickListener {
    final SearchFriendPresenter owner;

    CreateAlbumClickListener(SearchFriendPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_createAlbum:
                TimedEntry record = new TimedEntry();
                record.setCount(1);
                record.setName(owner.viewHolder.getSearchEdit().getText().toString());
                record.setTimestamp(System.currentTimeMillis());
                owner.userService.addUserSong(record);
                // Unlike SearchControlClickListener, this leaves the page number and the current
                // user list as they are.
                owner.searchParams.setKeyword(owner.viewHolder.getSearchEdit().getText().toString());
                owner.requestFriendList();
                break;
            default:
                break;
        }
    }
}
