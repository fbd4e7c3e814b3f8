/*
 * Click handler for a chorus row's avatar. It opens the personal space of the user who posted the
 * song at the captured position, and it casts the adapter's context to BaseFragmentActivity for
 * the launch.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class ChorusAuthorClickListener implements View.OnClickListener {
    final ChorusWaitListAdapter adapter;

    final int position;

    ChorusAuthorClickListener(final ChorusWaitListAdapter adapter, final int i) {
        super();
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        PersonalSpaceActivity.start((BaseFragmentActivity)
                                    this.adapter.context, this.adapter.songs.get(
                                        this.position).getUserId());
    }
}
