/*
 * Adapter over a fixed list of ready-made views: each position returns its own view from the list,
 * the recycled convertView is ignored, and the item id is the position itself.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ViewListAdapter extends BaseAdapter {
	
	private Context context;
	private List<View> views;
	
	public ViewListAdapter(Context context, List<View> views) { 
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return views.get(position);
	}

}
