/*
 * On a long press of a row's second cell, reports the row's first index plus one and returns true
 * to consume the press.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class SecondPhotoLongClickListener implements View.OnLongClickListener
{
    final PhotoGridAdapter adapter;
    final int position;
    SecondPhotoLongClickListener(PhotoGridAdapter photoGridAdapter, int index)
    {
        adapter = photoGridAdapter;
        position = index;
    }

    @Override
    public boolean onLongClick(View view)
    {
        adapter.photoActionListener.selectItem(this.position + 1);
        return true;
    }
}
