/*
 * Opens a user's personal space when a linkman row is tapped, after logging two stat events. The
 * row's object is read at itemPosition - 1. Entries that are not SpaceUser, and taps that
 * ViewUtils.isFastClick flags, are ignored.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.analytics.ActionConstants;
import com.vv51.mvbox.analytics.EntranceTag;
import com.vv51.mvbox.analytics.SocialTag;
import com.vv51.mvbox.analytics.StatEvents;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ViewUtils;

class SpaceUserItemClickListener implements AdapterView.OnItemClickListener {
    final LinkmanFragment f;

    SpaceUserItemClickListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        this.f.logger.info("onItemClick:" + itemPosition);
        // This uses the same offset of one as the long-press listener: row 1 reads index 0.
        Object object = this.f.linkmanList.get(itemPosition - 1);
        // instanceof is checked first, so isFastClick is consulted only for SpaceUser rows.
        if (object instanceof SpaceUser && !ViewUtils.isFastClick()) {
            this.f.logger.info("onItemClick object is SpaceUser");
            SpaceUser user = (SpaceUser) object;
            this.f.socialService.logTimed(EntranceTag.getValue(), StatEvents.ITEM_CLICK, ActionConstants.VIEW_SPACE);
            // The SocialTag event uses 2 with 1L, alongside the 2/2L, 2/3L and 2/4L that
            // HeaderClickListener uses.
            this.f.socialService.logTimed(SocialTag.getValue(), 2, 1L);
            PersonalSpaceActivity.start(this.f.activity, user.getUserId());
        }
    }
}
