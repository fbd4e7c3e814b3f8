/*
 * Shows one row per photo album, with the album's first photo as its cover and a title of the form
 * "name ( count )". Rows are inflated once and reused through a PhotoAlbumItemHolder stored in the
 * view's tag. Covers load through a single ImageDisplayer created with the adapter.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.photoloader.ImageDisplayer;

import java.util.List;

import net.m618070.k70e43.R;

public class PhotoAlbumAdapter extends BaseAdapter {
    Logger logger = new Logger(getClass().getName());
    private List<PhotoAlbum> albums = null;
    private Context context = null;

    private ImageDisplayer imageLoader = null;

    public PhotoAlbumAdapter(List<PhotoAlbum> albums, Context context) {
        this.albums = albums;
        this.context = context;
        // One displayer serves every row for the adapter's whole lifetime.
        imageLoader = new ImageDisplayer(context);
    }

    private void loadImage(ImageView view, PhotoItem item) {
        imageLoader.display(view, item);
    }

    @Override
    public int getCount() {
        // The album list must be non-null; it is held by reference from the constructor and is
        // never replaced.
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoAlbumItemHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.photoalbum_item, null);
            // The delete icon's drawable is set only when a row is inflated, since a reused row
            // already carries it.
            ViewDrawableHelper.setImageDrawable(context, (ImageView) convertView.findViewById(R.id.iv_picture_delete),
                    R.drawable.piture_delete);
            holder = new PhotoAlbumItemHolder();
            holder.photoImage = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
            convertView.setTag(holder);
        } else {
            holder = (PhotoAlbumItemHolder) convertView.getTag();
        }

        holder.nameText.setText(albums.get(position).getName() + " ( " + albums.get(position).getCount() + " )");
        holder.photoImage.setTag(position);
        // Each album needs at least one item, because its first item is taken as the cover. An
        // album with no items has no element 0 to read.
        loadImage(holder.photoImage, albums.get(position).getItems().get(0));
        holder.nameText.setText(albums.get(position).getName() + " ( " + albums.get(position).getCount() + " )");

        return convertView;
    }

}
