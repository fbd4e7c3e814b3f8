/*
 * Shows a list of SongBase or FormInfo items with a check mark and keeps the chosen ones in
 * selectedItems. getView binds each row from a cached EditableSongHolder, sets its check state
 * from selectedItems, and attaches a new SelectableItemClickListener. That listener changes the
 * list and calls the optional OnSelectionChangedListener. selectAll replaces the whole selection
 * and redraws.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FormInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.util.TotalNumberText;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class SelectableSongAdapter<T> extends BaseAdapter{
	
	BaseFragmentActivity activity;
	/**
	 * selectedItems is a separate list created in the constructor. Membership is tested with
	 * contains, so equals on T decides whether an item counts as selected.
	 */
	List<T> items, selectedItems;
	
	OnSelectionChangedListener selectionListener = null;
	
	public void setSelectionListener(OnSelectionChangedListener listener)
	{
		selectionListener = listener;
	}

	Logger logger = new Logger(this.getClass().getName());
	
	public SelectableSongAdapter(BaseFragmentActivity activity, List<T> items) {
		selectedItems = new ArrayList<T>();
		this.activity = activity;
		this.items = items;
	}
	
	public List<T> getItems(){
		return items;
	}
	
	/**
	 * Does not touch selectedItems and does not notify. Items from the old list stay in the
	 * selection until selectAll or a click removes them.
	 */
	public void setItems(List<T> items){
		this.items = items;
	}
	
	/**
	 * true copies every current item into the selection and false empties it. Both paths redraw,
	 * so the check icons follow the change.
	 */
	public void selectAll(boolean isSelectAll){
		logger.debug("selectAll");
		if(isSelectAll){
			this.selectedItems.clear();
			this.selectedItems.addAll(this.items);
			notifyDataSetChanged();
		} else {
			this.selectedItems.clear();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns the live list, so a caller's changes alter which rows show as checked.
	 */
	public List<T> getSelectedItems(){
		return selectedItems;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		EditableSongHolder holder = null;
		
		if(convertView == null){
			v = View.inflate(activity, R.layout.item_listview_songs_edit_recently, null);
			View checkIcon = v.findViewById(R.id.mine_edit);
			ViewDrawableHelper.setBackground(activity, checkIcon, R.drawable.mine_edit_normal_new);
			
			holder = new EditableSongHolder(this);
			holder.songNameText = (TextView) v.findViewById(R.id.tv_songname);
			holder.singerText = (TextView) v.findViewById(R.id.tv_singer);
			holder.checkIcon = (ImageView) v.findViewById(R.id.mine_edit);
			v.setTag(holder);
			
		} else {
			v = convertView;
			holder = (EditableSongHolder) v.getTag();
		}
		
		T object = items.get(position);
		String songName = "";
		String singer = "";
		// Items of any other type leave both texts empty and leave the singer view's visibility
		// unchanged.
		if(object instanceof SongBase){
			songName = ((SongBase)object).getSongName();
			singer = ((SongBase)object).getSinger();
			
			holder.singerText.setVisibility(View.VISIBLE);
		} else if (object instanceof FormInfo){
			songName =  ((FormInfo) object).getFormName();
			// For a form, the total text is set on the singer view even though that view is then
			// hidden.
			singer = TotalNumberText.formatTotalNumber(activity,((FormInfo) object).getTotal());
			
			holder.singerText.setVisibility(View.GONE);
		}
			
		holder.songNameText.setText(songName);
		holder.singerText.setText(singer);
		
		// The check state is set on every bind, because a reused holder still carries the previous
		// row's flag.
		if(selectedItems.contains(items.get(position))){
			ViewDrawableHelper.setBackground(activity, holder.checkIcon, R.drawable.mine_edit_selected_new);
			holder.selected = true;
		} else {
			ViewDrawableHelper.setBackground(activity, holder.checkIcon, R.drawable.mine_edit_normal_new);
			holder.selected = false;
		}
		
		v.setOnClickListener(new SelectableItemClickListener(this, holder, position));
		return v;
	}
}
