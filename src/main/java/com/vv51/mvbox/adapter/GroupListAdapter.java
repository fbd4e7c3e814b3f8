/*
 * Lists care groups with their member counts and highlights one selected row. getView builds or
 * reuses a row with a GroupViewHolder, shows the title without leading spaces and the count in
 * parentheses, and hides the checkbox. It colors the title red for selectedPosition and white
 * otherwise. setSelectedPosition only stores the index, so the new highlight appears once rows are
 * rebound.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.module.CareGroupInfo;

import java.util.List;

import net.m618070.k70e43.R;

public class GroupListAdapter extends BaseAdapter
{

	private Context context;
	private List<CareGroupInfo> groups;
	private int selectedPosition;
	/**
	 * Ten entries indexed by list position, written by GroupCheckedListener.
	 */
	int[] checkedStates = new int[10];

	public GroupListAdapter(Context context, List<CareGroupInfo> items, int selectedPosition)
	{
		this.context = context;
		this.groups = items;
		this.selectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
	}

	@Override
	public int getCount()
	{
		return groups.size();
	}

	@Override
	public Object getItem(int position)
	{
		return groups.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_listview_popview, null);
			holder = new GroupViewHolder(this);

			holder.groupName = (TextView) convertView.findViewById(R.id.txt_group_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkout_linkman_group);
			holder.countView = (TextView) convertView.findViewById(R.id.tv_group_number_count);
			holder.listLayout = (LinearLayout)convertView.findViewById(R.id.ll_listview_songlist);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		String title = groups.get(position).getTitle();
		// Strips leading spaces only, so "  Family" shows as "Family".
		title = title.replaceAll("^ +", "");
		holder.groupName.setText(title);
		holder.checkBox.setVisibility(View.GONE);
		holder.countView.setVisibility(View.VISIBLE);
		// A group with a count of 5 shows "(5)".
		holder.countView.setText("("+groups.get(position).getCount()+")");
		holder.checkBox.setOnCheckedChangeListener(new GroupCheckedListener(this,position));
		// Checked on every bind, so a recycled row has its color reset whichever color it showed
		// before.
		if (selectedPosition == position) {
			holder.groupName.setTextColor(context.getResources().getColor(R.color.red_e65048));
		} else {
			holder.groupName.setTextColor(context.getResources().getColor(R.color.gray_ffffff));
		}
		return convertView;
	}
}
