/*
 * On a long press of a row's first cell, reports its photo index (-1 for the camera cell) and
 * returns true so the press is consumed.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class FirstPhotoLongClickListener implements View.OnLongClickListener
{
    final PhotoGridAdapter adapter;
    final int position;
    FirstPhotoLongClickListener(PhotoGridAdapter photoGridAdapter, int index)
    {
        adapter = photoGridAdapter;
        position = index;
    }

    @Override
    public boolean onLongClick(View view)
    {
        adapter.photoActionListener.selectItem(this.position);
        return true;
    }
}
