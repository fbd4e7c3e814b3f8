/*
 * Toggles the group list under the title of GroupAttentionActivity when tv_title is clicked,
 * switching the arrow image to match.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

final class GroupAttentionTitleClickListener implements View.OnClickListener {
    private final GroupAttentionActivity activity;

    GroupAttentionTitleClickListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // A visible list is hidden here directly. A hidden list is not shown here; instead
                // loadGroupList is called, and the arrow switches to the pull-up image at once.
                if (activity.groupListView.getVisibility() == View.VISIBLE) {
                    activity.groupListView.setVisibility(View.GONE);
                    ViewDrawableHelper.setImageDrawable(activity,activity.pulldownImage, R.drawable.friendcircle_pulldown);
                } else {
                    activity.loadGroupList();
                    ViewDrawableHelper.setImageDrawable(activity,activity.pulldownImage,R.drawable.friendcircle_pullup);
                }

                break;
            default:
                break;
        }
    }
}
