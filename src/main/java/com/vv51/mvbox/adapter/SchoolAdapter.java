/*
 * Shows each OptionItem's title as one row of a school list, recycling rows through a
 * SchoolViewHolder stored in the view tag.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.module.OptionItem;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SchoolAdapter extends BaseAdapter {

	private List<OptionItem> schools = new ArrayList<OptionItem>();
	private Context context = null;
	public SchoolAdapter(List<OptionItem> schools, Context context) {
		this.schools = schools;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		// A null list and an empty list both give a count of zero, so no rows are shown instead of
		// failing.
		return (this.schools == null || this.schools.size() < 1) ? 0 : this.schools.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final OptionItem schoolItem = this.schools.get(position);
		SchoolViewHolder holder = null;
		if(convertView == null)
		{
			convertView = View.inflate(this.context, R.layout.item_school, null);
			holder = new SchoolViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_school);
			convertView.setTag(holder);
		}
		else
			holder = (SchoolViewHolder) convertView.getTag();

		// Only the title is bound, so replacing it here is all a recycled row needs to show the
		// new school.
		holder.nameView.setText(schoolItem.getTitle());
		return convertView;
	}

}
