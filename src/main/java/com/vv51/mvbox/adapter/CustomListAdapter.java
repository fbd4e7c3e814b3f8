/*
 * Shows a list of FormInfo entries as rows, each with a name, an optional count line and a cover
 * image. getView inflates a row once, caches its views in a CustomListHolder stored as the view
 * tag, and rebinds that holder for the current position whenever a row is reused. The showCount
 * flag is fixed at construction and decides whether the count line is filled or hidden.
 */
package com.vv51.mvbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class CustomListAdapter extends BaseAdapter {

	Logger logger = new Logger(this.getClass().getName());
	List<FormInfo> items = null;

	private Activity activity = null;
	private boolean showCount;
	
	public CustomListAdapter(Activity activity, List<FormInfo> items, boolean showCount) {
		this.items = items;
		this.activity = activity;
		this.showCount = showCount;
	}

	@Override
	public int getCount() {
		logger.debug("getCount size" + items.size());
		// The items list must not be null, since size() is called on it with no check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		FormInfo formInfo =  items.get(position);
		
		if (v == null) {
			v = View.inflate(activity, R.layout.item_listview_customlist, null);
			
			CustomListHolder holder = new CustomListHolder(this);
			holder.nameText = (TextView) v.findViewById(R.id.tv_songform_name);
			holder.songCountText = (TextView) v.findViewById(R.id.tv_songform_song_count);
			holder.coverImage = (ImageView) v.findViewById(R.id.iv_songform_head);
			v.setTag(holder);
		
		}
		
		// The holder is read back after the inflate branch, so new and reused rows go through the
		// same binding steps.
		CustomListHolder holder = (CustomListHolder) v.getTag();
		holder.nameText.setText(formInfo.getFormName());
		if(showCount){
			// The format string gets the form's total as its only argument.
			holder.songCountText.setText(String.format(activity.getString(R.string.format_my_total_number),formInfo.getTotal()));
		} else {
			holder.songCountText.setVisibility(View.GONE);
		}
		// A cover bitmap on the FormInfo is shown when present; otherwise the default disc
		// drawable is used.
		if(formInfo.getCover()!=null){
			holder.coverImage.setImageBitmap(formInfo.getCover());
		}else{
			ViewDrawableHelper.setImageDrawable(activity, holder.coverImage, R.drawable.default_cd);
		}
		
		return v;
	}
}
