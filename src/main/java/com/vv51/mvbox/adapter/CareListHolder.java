/*
 * Holds the views of one row in a friend search list, along with the adapter that made it; every
 * view field starts as null.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.selfview.CareButton;

class CareListHolder {
    final FriendSearchAdapter adapter;
    ImageView avatar = null;
    TextView name = null;

    CareButton followButton = null;
    private ProgressBar progressBar = null;
    TextView desc = null;

    CareListHolder(FriendSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
