/*
 * On a long press of a row's third cell, reports the row's first index plus two and returns true
 * to consume the press.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class ThirdPhotoLongClickListener implements View.OnLongClickListener
{
    final PhotoGridAdapter adapter;
    final int position;
    ThirdPhotoLongClickListener(PhotoGridAdapter photoGridAdapter, int index)
    {
        adapter = photoGridAdapter;
        position = index;
    }

    @Override
    public boolean onLongClick(View view)
    {
        adapter.photoActionListener.selectItem(this.position + 2);
        return true;
    }
}
