/*
 * Callback for grid taps; the holder is null when the add-photo cell is tapped.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

public interface PhotoItemListener
{
    public void onItemClick(PhotoGridHolder holder, View v, int position);
}
