/*
 * Shows the photos of one album as a grid of PhotoAlbumItemView cells, each with an optional tick
 * that marks whether the photo is selected. Each cell's image is cleared, then loaded through one
 * ImageDisplayer. The tick state is read from the PhotoItem's isSelected flag on every bind, so a
 * change to that flag appears when the cell is next drawn.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.PhotoAlbumItemView;
import com.vv51.mvbox.util.photoloader.ImageDisplayer;

import java.util.Map;

import net.m618070.k70e43.R;

public class PhotoSelectAdapter extends BaseAdapter {
    private static final String[] projection = { Media._ID, MediaStore.Images.ImageColumns.DATA };

    private PhotoAlbum album;
    private boolean showTick = false;
    private ImageDisplayer imageDisplayer = null;
    private Map<String, String> tagMap;
    private Context context;

    /**
     * showTick is fixed at construction and applied to every cell.
     */
    public PhotoSelectAdapter(Context context, PhotoAlbum album, boolean showTick) {
        this.context = context;
        this.album = album;
        this.showTick = showTick;
        initLoader(context);
    }

    private void initLoader(Context context) {
        imageDisplayer = new ImageDisplayer(context);
    }

    private void loadImage(ImageView imageView, PhotoItem photoItem) {

        imageDisplayer.display(imageView, photoItem);

    }

    public void setTagMap(Map<String, String> tagMap) {
        this.tagMap = tagMap;
    }

    @Override
    public int getCount() {
        return album.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return album.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoAlbumItemView itemView;
        ImageView imageView;
        // A new cell is built in code rather than inflated and is given MATCH_PARENT list layout
        // params. A recycled convertView is cast straight back, so only this adapter's own cells
        // may be passed in.
        if (convertView == null) {
            itemView = new PhotoAlbumItemView(context);
            itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
        } else {
            itemView = (PhotoAlbumItemView) convertView;
        }

        imageView = (ImageView) itemView.findViewById(R.id.photo_img_view);
        // Clearing the bitmap first stops a reused cell from showing the previous photo while the
        // new one loads.
        imageView.setImageBitmap(null);

        imageView.setTag(position);

        boolean check = album.getItems().get(position).isSelected();
        // Tick visibility and check state are set on every bind, since a reused cell may still
        // carry another photo's state.
        itemView.setShowTick(showTick);
        itemView.setChecked(check);

        loadImage(imageView, album.getItems().get(position));
        return itemView;
    }

}
