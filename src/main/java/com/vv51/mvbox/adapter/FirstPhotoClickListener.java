/*
 * Passes a grid row's first-cell photo index, which is -1 for the camera cell, to the adapter's
 * listener together with the tapped view.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class FirstPhotoClickListener implements View.OnClickListener
{

    final PhotoGridAdapter adapter;
    final int position;

    FirstPhotoClickListener(PhotoGridAdapter photoGridAdapter, int index)
    {
        adapter = photoGridAdapter;
        position = index;
    }

    @Override
    public void onClick(View view)
    {
        adapter.photoActionListener.selectItemView(this.position, view);
    }
}
