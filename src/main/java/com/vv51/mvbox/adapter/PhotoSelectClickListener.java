/*
 * Toggles one photo's membership in the shared selection when its tag is tapped, and repaints the
 * tapped tag to match. Selection is checked by picture URL, while the whole PicInfo is added or
 * removed.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.widget.ImageView;

import net.m618070.k70e43.R;

import com.vv51.mvbox.util.ViewDrawableHelper;

class PhotoSelectClickListener implements View.OnClickListener
{
    final SpacePhotoGridAdapter adapter;
    final int position;

    PhotoSelectClickListener(SpacePhotoGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // The tapped view must be the ImageView tag that bindPhoto attached this listener to,
        // since it is cast without a check.
        if (adapter.selectionManager.isPhotoSelected(adapter.photos.get(position).getPicUrl()))
        {
            adapter.selectionManager.removePhoto(adapter.photos.get(position));
            ViewDrawableHelper.setImageDrawable(adapter.context, (ImageView) v, R.drawable.item_unselect_space_photo);

        }
        else
        {
            adapter.selectionManager.addPhoto(adapter.photos.get(position));
            ViewDrawableHelper.setImageDrawable(adapter.context, (ImageView) v, R.drawable.item_select_space_photo);
        }
    }
}
