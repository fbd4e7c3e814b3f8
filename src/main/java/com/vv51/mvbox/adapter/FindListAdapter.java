/*
 * Shows a slice of a ShowInfo list as cells in a one-, two- or three-column layout chosen by the
 * columns argument. The mode fixes the layout resource, the requested image size and the slice:
 * mode 1 covers index 0 only, mode 2 indexes 1 to 8, mode 3 index 9 to the end. getCount, getItem
 * and getView translate adapter positions by startIndex. Covers load through a loader whose
 * listener, FindImageCallback, retries a failed URL once using the URL kept in the cover view's
 * tag.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.ShowInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageLoadListener;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class FindListAdapter extends BaseAdapter {

    private static final Logger LOG = new Logger(FindListAdapter.class.getName());
    
	private final BaseFragmentActivity activity;
	
	private final ImageLoadListener imageCallback = new FindImageCallback(this);

    // 缓存歌曲记录图片加载器。
    ImageViewLoader imageLoader;
	
	private final int columns;
	
	// 多列模式下的列表项布局资源。
	private final int layoutRes;
	
	// 歌曲列表以及查找区间。
	private List<ShowInfo> items = new ArrayList<ShowInfo>();
	
	/**
	 * startIndex is inclusive and endIndex exclusive; an endIndex of -1 means the slice runs to
	 * the end of items.
	 */
	private final int startIndex;
	
	private final int endIndex;

	public FindListAdapter(BaseFragmentActivity activity, List<ShowInfo> items, int columns) {
		this.activity = activity;
		
		// A null list leaves the empty list in place; a non-null one is kept as given, not copied,
		// so setItems later changes that same list.
		if (items != null) {
			this.items = items;
		}
		
		this.columns = columns;
		
		this.layoutRes = layoutForType(columns);
		
		this.startIndex = listStart(columns);
		
		this.endIndex = listEnd(columns);
		
		if (imageLoader == null) {
            imageLoader = ImageCacheConfig.getInstance().build(this.activity);
            imageLoader.setDefaultDrawable(this.activity.getResources().getDrawable(R.color.img_default_color));
            setImageSize(columns);
        }

		// Failed cover loads go through FindImageCallback's single retry.
		imageLoader.setListener(imageCallback);
	}


    private static int layoutForType(int type) {
        // 返回列表项布局资源。
        int ret = R.layout.item_find_1colum;
        switch (type) {
            case 2: ret = R.layout.item_find_2colum; break;
            case 3: ret = R.layout.item_find_3colum; break;

            case 1: break;

            // Unknown types log an error and fall back to the one-column layout.
            default:
                LOG.error("getViewType args type is error " + type);
        }
        return ret;
    }


    public static int dpToPx(Context c, float dp) {
    	// Rounds to the nearest pixel: at density 3.0, 0.5dp gives 1.5 + 0.5 = 2px; at density 2.0
    	// it gives 1.5, truncated to 1px.
    	return (int) (c.getResources().getDisplayMetrics().density * dp + 0.5f);  
    }
    
    private void applyPadding(int position, View view) {
        int padding = dpToPx(activity, 0.5f);
    	// Puts a half-dp gap between neighbouring cells, taking the column as position modulo
    	// columns: in two columns the left cell pads its right and the right cell its left; in
    	// three the middle cell pads both. Top padding is kept, bottom set to 0, and one-column
    	// mode changes nothing.
    	switch (this.columns) {
    		case 2:
    			switch (position % 2) {
	    			case 0:
	    				view.setPadding(0, view.getPaddingTop(), padding, 0);
	    				break;
	    			case 1:
	    				view.setPadding(padding, view.getPaddingTop(), 0, 0);
	    				break;
    			}
    			break;
    		case 3:
    			switch (position % 3) {
	    			case 0:
	    				view.setPadding(0, view.getPaddingTop(), padding, 0);
	    				break;
	    			case 1:
	    				view.setPadding(padding, view.getPaddingTop(), padding, 0);
	    				break;
	    			case 2:
	    				view.setPadding(padding, view.getPaddingTop(), 0, 0);
	    				break;
    			}
    			break;
    	}
    }
    
    /**
     * 获取列表起始位置。
     */
    private static int listStart(int type) {
        // 返回列表起点。
        int ret = 0;
        switch (type) {
            case 2: ret = 1; break;
            case 3: ret = 9; break;

            case 1: break;

            default:
                LOG.error("getListStart args type is error " + type);
        }
        return ret;
    }

    /**
     * 获取列表终点。
     */
    private int listEnd(int type) {
        // 返回列表终点。
        int ret = 0;
        switch (type) {
            case 1: ret = 1; break;
            case 2: ret = 9; break;
            case 3: ret = -1; break;

            // For an unknown type both endIndex and startIndex stay 0, so getCount returns 0 - 0
            // and nothing is shown.
            default:
                LOG.error("getListEnd args type is error " + type);
        }

        return ret;
    }
    
    /**
     * The requested image size shrinks with narrower cells: 1024, 512 and 300 pixels for one, two
     * and three columns.
     */
    private void setImageSize(int type) {
    	switch (type) {
    		case 1:
    			imageLoader.setSize(1024, 1024);
        		break;
            case 2:
            	imageLoader.setSize(512, 512);
            	break;
            case 3:
            	imageLoader.setSize(300, 300); 
            	break;

            default:
                LOG.error("getListEnd args type is error " + type);
    	}
    }
	
	public void setItems(List<ShowInfo> items) {
		// A null argument is ignored; otherwise contents are replaced in place and the view
		// refreshed.
		if (items != null) {
		    this.items.clear();
		    this.items.addAll(items);
		    notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if (items != null) {
			// With a fixed end, a list at least that long gives end - start items; a shorter one
			// gives what lies past startIndex, never negative. Mode 2 with 5 items: 5 < 9, so 5 -
			// 1 = 4; mode 3 with 5 items: 5 - 9 is negative, so 0.
			if (endIndex != -1  && items.size() >= endIndex) {
				count = endIndex - startIndex;
			} else {
				int diff = items.size() - startIndex;
				count = diff >= 0 ? diff : 0;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return items.get(startIndex + position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
	    final FindViewHolder holder;
	    if (convertView == null) {
	    	convertView = View.inflate(activity, layoutRes, null);
	    	holder = new FindViewHolder(convertView);
	    } else {
	    	holder = (FindViewHolder) convertView.getTag();
	    }

        // Positions are offset into items: in mode 2, position 0 reads items[1].
        ShowInfo info = items.get(startIndex + position);
	    
    	ViewDrawableHelper.setImageDrawable(
    		activity, 
    		holder.mvIcon, 
    		R.drawable.mv_new);
    	holder.mvIcon.setVisibility(info.getFileType() == 1 
                ? View.INVISIBLE 
    			: View.VISIBLE);

    	// 设置图片。
    	ImageView cover = holder.coverImage;

    	// 在3列下，优先使用相片2，否则使用相片1。
        String img = "";
        if (this.columns == 3) {
        	img = info.getPhoto2();
        }

        // Outside three-column mode, or when photo2 is empty, photo1 is used.
        if (StringUtils2.isEmpty(img))
        	img = info.getPhoto1();
    	
    	// 防止回收重用，记录当前的图片。
    	cover.setTag(img);

    	ViewDrawableHelper.setBackground(
    		activity, 
    		holder.backgroundView, 
    		R.drawable.grideview_selector,
    		true);
    	
    	// Empty URLs are never sent to the loader; the cover shows the default color directly.
    	if (!StringUtils2.isEmpty(img)) {
            imageLoader.displayImage(cover, img);
        } else {
            cover.setImageResource(R.color.img_default_color);
        }


    	holder.songNameView.setText(info.getSongName());
    	ExpressionManager.getInstance(activity).show(holder.singerNameView, info.getNickName());
    	
    	// 给视图填充padding。
    	applyPadding(position, convertView);
    	// Setting the tag on every bind also stores the holder for a freshly inflated row.
    	convertView.setTag(holder);
		return convertView;
	}

}
