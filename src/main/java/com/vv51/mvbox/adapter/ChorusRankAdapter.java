/*
 * Binds a ranked list of SongInfo chorus entries to rows showing the rank number, the first
 * singer's photo and name, the second singer's photo and name, and a popularity count. Each bind
 * creates two click listeners for the row position: the first singer's photo opens that user's
 * personal space and the second singer's photo opens the second singer's. Missing photos fall back
 * to the login_head_new drawable, which is also set as the loader's default image.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.module.SongInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class ChorusRankAdapter extends BaseAdapter {

	Context context;
    List<SongInfo> chorusList;
    
	public ChorusRankAdapter(Context context,List<SongInfo> chorusList){
		super();
		
		this.context = context;
        this.chorusList = chorusList;
        imageLoader = ImageCacheConfig.getInstance().build(this.context);
        // The default drawable is set once on the loader; getView also sets it directly when a URL
        // is empty.
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(this.context, R.drawable.login_head_new));
        avatarLoader = ExpressionManager.getInstance(this.context);		
	}
	
	@Override
	public int getCount() {
		return chorusList.size();
	}

	@Override
	public Object getItem(int position) {
		return chorusList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ImageViewLoader imageLoader;

	private ExpressionManager avatarLoader;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 ChorusRankViewHolder mHolder;
		
		// Views are looked up only when a row is inflated; recycled rows take them from the tag.
		if (null == convertView) {
			
			convertView = View.inflate(context, R.layout.chorus_chorus_rank, null);
			
			mHolder = new ChorusRankViewHolder(this);
			mHolder.rankView = (TextView) convertView.findViewById(R.id.solo_singer_rank_number);
			mHolder.headIcon = (ImageView) convertView.findViewById(R.id.find_author_headicon);
			mHolder.authorName = (TextView) convertView.findViewById(R.id.find_resinger_auther_name);
	        mHolder.resingerHeadIcon = (ImageView) convertView.findViewById(R.id.find_resinger_headicon);
	        mHolder.resingerName = (TextView) convertView.findViewById(R.id.find_resinger_resinger_name);
	        mHolder.popularityCount = (TextView) convertView.findViewById(R.id.popularity_count);
	        mHolder.popularityIcon = (ImageView) convertView.findViewById(R.id.popularity_token);
	        mHolder.plusIcon = (ImageView) convertView.findViewById(R.id.iv_chorus_plus_icon);
			convertView.setTag(mHolder);
			
		}
		else{
			
			mHolder = (ChorusRankViewHolder) convertView.getTag();
			
		}
		ViewDrawableHelper.setImageDrawable(context, mHolder.plusIcon, R.drawable.plus_sign);
    	ViewDrawableHelper.setImageDrawable(context, mHolder.popularityIcon, R.drawable.heat);
		// Ranks are one-based: position 0 shows "1", position 9 shows "10".
		mHolder.rankView.setText(""+(position+1));
		if(!StringUtils2.isEmpty(chorusList.get(position).getUserPhoto())){
			imageLoader.displayImage(mHolder.headIcon, chorusList.get(position).getUserPhoto());
		} else {
			// Clearing the loader first stops a pending load for a previous entry from replacing
			// the fallback in a recycled row.
			imageLoader.clear(mHolder.headIcon);
			ViewDrawableHelper.setImageDrawable(context, mHolder.headIcon, R.drawable.login_head_new);
		}
		avatarLoader.show(mHolder.authorName, chorusList.get(position).getNickName());
		// getDetail must be non-null for every entry, since it is dereferenced here and again for
		// the second singer's name.
		if(!StringUtils2.isEmpty(chorusList.get(position).getDetail().getSemiUserPhoto())) {
			imageLoader.displayImage(mHolder.resingerHeadIcon, chorusList.get(position).getDetail().getSemiUserPhoto());
		} else {
			imageLoader.clear(mHolder.resingerHeadIcon);
			ViewDrawableHelper.setImageDrawable(context, mHolder.resingerHeadIcon, R.drawable.login_head_new);
		}
		// After the name is shown, the whole parent container of the name view, not just the text,
		// is hidden when the second singer's name is empty.
		avatarLoader.show(mHolder.resingerName, chorusList.get(position).getDetail().getSemiNickName());
		((View) mHolder.resingerName.getParent()).setVisibility(StringUtils2.isEmpty(chorusList.get(position).getDetail().getSemiNickName()) ? View.GONE : View.VISIBLE);
		mHolder.popularityCount.setText(""+chorusList.get(position).getHotNum());
		// Fresh listeners on every bind keep the position current for recycled rows.
		mHolder.headIcon.setOnClickListener(new RankHeadClickListener(this, position));
		mHolder.resingerHeadIcon.setOnClickListener(new RankNameClickListener(this, position));
		
		return convertView;
	}

}
