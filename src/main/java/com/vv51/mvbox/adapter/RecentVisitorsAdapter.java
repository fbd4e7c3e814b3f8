/*
 * Binds a list of access records to grid items. Each item shows a photo, a level icon, a gender
 * icon, a nickname, the stats' auth icon and a formatted visit time. The views are cached in a
 * VisitorViewHolder kept as the item's tag. Every piece is set again on every bind, including
 * clears and cancels, so a recycled item shows nothing from a previous visitor. Photos and level
 * icons share one image loader.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.AccessRecord;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class RecentVisitorsAdapter extends BaseAdapter 
{
	Logger logger = new Logger(getClass().getName());
	
	private Context context;
	private LayoutInflater inflater;
	private List<AccessRecord> visitors;
	private ImageCacheConfig imageManager;
	private ImageViewLoader imageLoader;
	private final String defaultId = "0";

	private ExpressionManager nicknameDecorator;

    
    public RecentVisitorsAdapter(Context c, List<AccessRecord> visitors)
    {
    	logger.debug("MyRecentVistorsAdapter");
        context = c;
        this.visitors = visitors;
        inflater = LayoutInflater.from(context);
        imageManager = ImageCacheConfig.getInstance();
        imageLoader = imageManager.build(c);
        // This default drawable shows in any view while its load is pending.
        imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(this.context, R.drawable.default_old_singer));
        // Nicknames are written through this manager's show instead of a plain setText.
        nicknameDecorator = ExpressionManager.getInstance(c);
    }
	
	@Override
	public int getCount() 
	{
		return visitors.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return this.visitors.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Item ids are simply positions.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		VisitorViewHolder vh = null;
		View currentView = convertView;
		if (currentView == null) 
		{
		    currentView = inflater.inflate(R.layout.gridviewitem_my_recent_visitors, null);
		    vh = new VisitorViewHolder(this);
		    vh.photo = (ImageView) currentView.findViewById(R.id.iv_my_recent_visitors_photo);
		    vh.nickname = (TextView) currentView.findViewById(R.id.tv_my_recent_visitors_nickname);
		    vh.visitTime = (TextView) currentView.findViewById(R.id.tv_visited_time);
		    vh.authSign = (ImageView)currentView.findViewById(R.id.iv_authenticated_sign);
		    vh.genderIcon = (ImageView)currentView.findViewById(R.id.iv_social_gender);
		    vh.divider = (View)currentView.findViewById(R.id.vv_friend_divline);
		    vh.levelIcon = (ImageView)currentView.findViewById(R.id.iv_user_level_info);
		    currentView.setTag(vh);
		} 
		else 
		{
		    vh = (VisitorViewHolder)currentView.getTag();
		}
         
		String photo = visitors.get(position).getPhoto();
		
		// For an empty photo, any pending load on this recycled view is cancelled before the
		// default is set; otherwise a late load would overwrite the default.
		if(StringUtils2.isEmpty(photo))
		{
		    imageLoader.cancelDisplay(vh.photo);
		    ViewDrawableHelper.setImageDrawable(context, vh.photo, R.drawable.default_singer);
		} 
		else
		{
		    imageLoader.displayImage(vh.photo, photo);
		}
		
		// A level icon is drawn only when a level with an icon URL exists; otherwise the level icon
		// is cleared.
		if(visitors.get(position).getLevel() != null
            && !StringUtils2.isEmpty(visitors.get(position).getLevel().getLevelImg()))
        {
		    // The local level picture is tried first; the icon URL is loaded only when
		    // loadLevelPic returns false.
		    if(!LevelPicUtils.loadLevelPic(vh.levelIcon, context, visitors.get(position).getLevel().getLevel()))
		    {
		        imageLoader.displayImage(vh.levelIcon, visitors.get(position).getLevel().getLevelImg(), false);
		    }
        }
		else
		{
		    // Cancels and clears so a recycled item shows no stale level icon.
		    imageLoader.cancelDisplay(vh.levelIcon);
		    vh.levelIcon.setImageDrawable(null);
		}
		// The divider background is set again on each bind, not only on inflate.
		ViewDrawableHelper.setBackground(context, vh.divider, R.drawable.shadow_online_tab_in);
		// The gender is trimmed before the check, so surrounding spaces don't matter; any value
		// not judged male gets the female icon.
		ViewDrawableHelper.setImageDrawable(context, vh.genderIcon, GenderUtils.isMale(visitors.get(position).getGender().trim()) ? R.drawable.sex_type_man : R.drawable.sex_type_woman);
		nicknameDecorator.show(vh.nickname, visitors.get(position).getNickName());
		visitors.get(position).getStats().showAuthIcon(context, vh.authSign);
		
		vh.visitTime.setText(visitors.get(position).getAccessTimeByFormat());
		
		return currentView;
	}
}
