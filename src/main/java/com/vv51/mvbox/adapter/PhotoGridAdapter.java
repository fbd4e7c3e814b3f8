/*
 * Shows photos in rows of three, one adapter item per row. An optional camera cell takes the first
 * slot, so a photo's index is row*3 + cell, minus one when the camera is shown. getView loads each
 * cell's thumbnail key through a shared image loader; that loader's failure listener retries using
 * viewItems. Every cell gets click listeners holding the row's first index, which they offset by
 * 0, 1 or 2 before calling the ItemSelectListener. Long-press listeners are attached only in
 * camera mode.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.PicInfo;
import com.vv51.mvbox.module.StringPair;
import com.vv51.mvbox.my.ItemSelectListener;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

public class PhotoGridAdapter extends BaseAdapter 
{
    Logger logger = new Logger(getClass().getName());
	private Context context;
	/**
	 * Package-visible so the cell click listeners can call it.
	 */
	ItemSelectListener photoActionListener;
    private LayoutInflater inflater;
    private List<PicInfo> photos = null;
    private boolean showCamera = false;
    private ImageCacheConfig imageManager;
    ImageViewLoader imageLoader;
    /**
     * Read by the load-failure listener: a view found here is loaded again with its pair's value.
     */
    Map<ImageView, StringPair> viewItems = new HashMap<ImageView, StringPair>();

    public PhotoGridAdapter(Context c, List<PicInfo> photos, boolean showCamera, ItemSelectListener fragment)
    {
    	logger.debug("MyPhotosGridViewAdapter");
        context = c;
        this.photos = photos;
        this.showCamera = showCamera;
        inflater = LayoutInflater.from(context);
        imageManager = ImageCacheConfig.getInstance();
        imageLoader = imageManager.build(c);
        // Placeholder color the loader shows while an image is loading.
        imageLoader.setDefaultDrawable(context.getResources().getDrawable(R.color.img_default_color));
        this.photoActionListener =  fragment;
        // Installs the listener that retries failed loads through viewItems.
        imageLoader.setListener(new PhotoImageLoadListener(this));
    }



    public ImageViewLoader getImageLoader()
    {
        return imageLoader;
    }
    
    @Override
    public int getCount()
    {
    	// Rows = cells / 3 rounded up, where cells = photos, plus 1 with the camera. Example: 5
    	// photos with camera give 6 cells and 2 rows; 7 photos with camera give 8 cells, 2 full
    	// rows plus 1, so 3 rows. With null photos there is 1 row in camera mode and 0 otherwise.
    	int ntStart = 0;
    	
    	if (photos == null)
    	{
    		if (showCamera)
    		{
    			ntStart++;
    		}    		
    	}
    	else
    	{
    		if (showCamera)
    		{
    			if (((photos.size() + 1) % 3) == 0)
    			{
    				ntStart += (photos.size() + 1) / 3;
    			}
    			else
    			{
    				ntStart += ((photos.size() + 1) / 3) + 1;
    			}
    		}
    		else
    		{
    			if (photos.size() % 3 == 0)
    			{
    				ntStart += photos.size() / 3;
    			}
    			else
    			{
    				ntStart += ((photos.size() / 3) + 1);
    			}
    		}
    		logger.debug("getCount:" + ntStart);
    	}
        return ntStart;
    }

    @Override
    public Object getItem(int position)
    {
    	logger.debug("getItem: "+position);
        // In camera mode, row 0 yields the camera drawable id as an Integer. Other rows yield the
        // row's first photo; e.g. row 2 with the camera shown gives photos[5].
        return showCamera ? (position == 0 ? Integer.valueOf(R.drawable.space_photo_carmera) : photos.get((position * 3) - 1)) : photos.get(position*3);  
    }

    @Override
    public long getItemId(int position)
    {
    	logger.debug("getItemId: "+position);
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        logger.debug("getView");
        
        PhotoViewHolder vh = null;
        View currentView = convertView;
        if (null == currentView)
        {
        	vh =  new PhotoViewHolder(this);
       	    currentView = inflater.inflate(R.layout.item_gridviewitem_my_space_photos, null);
       	    vh.photo1 = (ImageView)currentView.findViewById(R.id.iv_my_space_phpto1);
        	vh.photo2 = (ImageView)currentView.findViewById(R.id.iv_my_space_phpto2);
        	vh.photo3 = (ImageView)currentView.findViewById(R.id.iv_my_space_phpto3);
        	vh.photo1.setImageResource(R.color.img_default_color);
        	vh.photo2.setImageResource(R.color.img_default_color);
        	vh.photo3.setImageResource(R.color.img_default_color);
        	currentView.setTag(vh);
        }
        else
        {
        	vh = (PhotoViewHolder)currentView.getTag();
        }
        
        // All three cells are cleared so a recycled row keeps no images in cells this row leaves
        // empty, such as the tail of a last row holding one photo.
        vh.photo1.setImageDrawable(null);
        vh.photo2.setImageDrawable(null);
        vh.photo3.setImageDrawable(null);
         
        // with the camera cell shown, row 0 starts at -1
        int index = 0;
        if(showCamera)
            index = position * 3 - 1;
        else
            index = position * 3;
        
        // Only row 0 in camera mode gives -1. Any pending load on this recycled view is cancelled
        // first so it cannot replace the camera icon. Example with the camera: row 1 gives index
        // 2, so its cells show photos 2, 3 and 4.
        if(index < 0)
        {
            imageLoader.cancelDisplay(vh.photo1);
            ViewDrawableHelper.setImageDrawable(context, vh.photo1, R.drawable.space_photo_carmera);
        } 
        else 
        {
            StringPair sp = photos.get(index).toThumbnail();
            // With no thumbnail key, nothing is loaded and the cell stays cleared.
            if(sp != null && !StringUtils2.isEmpty(sp.getKey()))
            {
                imageLoader.displayImage(vh.photo1, sp.getKey());
            }
        }
        ((android.widget.TextView) ((ViewGroup) vh.photo1.getParent()).getChildAt(1)).setText(index < 0 ? R.string.my_add_photo : R.string.my_photo);
        // The bounds checks leave cells past the end of the list empty. In camera row 0 these two
        // cells show photos 0 and 1.
        if(photos != null && (index+1) >=0 && (index+1) < photos.size())
        {
        	StringPair sp = photos.get(index + 1).toThumbnail();
            if(sp != null && !StringUtils2.isEmpty(sp.getKey()))
            {
                imageLoader.displayImage(vh.photo2, sp.getKey());
            }
        }
        
        if(photos != null && (index+2) > 0 && (index+2) < photos.size())
        {
        	StringPair sp = photos.get(index + 2).toThumbnail();
            if(sp != null && !StringUtils2.isEmpty(sp.getKey()))
            {
                 imageLoader.displayImage(vh.photo3, sp.getKey());
            }
        }

        // New listeners are made on each bind so recycled cells report the indices of the row they
        // now show.
        vh.photo1.setOnClickListener(new FirstPhotoClickListener(this, index));

        vh.photo2.setOnClickListener(new SecondPhotoClickListener(this, index));

        vh.photo3.setOnClickListener(new ThirdPhotoClickListener(this, index));
        
        // Only in camera mode; otherwise this code attaches no long-click listeners.
        if (showCamera)
        {
        	vh.photo1.setOnLongClickListener(new FirstPhotoLongClickListener(this, index));
        	vh.photo2.setOnLongClickListener(new SecondPhotoLongClickListener(this, index));
        	vh.photo3.setOnLongClickListener(new ThirdPhotoLongClickListener(this, index));
        }
        
        return currentView;
    }
    

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        logger.debug("notifyDataSetChanged");
    }

}
