/*
 * Shows the user's albums in a list that can switch into an edit mode, where each row shows a
 * delete icon and label. In edit mode the icon gets a PhotoDeleteClickListener, which logs a stat,
 * asks SongDataService to remove the album, and then sends eUpdatePhotoAlbumDelete on the
 * EventCenter through notifyAlbumDeleted. The adapter's own list changes only when setData is
 * called. The services come from the hosting activity, so the constructor's context must be a
 * BaseFragmentActivity. Each row shows its album's first photo, or a default picture when the
 * album is empty.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventData;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PhotoAlbum;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.photoloader.ImageDisplayer;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 类描述：特殊模式下单个相册的列表项Adapter
 */
public class PhotoAlbumEditAdapter extends BaseAdapter {
    Logger logger = new Logger(getClass().getName());
    List<PhotoAlbum> albums = null;
    private BaseFragmentActivity activity = null;
    /**
     * All calls share one holder field, which getView reassigns on every call. It points at the
     * last row bound and holds no state for any single row.
     */
    private PhotoEditItemHolder holder = null;

    /**
     * 是否处于编辑状态
     */
    private boolean editMode = false;

    /**
     * PhotoDeleteClickListener reads this service to remove an album.
     */
    SongDataService userAlbumService = null;

    StatsReporter pageStatistics;

    String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };

    private ImageDisplayer imageLoader = null;

    private EventCenter photoAlbumEvents;// 相册相关的操作，通知之用

    public PhotoAlbumEditAdapter(List<PhotoAlbum> albums, Context context) {
        this.albums = albums;
        this.activity = (BaseFragmentActivity) context;

        imageLoader = new ImageDisplayer(context);
        userAlbumService = activity.getService(SongDataService.class);
        pageStatistics = activity.getService(StatsReporter.class);
    }

    /**
     * The EventCenter is looked up on each call and the event carries no data, so listeners learn
     * only that some album was deleted.
     */
    final void notifyAlbumDeleted() {
        photoAlbumEvents = activity.getService(EventCenter.class);
        photoAlbumEvents.dispatchEvent(EventType.eUpdatePhotoAlbumDelete, (EventData) null);
    }

    /**
     * 设置相册文件数据.
     */
    public void setData(List<PhotoAlbum> albums) {
        this.albums = albums;
    }

    /**
     * 设置编辑模式
     * @param editMode 是否编辑状态
     */
    public void setEditMode(boolean editMode) {
        // Only the flag changes. Rows already on screen keep their old look until getView draws
        // them again.
        this.editMode = editMode;
    }

    /**
     * 判断是否处于编辑模式.
     * @return true：编辑状态，false：非编辑状态
     */
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        logger.debug("getCount:" + albums.size());
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        logger.debug("getView:" + position);

        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.photoalbum_item, null);
            ViewDrawableHelper.setImageDrawable(activity,
                    (ImageView) convertView.findViewById(R.id.iv_picture_delete), R.drawable.piture_delete);
            holder = new PhotoEditItemHolder();
            holder.photoImage = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_picture_delete);
            convertView.setTag(holder);
        } else {
            holder = (PhotoEditItemHolder) convertView.getTag();
        }

        final PhotoAlbum album = albums.get(position);

        holder.nameText.setText(album.getName());
        if (isEditMode()) { // 编辑模式，显示删除图标
            holder.deleteIcon.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_picture_delete_word).setVisibility(View.VISIBLE);

            // A new listener is made on every bind in edit mode, so it holds this row's current
            // album and position.
            holder.deleteIcon.setOnClickListener(new PhotoDeleteClickListener(this, album, position));// 删除此相册
        } else {
            // Outside edit mode any earlier click listener stays attached, but the icon is hidden
            // and cannot be tapped.
            holder.deleteIcon.setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_picture_delete_word).setVisibility(View.GONE);
        }
        holder.photoImage.setTag(position);
        List<PhotoItem> list = albums.get(position).getItems();
        // An empty album gets album_default instead of a photo, so a recycled row never keeps
        // another album's cover.
        if (list.size() > 0) {
            imageLoader.display(holder.photoImage, (PhotoItem) list.get(0));
        } else
            ViewDrawableHelper.setImageDrawable(activity, holder.photoImage, R.drawable.album_default);

        return convertView;
    }

}
