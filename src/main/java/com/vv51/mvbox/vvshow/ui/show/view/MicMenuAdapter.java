/*
 * Feeds MicMenuItem rows to the mic menu list, inflating rows from the owning MicMenuPopup's
 * activity and reusing them through MicMenuViewHolder.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class MicMenuAdapter extends BaseAdapter {
	final MicMenuPopup owner;
	private ArrayList<MicMenuItem> items;

	MicMenuAdapter(MicMenuPopup ref) {
		owner = ref;
	}

	/**
	 * Returns an empty string when no list is set or the position is past the end.
	 */
	private String getLabel(int position) {
		String text = "";
		if (items != null && position < getCount()) {
			text = items.get(position).label;
		}
		return text;
	}

	public void setItems(ArrayList<MicMenuItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (items != null) {
			count = items.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		if (items != null && position < getCount()) {
			obj = items.get(position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each newly inflated row gets one click listener, which reads the clicked item from the
	 * label's tag. The tag is therefore rebound on every call, because recycled rows move between
	 * positions.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MicMenuViewHolder itemHolder = null;

		if (convertView == null) {
			convertView = owner.activity.getLayoutInflater().inflate(R.layout.show_chat_putmic_menu_item,
					null);

			itemHolder = new MicMenuViewHolder(MicMenuAdapter.this);
			itemHolder.label = (TextView) convertView.findViewById(R.id.textview);
			itemHolder.label.setOnClickListener(new MicMenuItemClickListener(MicMenuAdapter.this));
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (MicMenuViewHolder) convertView.getTag();
		}

		itemHolder.label.setTag(getItem(position));
		itemHolder.label.setText(getLabel(position));

		return convertView;

	}

}
