/*
 * Opens the personal space of the user who owns the work at one fixed list row when that row's
 * head icon is tapped; getView captures the row position when it binds the row.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class HeadIconClickListener implements View.OnClickListener {
    final MyWorksAdapter adapter;
    final int position;

    HeadIconClickListener(MyWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PersonalSpaceActivity.start((Activity)adapter.context, adapter.works.get(position).getUserId());
    }
}
