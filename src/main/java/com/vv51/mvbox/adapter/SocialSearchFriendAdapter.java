/*
 * Lists SpaceUser search results with avatar, level badge, nickname, a count line and a follow
 * button. The count line uses a format string picked by setTitleType, so setTitleType must be
 * called before rows are bound; until then titleFormat is null and String.format fails. Network
 * avatars and level badges go through one image loader built in the constructor.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.CareButton;
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class SocialSearchFriendAdapter extends BaseAdapter {
	
	Logger log = new Logger(getClass().getName());
	private Context context;
	private List<SpaceUser> items;
	private ImageCacheConfig imageManager;
	private ImageViewLoader avatarLoader;
    
	private int titleType;
	private String titleFormat; 
	
	public SocialSearchFriendAdapter(Context context,List<SpaceUser> items) {
		super();
		this.context = context;
		this.items = items;
		this.imageManager = ImageCacheConfig.getInstance();
		this.avatarLoader = imageManager.build(this.context);		
	}
	
	/**
	 * Types 0, 1 and 2 choose the friend-count, care-count and phone-friend formats; any other
	 * type stores the number but keeps the previous format.
	 */
	public void setTitleType(int type){
		this.titleType = type;
		switch(this.titleType){
		case 0:
			titleFormat = this.context.getString(R.string.comm_friend_count);
			break;
		case 1:
			titleFormat = this.context.getString(R.string.comm_care_count);
			break;
		case 2:
			titleFormat = this.context.getString(R.string.format_phone_number_friend);
			break;
		}
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size(); 
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the SpaceUser at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpaceUser user = items.get(position);
		
		SocialFriendViewHolder holder = null;
		
		if (null == convertView) {
			
			convertView = View.inflate(context, R.layout.item_society_search_friend, null);
			// A new row's photo view gets the default singer drawable before any avatar is loaded.
			ViewDrawableHelper.setImageDrawable(
				context,
				(ImageView)convertView.findViewById(R.id.social_linkman_photo), 
				R.drawable.default_singer);
			holder = new SocialFriendViewHolder(this);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.social_linkman_photo);
			holder.nameView = (TextView)convertView.findViewById(R.id.social_linkman_name);
			holder.careButton = (CareButton)convertView.findViewById(R.id.search_carebutton);
			holder.infoView = (TextView)convertView.findViewById(R.id.txt_info);
			holder.levelIcon = (ImageView)convertView.findViewById(R.id.iv_user_level_info);
			
			convertView.setTag(holder);
		} else {
			holder = (SocialFriendViewHolder) convertView.getTag();
			// A recycled row's old avatar is cleared so it does not show while the new one loads.
			holder.avatarView.setImageBitmap(null);
		}

        avatarLoader.displayImage(holder.avatarView, user.getPhoto());

        // Without a level or level image URL the badge is cleared; otherwise LevelPicUtils tries a
        // picture for the level number, and the URL is loaded only when that returns false.
        if (user.getLevel() == null || StringUtils2.isEmpty(user.getLevel().getLevelImg())) {
            avatarLoader.clear(holder.levelIcon);
            holder.levelIcon.setImageDrawable(null);
        } else {
            boolean isLoader = LevelPicUtils.loadLevelPic(holder.levelIcon, context, user.getLevel().getLevel());
            if (!isLoader) {
                avatarLoader.displayImage(holder.levelIcon, user.getLevel().getLevelImg(), false);
            }
        }

		holder.nameView.setText(user.getNickName());
		String infoString = String.format(titleFormat, user.getCommonFriendNum());
		holder.infoView.setText(infoString);
		
        // Relations 1 and 2 pass through as care states; any other value maps to 0.
        int careState = 0;
        if(user.getRelation() == 1) {
        	careState = 1;
        } else if(user.getRelation() == 2){
        	careState = 2;
        }
        holder.careButton.setStateWithUser(careState,"",user.getNickName(), user.getUserId(), user);
		
		return convertView;
	}

}
