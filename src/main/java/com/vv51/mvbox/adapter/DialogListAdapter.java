/*
 * Lists groups with checkboxes and keeps each row's checked state in checkedStates as 1 or 0 by
 * position. notifyDataSetChanged seeds those states from each group's in-group value. In mode 0,
 * getView shows the checkbox and restores its state, and DialogCheckedListener writes user changes
 * back. Callers read the result through getCheckedStates.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vv51.mvbox.module.GroupInfo;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class DialogListAdapter extends BaseAdapter {

	private Context context;
	private List<GroupInfo> items;
	private int mode;
	/**
	 * Ten entries indexed by list position, shared with DialogCheckedListener.
	 */
	int[] checkedStates = new int[10];

	public DialogListAdapter(Context context, List<GroupInfo> items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	public int[] getCheckedStates() {
		return checkedStates;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_listview_dialog_default, null);
			holder = new DialogViewHolder(this);

			holder.nameView = (TextView) convertView.findViewById(R.id.txt_group_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkout_linkman_group);
			holder.checkBox.setButtonDrawable(ViewDrawableHelper.getDrawable(context, R.drawable.attentoin_cehckbox_stat));
			
			convertView.setTag(holder);
		} else {
			holder = (DialogViewHolder) convertView.getTag();
		}
		String title = items.get(position).getTitle();
		// Strips leading spaces only, so "  Rock" shows as "Rock".
		title = title.replaceAll("^ +", "");
		holder.nameView.setText(title);
		if (mode == 0) {
			// The new listener replaces the recycled row's old one before setChecked runs. The
			// change event setChecked triggers therefore writes to this position rather than the
			// previous row's.
			holder.checkBox.setOnCheckedChangeListener(new DialogCheckedListener(this,position));
			holder.checkBox.setVisibility(View.VISIBLE);
			if (checkedStates[position] == 1) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				// Seeds states from getInGroup before the base refresh rebinds rows from them.
				checkedStates[i] = items.get(i).getInGroup();
			}
		}
		super.notifyDataSetChanged();
	}
}
