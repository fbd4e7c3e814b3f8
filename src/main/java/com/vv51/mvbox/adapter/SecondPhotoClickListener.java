/*
 * Reports the second cell of a photo grid row as the row's first index plus one, together with the
 * tapped view.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class SecondPhotoClickListener implements View.OnClickListener
{
    final PhotoGridAdapter adapter;
    final int position;
    SecondPhotoClickListener(PhotoGridAdapter photoGridAdapter, int index)
    {
        adapter = photoGridAdapter;
        position = index;
    }

    @Override
    public void onClick(View view)
    {
        adapter.photoActionListener.selectItemView(this.position + 1, view);
    }
}
