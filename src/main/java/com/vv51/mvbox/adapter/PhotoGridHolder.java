/*
 * Holds the three photo views and three tag views of one grid row, and repaints one tag's
 * selection state from a photo's absolute index.
 */
package com.vv51.mvbox.adapter;

import android.widget.ImageView;

import net.m618070.k70e43.R;

import com.vv51.mvbox.util.ViewDrawableHelper;

public class PhotoGridHolder
{
    final SpacePhotoGridAdapter adapter;

    public PhotoGridHolder(SpacePhotoGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    ImageView photo1;
    ImageView photo2;
    ImageView photo3;
    ImageView tag1;
    ImageView tag2;
    ImageView tag3;

    public void updateTag(int position, boolean isSelect)
    {
        ImageView tag = null;
        // With the add cell, row r covers indexes 3r-1 to 3r+1, so index 0 sits in the middle
        // cell. For example, index 4 gives 4 % 3 == 1, which maps to tag3, the last cell of row 1.
        if (adapter.showAddButton)
        {
            if (position % 3 == 0)
            {
                tag = tag2;
            }
            else if (position % 3 == 2)
            {
                tag = tag1;
            }
            else if (position % 3 == 1)
            {
                tag = tag3;
            }
        }
        else
        {
            // Without the add cell, index % 3 picks the cell directly: 0 to tag1, 1 to tag2, 2 to
            // tag3.
            if (position % 3 == 0)
            {
                tag = tag1;
            }
            else if (position % 3 == 2)
            {
                tag = tag3;
            }
            else if (position % 3 == 1)
            {
                tag = tag2;
            }
        }

        if (isSelect)
        {
            ViewDrawableHelper.setImageDrawable(adapter.context, tag, R.drawable.item_select_space_photo);
        }
        else
        {
            ViewDrawableHelper.setImageDrawable(adapter.context, tag, R.drawable.item_unselect_space_photo);
        }

    }
}
