/*
 * Click handler for GroupAttentionActivity in which only the tv_sure_select_contracts view reacts.
 * That view opens LinkmanGroupActivity with a plain intent carrying no extras, and clicks on any
 * other view id are ignored.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.view.View;

import net.m618070.k70e43.R;

final class GroupAttentionSelectClickListener implements View.OnClickListener {
    private final GroupAttentionActivity activity;

    GroupAttentionSelectClickListener(GroupAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure_select_contracts:
                Intent intent = new Intent(activity, LinkmanGroupActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
