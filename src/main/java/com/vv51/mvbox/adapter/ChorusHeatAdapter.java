/*
 * Feeds a list view with one row per WorkInfo, showing the author's photo, nickname, gender icon,
 * play count, heat number and an optional description. getView inflates a row once, keeps its
 * child views in a ChorusHeatHolder stored as the row's tag, and on each call rebinds every one of
 * those views from the current item, so a recycled row shows nothing of its previous item. The
 * photo view carries its WorkInfo as a tag and shares one ChorusHeatClickListener, which reads
 * that tag to open the author's personal space. The item list is kept as passed in, must be
 * non-null and may hold only WorkInfo objects, because getView casts each element.
 */
package com.vv51.mvbox.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class ChorusHeatAdapter extends BaseAdapter{
	
	Logger log = new Logger(getClass().getName());
	/**
	 * Package-visible so ChorusHeatClickListener can start the personal space screen from this
	 * activity.
	 */
	BaseFragmentActivity activity;
	
	private ImageViewLoader imageLoader;
	/**
	 * A single listener serves every row; it tells rows apart by the WorkInfo tag on the clicked
	 * view, not by position.
	 */
	View.OnClickListener clickListener = new ChorusHeatClickListener(this);
	private List  items;
	
	public ChorusHeatAdapter(final BaseFragmentActivity activity,List items){
		this.activity= activity;
		this.items = items;
		imageLoader = ImageCacheConfig.getInstance().build(this.activity);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChorusHeatHolder holder ;
		if(convertView == null){
			holder = new ChorusHeatHolder(this);
			// Inflated without a parent; the list view attaches and sizes the row itself.
			convertView = View.inflate(activity, R.layout.item_listview_chorus_heat, null);
			
			holder.userPhoto = (ImageView) convertView.findViewById(R.id.iv_user_photo);
			
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
			
			holder.nickname = (TextView) convertView.findViewById(R.id.tv_my_nickname);
			
			holder.auditionNumber = (TextView) convertView.findViewById(R.id.tv_audition_number);
			
			holder.heat = (TextView) convertView.findViewById(R.id.tv_heat);
			
			holder.workComment = (TextView) convertView.findViewById(R.id.tv_work_comment);
			// Applied only when the row is created, because this background is the same for every
			// item.
			ViewDrawableHelper.setBackground(activity, holder.workComment, R.drawable.chorus_work_comment_description);
			
			Drawable auditionDrawable = ViewDrawableHelper.getDrawable(activity, R.drawable.my_space_works_headicon);
			if(auditionDrawable != null){
				// setCompoundDrawables draws with the drawable's current bounds, so they are set
				// to its minimum size first; unbounded drawables would not show.
				auditionDrawable.setBounds(0, 0, auditionDrawable.getMinimumWidth(), auditionDrawable.getMinimumHeight());
				holder.auditionNumber.setCompoundDrawables(auditionDrawable, null, null, null);
			}
			
			Drawable heatDrawable = ViewDrawableHelper.getDrawable(activity, R.drawable.heat);
			if(heatDrawable != null){
				heatDrawable.setBounds(0, 0, heatDrawable.getMinimumWidth(), heatDrawable.getMinimumHeight());
				holder.heat.setCompoundDrawables(heatDrawable, null, null, null);
			}
			convertView.setTag(holder);
		}else{
			holder = (ChorusHeatHolder) convertView.getTag();
		}
		// Fails with a ClassCastException if the list holds anything other than WorkInfo.
		WorkInfo workInfo =  (WorkInfo) items.get(position);
		
		log.debug("nickName ---> " + workInfo.getNickName());
		ExpressionManager.getInstance(activity).show(holder.nickname, workInfo.getNickName());
		
		holder.auditionNumber.setText(String.valueOf(workInfo.getPlayTimes()));
		
		holder.heat.setText(String.valueOf(workInfo.getHotNum()));
		
		String userPhoto = workInfo.getUserPhoto();
		log.debug("userPhoto url ---> " + userPhoto);
		if(!StringUtils2.isEmpty(userPhoto)){
			imageLoader.displayImage(holder.userPhoto, workInfo.getUserPhoto());
		}else{
			// With no photo URL the view is cleared in the loader and given the default head
			// image, so a recycled row never keeps the previous author's photo.
			imageLoader.clear(holder.userPhoto);
			ViewDrawableHelper.setImageDrawable(activity, holder.userPhoto, R.drawable.login_head_new);
		}
		
		String gender =  workInfo.getGender();
		// Gender rules: null or empty shows the man icon, as do "M" and the localized man string;
		// any other value, e.g. "F", shows the woman icon.
		if(gender == null || gender.length() <=0){
			ViewDrawableHelper.setImageDrawable(activity, holder.sexIcon, R.drawable.sex_type_man);
		}else{
			if(gender.equals("M") || activity.getString(R.string.man).equals(gender)){
				ViewDrawableHelper.setImageDrawable(activity, holder.sexIcon, R.drawable.sex_type_man);
			}else{
				ViewDrawableHelper.setImageDrawable(activity, holder.sexIcon, R.drawable.sex_type_woman);
			}
		}
		
		String description = workInfo.getDescription();
		log.debug("description ---> " + description);
		// A null or empty description hides the bubble with GONE so it takes no space; it is made
		// visible again for items that have one.
		if(description == null || description.length() <= 0){
			holder.workComment.setVisibility(View.GONE);
		}else{
			holder.workComment.setVisibility(View.VISIBLE);
			ExpressionManager.getInstance(activity).show(holder.workComment, description);
		}
		
		// The tag is reset on every bind because a recycled row may now show a different work.
		holder.userPhoto.setTag(workInfo);
		holder.userPhoto.setOnClickListener(clickListener);
		
		return convertView;
	}

}
