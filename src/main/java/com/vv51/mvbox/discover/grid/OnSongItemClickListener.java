/*
 * Callback receiving the tapped song and its index in the whole song list.
 */
package com.vv51.mvbox.discover.grid;

import com.vv51.mvbox.module.ShowInfo;

public interface OnSongItemClickListener {
    void onItemClick(int index, ShowInfo song);
}
