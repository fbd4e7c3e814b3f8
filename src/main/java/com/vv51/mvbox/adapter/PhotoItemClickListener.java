/*
 * Forwards a tap on a grid photo to the adapter's item listener with the row holder and the
 * photo's absolute index, so the receiver can repaint the tag through updateTag.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener
{
    final SpacePhotoGridAdapter adapter;
    final PhotoGridHolder holder;
    final int position;

    PhotoItemClickListener(SpacePhotoGridAdapter adapter, PhotoGridHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onItemClick(holder, v, position);
    }
}
