/*
 * Fills a friend list from one mixed item list, where Character items become group header rows and
 * SpaceUser items become friend rows with level badge, photo, formatted nickname, gender and auth
 * icon. Header rows are inflated anew on each call. Friend rows are recycled through a
 * FriendViewHolder in the view tag and are recognised by a view id set to the row layout's id. One
 * image loader and one nickname formatter, fetched in the constructor, serve every row.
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
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * Items mix SpaceUser friend entries with Character group headers; other kinds of item leave
 * user null and fail when bound.
 */
public class FriendListAdapter extends BaseAdapter
{
	Logger log = new Logger(this.getClass().getName());
	private List<Object> items = new ArrayList<Object>();
	private Context context;

	private com.vv51.mvbox.util.imageloader.ImageViewLoader imageLoader;
	private com.vv51.mvbox.util.imageloader.ImageCacheConfig imageManager;

	private ExpressionManager nameFormatter;

	public FriendListAdapter(Context context, List<Object> items)
	{
		this.context = context;
		this.items = items;
		imageManager = com.vv51.mvbox.util.imageloader.ImageCacheConfig.getInstance();
		// One loader is built per adapter from the shared cache config and reused for every row's
		// level icon and photo.
		imageLoader = imageManager.build(this.context);
		imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(this.context,R.drawable.default_singer));
		nameFormatter = ExpressionManager.getInstance(this.context);
	}

	@Override
	public int getCount()
	{
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		log.debug("getView");
		Object item = this.items.get(position);
		SpaceUser user = null;
		FriendViewHolder holder = null;
		Character character = null;
		if (item instanceof SpaceUser)
		{
			user = (SpaceUser) item;
		}
		else if (item instanceof Character)
		{
			character = (Character) item;
		}

		if (character != null)
		{
			// A header view is never reused. It is never given the friend-row id, so the friend
			// branch inflates a new row instead of reusing it.
			convertView = View.inflate(this.context, R.layout.item_vv_friend_list_group_header, null);

			((TextView) convertView.findViewById(R.id.txt_group_header)).setText(character.toString());
			log.debug("position:"+position+"new convertView title");
		}
		else
		{
			// The layout id doubles as a marker view id set below, so only views built by this
			// branch are reused; a recycled header view fails the check and is replaced.
			if(convertView == null || convertView.getId() != R.layout.item_vv_friend_list)
			{
				log.debug("position:"+position+"new convertView content");
				convertView = View.inflate(this.context, R.layout.item_vv_friend_list, null);

				ViewDrawableHelper.setBackground(context, convertView.findViewById(R.id.vv_friend_divline), R.drawable.shadow_online_tab_in);
				ViewDrawableHelper.setImageDrawable(context,(ImageView) convertView.findViewById(R.id.social_linkman_photo),R.drawable.default_singer);
				ViewDrawableHelper.setImageDrawable(context,(ImageView) convertView.findViewById(R.id.iv_authenticated_sign),R.drawable.authenticated_sign1);
				ViewDrawableHelper.setImageDrawable(context,(ImageView) convertView.findViewById(R.id.iv_social_gender),R.drawable.sex_type_woman);

				convertView.setId(R.layout.item_vv_friend_list);
				holder = new FriendViewHolder(this);
				holder.authenticatedSign = (ImageView) convertView.findViewById(R.id.iv_authenticated_sign);
				holder.photo = (ImageView) convertView.findViewById(R.id.social_linkman_photo);
				holder.nameText = (TextView) convertView.findViewById(R.id.social_linkman_name);
				holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_social_gender);
				holder.divider = convertView.findViewById(R.id.vv_friend_divline);
				holder.levelIcon = (ImageView) convertView.findViewById(R.id.iv_user_level_info);
				// On a freshly built row the divider is hidden when the next item is a Character
				// header, e.g. a friend at position 4 followed by a header at 5; the last item
				// skips the check.
				if(position < this.items.size()-1 && this.items.get(position+1) != null && this.items.get(position+1) instanceof Character)
				{
					holder.divider.setVisibility(View.INVISIBLE);
				}
				convertView.setTag(holder);
			}
			else
			{
				holder = (FriendViewHolder) convertView.getTag();
			}

			//加载用户等级图标
			imageLoader.cancelDisplay(holder.levelIcon);
			// The pending load is cancelled and the old badge cleared first, so a recycled row
			// cannot keep the previous user's badge. A local picture from LevelPicUtils is tried
			// before the remote levelImg URL, which is fetched only when that returns false.
			holder.levelIcon.setImageDrawable(null);
			if(user.getLevel() != null )
			{
				if(!StringUtils2.isEmpty(user.getLevel().getLevelImg()))
				{
					if (!LevelPicUtils.loadLevelPic(holder.levelIcon, context, user.getLevel().getLevel()))
					{
						imageLoader.displayImage(holder.levelIcon, user.getLevel().getLevelImg(), false);
					}
				}
			}

			if( !StringUtils2.isEmpty(user.getPhoto()))
					imageLoader.displayImage(holder.photo, user.getPhoto());
			else
			{
				// With no photo URL the view is cleared in the loader and reset to the default
				// singer image, since a recycled row may still show another user's photo.
				imageLoader.clear(holder.photo);
				ViewDrawableHelper.setImageDrawable(context,holder.photo, R.drawable.default_singer);
			}
			// The formatter gets 1.3 times the text size, cast down to an int, e.g. 20 px text
			// gives 26.
			nameFormatter.show(holder.nameText, user.getNickName(),
					(int) (holder.nameText.getTextSize()*1.3));

			// Gender is trimmed and compared ignoring case, so "M" or " m " gives the male icon
			// and any other value the female icon.
			ViewDrawableHelper.setImageDrawable(context,holder.genderIcon, user.getGender().trim().equalsIgnoreCase("M") ? R.drawable.sex_type_man
					: R.drawable.sex_type_woman);
			//加载认证信息
			user.getStats().showAuthIcon(context,holder.authenticatedSign);
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Header rows report disabled so they cannot be clicked; other rows keep the default.
		return this.items.get(position) instanceof Character ? false : super.isEnabled(position);
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}

}
