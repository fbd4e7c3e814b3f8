/*
 * Shows a list of shares as inflated rows, each share a string map read by the keys userID,
 * headicon, nickname, content and createTimeByFormat. Each row's views are cached in a ShareHolder
 * on the row's tag. getView loads the avatar through the adapter's own image loader. It renders
 * nickname and content through ExpressionManager, scaled from each view's text size. It also
 * attaches a ShareItemClickListener that compares the row's userID with currentUserId.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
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
import com.vv51.mvbox.util.expression.ExpressionManager;

public class ShareListAdapter extends BaseAdapter {
	private Logger logger = new Logger(this.getClass().getName());
	Context context;
	private LayoutInflater inflater;
	private ImageCacheConfig imageLoaderManager;
	private ImageViewLoader imageLoader;
	private ExpressionManager textHelper;
	
	/**
	 * Must not be null, since getCount calls size on it; ShareItemClickListener reads it by row
	 * position.
	 */
	List<Map<String, String>> shareList;
	
	/**
	 * Compared with each row's userID to decide whether an avatar tap opens a profile.
	 */
	String currentUserId;
	
	public ShareListAdapter(Context context, List<Map<String, String>> shareList, String currentUserId) {
		
		logger.debug("MyWorksInfoShareListViewAdapter");

        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoaderManager = ImageCacheConfig.getInstance();
        imageLoader = imageLoaderManager.build(context);
        textHelper = ExpressionManager.getInstance(context);
        
        this.shareList = shareList;
        this.currentUserId = currentUserId;
        
	}
	
	@Override
	public int getCount() {
		
		logger.debug("getCount, size: " + shareList.size());
		
		return shareList.size();
	}
	
	@Override
	public Object getItem(int position) {
		
		logger.debug("getItem");
		
		return shareList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		
		logger.debug("getItemId");

		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		logger.debug("getView");
		
		ShareHolder holder;
		// A new row inflates the layout once and stores its holder on the tag; a reused row takes
		// the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listviewitem_my_works_share, null);
			ImageView headIcon = (ImageView)(convertView.findViewById(R.id.iv_my_works_listviewitem_share_headicon));
			ViewDrawableHelper.setImageDrawable(context, headIcon, R.drawable.default_singer);
			holder = new ShareHolder(this);
			holder.headIcon = (ImageView)(convertView.findViewById(R.id.iv_my_works_listviewitem_share_headicon));
			holder.nickname = (TextView)(convertView.findViewById(R.id.tv_my_works_listviewitem_share_nickname));
			holder.content = (TextView)(convertView.findViewById(R.id.tv_my_works_listviewitem_share_content));
			holder.time = (TextView)(convertView.findViewById(R.id.tv_my_works_listviewitem_share_time));
			convertView.setTag(holder);
		} else {
			holder = (ShareHolder)convertView.getTag();
		}
		// Rows are reused, so an empty URL cancels any pending load on this ImageView and resets
		// the default. Otherwise a previous row's avatar could still land here.
		if (!StringUtils2.isEmpty(shareList.get(position).get("headicon")))
		{
			imageLoader.displayImage(holder.headIcon, shareList.get(position).get("headicon"));
		}else
		{
            imageLoader.cancelDisplay(holder.headIcon);
			ViewDrawableHelper.setImageDrawable(context, holder.headIcon, R.drawable.default_singer);
		}
		
		// A fresh listener on each bind, so the tap uses this row's position and not the one from
		// the row's last use.
		holder.headIcon.setOnClickListener(new ShareItemClickListener(this, position));
		
		logger.debug("headicon = "+shareList.get(position).get("headicon"));
		
		
		// The third argument is 1.3 times the view's text size, truncated; for example, 20.0 px
		// text gives 26.
		textHelper.show(holder.nickname, shareList.get(position).get("nickname"), (int) (holder.nickname.getTextSize() * 1.3));

		String shareCotent = shareList.get(position).get("content");
		// Missing or empty content falls back to a default string resource.
		if (StringUtils2.isEmpty(shareCotent))
		{
			shareCotent = context.getString(R.string.share_default_content);
		}
		textHelper.show(holder.content, shareCotent, (int) (holder.content.getTextSize() * 1.3));
        holder.time.setText(shareList.get(position).get("createTimeByFormat"));
		
	    
		return convertView;
	}

}
