/*
 * Opens the personal space of the tapped blacklist user. The row position indexes straight into
 * the page's users list, which is also the adapter's data.
 */
package com.vv51.mvbox.settings;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

class BlackListItemClickListener implements AdapterView.OnItemClickListener {
    final BlackListPage outer;

    BlackListItemClickListener(BlackListPage outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PersonalSpaceActivity.start(outer.activity, outer.users.get(i).getUserId());
    }
}
