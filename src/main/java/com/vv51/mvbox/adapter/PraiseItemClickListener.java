/*
 * Click handler bound to one praise row. A tap opens the personal space of the user stored at that
 * row's index. The adapter's context is cast to Activity, so that context must be one.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class PraiseItemClickListener implements View.OnClickListener {

    final PraiseListAdapter adapter;
    final int position;

    PraiseItemClickListener(PraiseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PersonalSpaceActivity.start((Activity) adapter.context, adapter.replyInfos.get(position).getUserId());
    }
}
