/*
 * Grid adapter over a PhotoAlbum that puts an add-picture tile in front of the photos. Positions
 * are offset by one everywhere: getCount adds the tile, getItem and getView subtract one to index
 * the album's items, and each photo's image view is tagged with that index. Cells are recycled
 * PhotoAlbumItemViews. ImageDisplayer loads each photo's bitmap, and showTick decides whether
 * photo cells show their selection tick.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.selfview.PhotoAlbumItemView;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.photoloader.ImageDisplayer;

import net.m618070.k70e43.R;

public class AlbumPhotoGridAdapter extends BaseAdapter {
    /**
     * Applies to photo cells only. setShowTick does not refresh the grid, so the change shows when
     * cells are next bound.
     */
    private boolean showTick = false;
    private Context context;
    /**
     * Read on every call, so changes to its item list appear at the next bind.
     */
    private PhotoAlbum album;

    private ImageDisplayer imageDisplayer;

    public AlbumPhotoGridAdapter(Context context, PhotoAlbum album, boolean showMarker) {
        this.context = context;
        this.album = album;
        this.showTick = showMarker;
        initLoader(this.context);
    }

    private void initLoader(Context context) {
        imageDisplayer = new ImageDisplayer(context);
    }

    public void setShowTick(boolean showMarker) {
        this.showTick = showMarker;
    }

    @Override
    public int getCount() {
        // One extra cell: position 0 is always the add-picture tile, and photos start at position
        // 1.
        return album.getItems().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            // For position 0 this returns the drawable resource id, not a photo.
            return R.drawable.add_pic_icon;
        } else {
            return album.getItems().get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are one ahead of item indexes and change when items are
        // inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoAlbumItemView itemView;
        ImageView imageView;
        // A recycled view is cast to PhotoAlbumItemView, which holds as long as this adapter
        // creates every cell.
        if (convertView == null) {
            itemView = new PhotoAlbumItemView(context);
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
        } else {
            itemView = (PhotoAlbumItemView) convertView;
        }

        imageView = (ImageView) itemView.findViewById(R.id.photo_img_view);
        // Both the background and the bitmap are cleared because a recycled cell may have been the
        // add tile, which uses a background, or a photo, which uses a bitmap.
        imageView.setBackgroundDrawable(null);
        imageView.setImageBitmap(null);
        if (position == 0) {
            // The add tile never shows a tick or a checked state, whatever showTick is set to.
            itemView.setShowTick(false);
            itemView.setChecked(false);
            ViewDrawableHelper.setBackground(context, imageView, R.drawable.add_pic_icon);
        } else {
            // Guards the item lookup; with an empty list, the cell stays cleared.
            if (album.getItems().size() > 0) {
                // The tag holds the index into the item list, one less than the adapter position;
                // for example, position 3 is item 2.
                imageView.setTag(position - 1);
                boolean check = album.getItems().get(position - 1).isSelected();
                itemView.setShowTick(showTick);
                itemView.setChecked(check);
                // The bitmap comes through ImageDisplayer onto a view that was cleared above, so a
                // stale photo is not shown while it loads.
                imageDisplayer.display(imageView, album.getItems().get(position - 1));
            }
        }
        // The add label is shown only at position 0 and hidden again on every recycled photo cell.
        itemView.findViewById(R.id.tv_add_photos_word).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        return itemView;
    }

}
