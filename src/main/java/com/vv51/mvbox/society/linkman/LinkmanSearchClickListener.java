/*
 * Handles clicks on the linkman search screen: the cancel button commits and closes, the clear
 * icon resets the search, and the find-friend row opens FindFriendActivity.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.society.searchfriend.FindFriendActivity;

import net.m618070.k70e43.R;

class LinkmanSearchClickListener implements View.OnClickListener {
    final LinkmanSearchActivity activity;

    LinkmanSearchClickListener(LinkmanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                activity.logger.info("onClick iv_search_clear_edit btn_commit");
                activity.handleCommit();
                activity.finish();
                break;

            case R.id.iv_search_clear_edit:
                activity.logger.info("onClick iv_search_clear_edit");
                // Both the shown cache and the raw results are emptied before message 4. That
                // message copies searchResults into cachedLinkmen, so without this it would bring
                // the old rows back.
                activity.cachedLinkmen.clear();
                activity.searchResults.clear();
                activity.searchEdit.setText(null);
                activity.resultList.setVisibility(View.GONE);
                activity.handler.sendEmptyMessage(4);
                activity.clearSearchView.setVisibility(View.GONE);
                break;

            case R.id.rl_goto_findFriend:
                activity.startActivity(new Intent(activity, FindFriendActivity.class));
                break;

            default:
                break;

        }
    }
}
