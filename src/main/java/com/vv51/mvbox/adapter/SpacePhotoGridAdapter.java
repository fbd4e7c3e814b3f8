/*
 * Lays out photos as a grid of three-cell rows for choosing album photos, with an optional
 * add-photo cell in the first slot of the first row. getView maps a row to the absolute index of
 * its first cell: 3*row, or 3*row-1 when the add cell is shown. Each cell in range is bound by
 * bindPhoto, which paints its tag from PhotoSelectionManager, attaches tap listeners and starts an
 * image load. Each photo view keeps candidate paths in viewPaths, thumbnail first, which
 * SpacePhotoLoadCallback walks when a load fails.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.my.spacephotoalbummanage.PhotoSelectionManager;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SpacePhotoGridAdapter extends BaseAdapter
{

    private Logger logger = new Logger(SpacePhotoGridAdapter.class.getName());
    PhotoSelectionManager selectionManager;
    List<PicInfo> photos;
    /**
     * Photo view to the paths still to try; the list is shortened by the failure callback and
     * replaced whenever the view is bound to another photo.
     */
    Map<ImageView, List<String>> viewPaths = new HashMap<ImageView, List<String>>();
    Context context;
    ImageViewLoader imageLoader;
    private ImageCacheConfig imageLoaderManager;

    /**
     * Shifts every photo one cell to the right to make room for the add cell; getCount, getItem,
     * getView and PhotoGridHolder.updateTag all depend on it.
     */
    boolean showAddButton;
    PhotoItemListener listener;

    public SpacePhotoGridAdapter(Context context, List<PicInfo> photos, PhotoSelectionManager manager,
            boolean showAddButton, PhotoItemListener listener)
    {
        this.context = context;
        this.photos = photos;
        selectionManager = manager;
        imageLoaderManager = ImageCacheConfig.getInstance();
        imageLoader = imageLoaderManager.build(context);
        this.showAddButton = showAddButton;
        this.listener = listener;
        // One listener serves every load from this loader and handles the path fallback.
        imageLoader.setListener(new SpacePhotoLoadCallback(this));
    }

    private void bindPhoto(PhotoGridHolder holder, ImageView photo, ImageView tag, int position)
    {
        tag.setVisibility(View.VISIBLE);
        if (selectionManager.isPhotoSelected(photos.get(position).getPicUrl()))
        {
            ViewDrawableHelper.setImageDrawable(context, tag, R.drawable.item_select_space_photo);
        }
        else
        {
            ViewDrawableHelper.setImageDrawable(context, tag, R.drawable.item_unselect_space_photo);
        }
        tag.setOnClickListener(new PhotoSelectClickListener(this, position));
        photo.setOnClickListener(new PhotoItemClickListener(this, holder, position));
        List<String> paths = new ArrayList<String>();
        String path = photos.get(position).getPicPath();
        // The thumbnail path inserts _300 before the last dot, so a/b.jpg becomes a/b_300.jpg; the
        // path must contain a dot.
        String head = path.substring(0, path.lastIndexOf("."));
        String tail = path.substring(path.lastIndexOf("."));
        String thumbnail = head.concat("_300").concat(tail);
        paths.add(thumbnail);
        paths.add(path);
        // Stored before the load starts, so the failure callback can find the remaining
        // candidates.
        viewPaths.put(photo, paths);

        // Clearing first stops a recycled view from showing the previous photo while the new load
        // runs.
        photo.setImageDrawable(null);
        if (paths.size() > 0)
        {
            imageLoader.displayImage(photo, paths.get(0));
        }
    }

    public ImageViewLoader getImageLoader()
    {
        return imageLoader;
    }

    @Override
    public int getCount()
    {
        if (photos == null)
        {
            // With no list, the add cell alone still needs one row.
            return showAddButton ? 1 : 0;
        }
        else
        {
            if (showAddButton)
            {
                logger.debug("getcount: " + ((photos.size() + 1) % 3 == 0 ? (photos.size() + 1) / 3 : ((photos.size() + 1) / 3 + 1)));
                // Rows are the ceiling of cells over three, counting the add cell. For example, 4
                // photos plus the add cell are 5 cells, and 5 % 3 != 0, so 5 / 3 + 1 = 2 rows; 5
                // photos make 6 cells and exactly 2 rows.
                return (photos.size() + 1) % 3 == 0 ? (photos.size() + 1) / 3 : ((photos.size() + 1) / 3 + 1);

            }
            else
            {
                logger.debug("getcount: " + (photos.size() % 3 == 0 ? photos.size() / 3 : (photos.size() / 3 + 1)));
                return photos.size() % 3 == 0 ? photos.size() / 3 : (photos.size() / 3 + 1);
            }

        }
    }

    @Override
    public Object getItem(int position)
    {
        logger.debug("getItem: " + position);
        // Row 0 with the add cell returns a drawable resource id rather than a PicInfo. Other rows
        // return the photo in their first cell; for example, row 2 with the add cell gives
        // photos[5].
        return showAddButton ? (position == 0 ? R.drawable.add_pic_icon : photos.get(position * 3 - 1))
                : photos.get(position * 3);
    }

    @Override
    public long getItemId(int position)
    {
        logger.debug("getItemId: " + position);
        return position;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent)
    {
        PhotoGridHolder holder;
        int position = 0;
        if (convertView == null)
        {
            holder = new PhotoGridHolder(this);
            convertView = View.inflate(context, R.layout.item_select_space_photo, null);
            holder.photo1 = (ImageView) (convertView.findViewById(R.id.iv_my_space_phpto1));
            holder.tag1 = (ImageView) (convertView.findViewById(R.id.iv_select_space_photo_tag1));
            holder.photo2 = (ImageView) (convertView.findViewById(R.id.iv_my_space_phpto2));
            holder.tag2 = (ImageView) (convertView.findViewById(R.id.iv_select_space_photo_tag2));
            holder.photo3 = (ImageView) (convertView.findViewById(R.id.iv_my_space_phpto3));
            holder.tag3 = (ImageView) (convertView.findViewById(R.id.iv_select_space_photo_tag3));
            ViewDrawableHelper.setImageDrawable(context, holder.tag1, R.drawable.item_unselect_space_photo);
            ViewDrawableHelper.setImageDrawable(context, holder.tag2, R.drawable.item_unselect_space_photo);
            ViewDrawableHelper.setImageDrawable(context, holder.tag3, R.drawable.item_unselect_space_photo);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PhotoGridHolder) convertView.getTag();
        }
        // With the add cell, row 0 starts at index -1, which marks the add cell, row 1 at 2, and
        // row 2 at 5.
        if (showAddButton)
        {
            position = row * 3 - 1;
        }
        else
        {
            position = row * 3;
        }
        // add new pic
        holder.photo1.setBackgroundResource(R.color.my_tab);
        // A negative index is the add cell: the image is cleared, the icon becomes its background,
        // the tag is hidden, and taps go to AddPhotoClickListener with -1.
        if (position < 0)
        {
            holder.photo1.setImageDrawable(null);
            ViewDrawableHelper.setBackground(context, holder.photo1, R.drawable.add_pic_icon);
            holder.tag1.setVisibility(View.GONE);
            holder.photo1.setOnClickListener(new AddPhotoClickListener(this, position));
        }
        else if (position >= 0 && position < photos.size())
        {
            bindPhoto(holder, holder.photo1, holder.tag1, position);
        }
        else
        {
            // Cells past the end of the list, as in a partly filled last row, are blanked with
            // their tags hidden.
            holder.tag1.setVisibility(View.GONE);
            holder.photo1.setImageDrawable(null);
        }
        ((android.widget.TextView) ((ViewGroup) holder.photo1.getParent()).getChildAt(2)).setText(position < 0 ? R.string.my_add_photo : R.string.my_photo);
        // The null check covers the add row with no list, where indexes 0 and 1 must not touch
        // photos.
        if (photos != null && (position + 1) >= 0 && (position + 1) < photos.size())
        {
            bindPhoto(holder, holder.photo2, holder.tag2, position + 1);
        }
        else
        {
            holder.tag2.setVisibility(View.GONE);
            holder.photo2.setImageDrawable(null);
        }

        if (photos != null && (position + 2) >= 0 && (position + 2) < photos.size())
        {
            bindPhoto(holder, holder.photo3, holder.tag3, position + 2);
        }
        else
        {
            holder.tag3.setVisibility(View.GONE);
            holder.photo3.setImageDrawable(null);
        }

        return convertView;
    }
}
