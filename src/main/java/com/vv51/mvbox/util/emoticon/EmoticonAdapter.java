/*
 * Grid adapter for one page of an emoticon table: setOffset picks the page's first item, count
 * fixes the cells, and the last cell is always the delete button. getView reuses cells through a
 * ViewHolder tag and pads each cell toward the shared maxHeight. It then shows the delete image,
 * the item's drawable found by name through EmoticonManager, or nothing when the page runs past
 * the table.
 */
package com.vv51.mvbox.util.emoticon;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;


import net.m618070.k70e43.R;

/**
 * Grid adapter for one page of emoticons starting at offset; count includes the delete cell.
 */
public class EmoticonAdapter extends BaseAdapter {

	private final Logger log = new Logger(getClass().getName());
	
	/**
	 * Shared by all adapters; zero leaves cell padding unchanged.
	 */
	private static int maxHeight = 0;

	private final Activity activity;
	private final EmoticonItem[] items;
	/**
	 * Index in items of this page's first cell.
	 */
	private int offset = 0;
	/**
	 * Includes the delete cell, so count 21 shows 20 emoticons.
	 */
	private int count = 0;

	public EmoticonAdapter(final Activity activity, final EmoticonItem[] items, final int count) {
		this.count = count;
		this.activity = activity;
		this.items = items;
	}
	
	public static void setMaxHeight(int maxH) {
		maxHeight = maxH;
	}
	
	public void setOffset(int offset) {
		this.offset = offset;
	}


	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		// Item positions are relative to the page offset; past the list end null is returned.
		final int idx = offset + position;
		if (idx < items.length) {
			object = items[idx];
		}
		
		return object;
	}

	@Override
	public long getItemId(int position) {
		
		// All cells share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			// A new cell gets a new holder; a recycled one brings its holder back as its tag.
			convertView = View.inflate(activity,
					R.layout.item_expression, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_my_chat_expression);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_my_chat_expression);	
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every cell first shows the delete image, then is overwritten below for expression cells.
		ViewDrawableHelper.setImageDrawable(activity, holder.image, R.drawable.iv_expression_delete);
		LinearLayout layout = holder.layout;
		int layoutH = ViewUtils.getViewHeight(layout);
		// Half of the missing height goes above, plus one pixel, and half below; an odd gap of 5
		// gives 3 top and 2 bottom. The padding is added again each time the height still differs.
		if (maxHeight != 0 && layoutH != maxHeight) {
			log.debug("new Height " + maxHeight + " layout height " + layoutH);
			// A cell taller than maxHeight gives a negative edge, and the shift rounds down: 40
			// against 45 gives -3, so the top gets -2 and the bottom -3, removing 5.
			int edge = maxHeight - layoutH;
			layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + (edge>>1) + 1, 
					layout.getPaddingRight(), layout.getPaddingBottom() + (edge>>1));
		}
		
		ImageView imageView = holder.image;
		// The last cell of each page is the delete button
		if (position == count-1) {
			ViewDrawableHelper.setImageDrawable(activity, imageView, R.drawable.iv_expression_delete);
		} else {
			// With offset 20, position 3 shows items[23].
			int idx = offset + position;
			if (idx < items.length) {
				EmoticonItem expression = items[idx];
				int resId = EmoticonManager.getResId(activity, expression);
				ViewDrawableHelper.setImageDrawable(activity, imageView, resId);
				
				// The expression is stored under the view's own id so a click handler can read it
				// back.
				convertView.setTag(convertView.getId(),
						expression);
			} else {
				// Cells beyond the list show nothing.
				imageView.setImageDrawable(null);
			}
		}


		// The holder tag is set after the keyed tag and is used to reuse the view.
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored rather than passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
	}

}
