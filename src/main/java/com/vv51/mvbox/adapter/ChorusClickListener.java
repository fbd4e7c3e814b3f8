/*
 * Opens the personal space of the user whose photo was tapped, taking the user ID from the tag
 * that ChorusMessageAdapter sets on the photo view while binding the row.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

import net.m618070.k70e43.R;

class ChorusClickListener implements View.OnClickListener {
    final ChorusMessageAdapter adapter;
    ChorusClickListener(ChorusMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message_chorus_userphoto:
                PersonalSpaceActivity.start(adapter.activity,view.getTag().toString());
                break;
        }
    }
}
