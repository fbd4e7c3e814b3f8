/*
 * Forwards a tap on the grid's add-photo cell to the adapter's item listener, with a null holder
 * and the cell's computed index.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener
{
    final SpacePhotoGridAdapter adapter;
    final int position;

    AddPhotoClickListener(SpacePhotoGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.listener.onItemClick(null, v, position);

    }

}
