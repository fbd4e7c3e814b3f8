/*
 * Renders SpaceUser rows. Images load through one loader built from ImageCacheConfig, and
 * nicknames are drawn through ExpressionManager. Each row's views are cached in a
 * LinkmanPersonHolder tag, which also records the position last bound, so a reused row can reset
 * its photo before the new one is shown. The filterFollowed and filterFans flags are set at
 * construction and narrow which relation codes reach the CareButton.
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
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.LevelPicUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * Binds SpaceUser rows: avatar, nickname, gender, level badge, auth sign and a follow button
 * whose state depends on the two filter flags.
 */
public class LinkmanPersonAdapter extends BaseAdapter{

	private List<SpaceUser> persons;
	private Context context;
	private ImageViewLoader imageLoader;
	private ImageCacheConfig imageManager;
	private ExpressionManager nameRenderer;
	private boolean filterFollowed = false;
	private boolean filterFans = false;
	
	/**
	 * Builds one image loader shared by all rows, with the login head drawable as its default.
	 */
	public LinkmanPersonAdapter(Context context,
			List<SpaceUser> persons, boolean filterFollowed, boolean filterFans) {
		this.context = context;
		this.persons = persons;
		this.filterFollowed = filterFollowed;
		this.filterFans = filterFans;
		imageManager = ImageCacheConfig.getInstance();

		imageLoader = imageManager.build(context);
		imageLoader.setDefaultDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.login_head_new));

		nameRenderer = ExpressionManager.getInstance(context);
	}

	Logger logger = new Logger(this.getClass().getName());
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked to read from it.
		return persons == null ? 0 : persons.size();
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		LinkmanPersonHolder holder = null;
		View v = convertView;
		SpaceUser person = persons.get(position);

		if(v == null){
			v = View.inflate(context, R.layout.item_society_linkman_person, null);
			holder = new LinkmanPersonHolder(this);
			
			holder.signIcon = (ImageView)v.findViewById(R.id.iv_authenticated_sign);
			// Placeholder icon set once when the row is inflated; showAuthIcon is applied to this
			// view on every bind.
			ViewDrawableHelper.setImageDrawable(context, holder.signIcon, R.drawable.authenticated_sign1);
			
			holder.photo = (ImageView) v.findViewById(R.id.social_linkman_photo);
			
			holder.nameText = (TextView) v.findViewById(R.id.social_linkman_name);
			
			holder.genderIcon = (ImageView) v.findViewById(R.id.iv_social_gender);
			// Placeholder only; every bind below replaces it with the icon for the user's gender.
			ViewDrawableHelper.setImageDrawable(context, holder.genderIcon, R.drawable.sex_type_woman);
			
			holder.careButton = (CareButton) v.findViewById(R.id.bt_attention);
			holder.divider = v.findViewById(R.id.view1);
			
			holder.levelIcon = (ImageView) v.findViewById(R.id.iv_user_level_info);
			holder.position = position;
			v.setTag(holder);
		}else{
			holder = (LinkmanPersonHolder) v.getTag();
			// When a reused row moves to a different position, its photo is reset to the default
			// singer image, so the previous user's photo is not left on it.
			if(position != holder.position){
				ViewDrawableHelper.setImageDrawable(context, holder.photo, R.drawable.default_singer);
				holder.position = position;
			}
		}
		
		// The level icon is cleared first, so a reused row shows no badge when the user has no
		// level or no level image. LevelPicUtils is tried first, and the remote level image is
		// loaded only when that call returns false.
		imageLoader.clear(holder.levelIcon);
		holder.levelIcon.setImageDrawable(null);
		if (person.getLevel() != null) {
			if (!StringUtils2.isEmpty(person.getLevel().getLevelImg())) {
				if(!LevelPicUtils.loadLevelPic(holder.levelIcon, context, person.getLevel().getLevel()))
					imageLoader.displayImage(holder.levelIcon, person.getLevel().getLevelImg(), false);
			}
		}
		
		if(!StringUtils2.isEmpty(person.getPhoto())) {
			imageLoader.displayImage(holder.photo ,person.getPhoto());
		} else {
			imageLoader.clear(holder.photo);
			ViewDrawableHelper.setImageDrawable(context, holder.photo, R.drawable.default_singer);
		}

		// The emoji size is the text size times 1.3, cut to an int; a 20px font gives 26.
		nameRenderer.show(holder.nameText, person.getNickName(), (int) (holder.nameText.getTextSize() * 1.3) );
		// getGender must not return null, because the value is trimmed before the male test.
		ViewDrawableHelper.setImageDrawable(context,holder.genderIcon, GenderUtils.isMale(person.getGender().trim()) ? R.drawable.sex_type_man : R.drawable.sex_type_woman);
		
		int careType;
		// With both filters on, relation 2 is kept and any other value becomes 0. Otherwise 1 and
		// 2 are kept and anything else becomes 0. For example, relation 1 gives 0 when both
		// filters are set, and 1 when they are not.
		if(filterFollowed && filterFans){
			careType = person.getRelation() == 2 ? 2 : 0;
		} else {
			careType = person.getRelation() == 1 ? 1 : (person.getRelation() == 2 ? 2 : 0) ;
		}
		holder.careButton.setStateWithUser(careType, "", person.getNickName(), person.getUserId(), person );

		person.getStats().showAuthIcon(context, holder.signIcon);
		holder.divider.setVisibility(View.VISIBLE);
		return v;
	}
}
