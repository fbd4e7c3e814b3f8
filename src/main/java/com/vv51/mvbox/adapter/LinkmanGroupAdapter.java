/*
 * Lists CareGroupInfo titles and highlights one chosen row. Each row caches its title view in a
 * LinkmanGroupHolder tag. getView trims the title and picks the highlight color when the position
 * equals selectedPosition, and the normal color otherwise.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.module.CareGroupInfo;

import java.util.List;

import net.m618070.k70e43.R;

public class LinkmanGroupAdapter extends BaseAdapter{

	private Context context;
	private List<CareGroupInfo> items;
	/**
	 * -1 means no row is highlighted, because no position can equal it.
	 */
	private int selectedPosition = -1;

	public LinkmanGroupAdapter(Context context, List<CareGroupInfo> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only stores the index. The caller must call notifyDataSetChanged for the visible rows to
	 * change color.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		LinkmanGroupHolder holder = null;
		View v = convertView;
		if(v == null){
			v = View.inflate(context, R.layout.item_social_linkman_group, null);
			holder = new LinkmanGroupHolder(this);
			holder.titleText = (TextView) v.findViewById(R.id.tv_linkman_group_title);
			v.setTag(holder);
		}else {
			holder = (LinkmanGroupHolder) v.getTag();
		}
		holder.titleText.setText(items.get(position).getTitle().trim());
		if (position == selectedPosition) {
			// Both branches set the color, so a reused row never keeps an old highlight.
			holder.titleText.setTextColor(context.getResources().getColor(R.color.orange_e65048));
		}else {
			holder.titleText.setTextColor(context.getResources().getColor(R.color.gray_ffffff));
		}
		return v;
	}
}
