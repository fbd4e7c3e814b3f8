/*
 * Holds the three image views of one photo grid row and is stored as the row view's tag, so reused
 * rows skip the view lookups.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;

class PhotoViewHolder
{
    final PhotoGridAdapter adapter;

    ImageView photo1;
    ImageView photo2;
    ImageView photo3;

    PhotoViewHolder(PhotoGridAdapter photoGridAdapter)
    {
        this.adapter = photoGridAdapter;
    }
}
