/*
 * Shows the users who praised a work, one row per map in the given list and in list order. getView
 * inflates or reuses a row and keeps its avatar, nickname and time views in a PraiseHolder stored
 * as the tag. It loads the avatar through the ImageViewLoader built in the constructor, or falls
 * back to the default drawable, and gives the avatar a click listener for that position. Nicknames
 * go through EmoticonManager at a size tied to the text size.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.m618070.k70e43.R;

import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.emoticon.EmoticonManager;

/**
 * List of users who liked a work. Each row map carries "headicon", "nickname",
 * "createTimeByFormat" and "userID".
 */
public class WorksPraiseListAdapter extends BaseAdapter {
	private Logger logger = new Logger(this.getClass().getName());
	/**
	 * Package-visible so WorksPraiseItemClickListener can cast it to Activity.
	 */
	Context context;
	private LayoutInflater inflater;
	private ImageCacheConfig imageLoaderManager;
	private ImageViewLoader imageLoader;
	/**
	 * Package-visible so the item click listener can read the tapped row's map.
	 */
	List<Map<String, String>> praiseList;
	
	public WorksPraiseListAdapter(Context context, List<Map<String, String>>praiseList) {
		
	    // Dereferences praiseList, so a null list fails in the constructor.
	    logger.debug("MyWorksInfoPraiseListViewAdapter size:"+praiseList.size());
	    
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoaderManager = ImageCacheConfig.getInstance();
        imageLoader = imageLoaderManager.build(context);
        // The list is kept by reference, so changes to the caller's list appear after
        // notifyDataSetChanged.
        this.praiseList = praiseList;
        
	}
	
	@Override
	public int getCount() {
		// Logs on every call, and the list view calls getCount often.
		logger.debug("getCount size:"+praiseList.size());
		return praiseList.size();
	}
	
	@Override
	public Object getItem(int position) {
		
		return praiseList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		
		// The row position doubles as the item id.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
	    logger.debug("getView position:"+position);
	    
		PraiseHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listviewitem_my_works_praise, null);
			ImageView headIcon = (ImageView)(convertView.findViewById(R.id.iv_my_works_listviewitem_praise_headicon));
			// Default avatar set at inflate time, so a new row shows it before any load.
			ViewDrawableHelper.setImageDrawable(context, headIcon, R.drawable.default_singer);
			holder = new PraiseHolder(this);
			holder.headIcon = (ImageView)(convertView.findViewById(R.id.iv_my_works_listviewitem_praise_headicon));
			holder.nickname = (TextView)(convertView.findViewById(R.id.tv_my_works_listviewitem_praise_nickname));
			holder.time = (TextView)(convertView.findViewById(R.id.tv_my_works_listviewitem_praise_time));
			convertView.setTag(holder);
		} else {
			holder = (PraiseHolder)convertView.getTag();
		}
		
        // Reads praiseList before the null check below, so that check cannot guard this line.
        logger.debug("headicon = "+praiseList.get(position).get("headicon"));
		if(praiseList!=null){
            if (!StringUtils2.isEmpty(praiseList.get(position).get("headicon"))) {
                imageLoader.displayImage(holder.headIcon, praiseList.get(position).get("headicon"));
            }else{
                // Cancels any load pending from the row's earlier binding; without it a late
                // result could put another user's avatar on this recycled row.
                imageLoader.cancelDisplay(holder.headIcon);
                ViewDrawableHelper.setImageDrawable(context, holder.headIcon, R.drawable.default_singer);
            }
            
            // A new listener is made on each bind, so its captured position always matches the row
            // now shown.
            holder.headIcon.setOnClickListener(new WorksPraiseItemClickListener(this, position));
            
            // An empty nickname leaves the previous row's text on a recycled view.
            if (!StringUtils2.isEmpty(praiseList.get(position).get("nickname"))) {

        
                SpannableStringBuilder ssbNickName= new SpannableStringBuilder(praiseList.get(position).get("nickname"));
                // Emoticon size is 1.3 times the text size, e.g. 20px text gives 26px icons.
                EmoticonManager.getInstance().apply(context, ssbNickName,(int) (holder.nickname.getTextSize() * 1.3));
                holder.nickname.setText(ssbNickName);
            }
    		// Set on every bind; a row without "createTimeByFormat" passes null, which clears the
    		// old text.
    		holder.time.setText(praiseList.get(position).get("createTimeByFormat"));
		}
		
		return convertView;
	}
}
