/*
 * Shows search history as a header row, one row per entry and a closing clear-all row, all drawn
 * from one layout with parts shown or hidden per row. setHistory replaces the list; getCount adds
 * the two extra rows; getView turns a row index into entry index minus one. One click listener
 * serves the header, the clear-all button and each entry's clear icon, and that icon carries its
 * TimedEntry as tag.
 */
package com.vv51.mvbox.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionContext;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.musicbox.search.SearchHistoryHolder;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * 搜索历史adapter类
 * 
 *
 */
public class SongSearchHistoryAdapter extends BaseAdapter
{
	Logger log = new Logger(getClass().getName());
	List<TimedEntry> history = null;
	/**
	 * It is overwritten on every getView call, so it only refers to the row bound last.
	 */
	private SearchHistoryHolder currentHolder = null;
	ActionContext owner = null;
	BaseFragmentActivity activity = null;
	StatsReporter statistics = null;
	/**
	 * It is built once with the adapter, so every row shares the same listener instance.
	 */
	private View.OnClickListener clickListener = new SearchHistoryClickListener(SongSearchHistoryAdapter.this);

	public SongSearchHistoryAdapter(ActionContext actionContext)
	{
		owner = actionContext;
		activity = owner.getActivity();
		// The owner must return an activity at construction, since getService is called on it at
		// once.
		statistics = activity.getService(StatsReporter.class);
	}

	public void setHistory(List<TimedEntry> history)
	{
		this.history = history;
		// Refreshes the list at once, unlike the setters in the other adapters.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// An empty or null history shows nothing at all; otherwise two extra rows, for example 3
		// entries give 5 rows.
		return (history == null || history.size() == 0) ? 0 : history.size() + 2;
	}

	@Override
	public Object getItem(int index)
	{
		// Row indexes are offset by one for the header; index 0 and the last row are out of the
		// list's range here.
		return (history == null) ? null : history.get(index-1);
	}

	@Override
	public long getItemId(int index)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent)
	{
		// Backgrounds are set only when a row is first inflated; recycled rows keep the ones they
		// already have.
		if (convertView == null) {
		convertView = View.inflate(activity, R.layout.item_search_history, null);
		ViewDrawableHelper.setBackground(activity, 
									     convertView.findViewById(R.id.iv_time),
									     R.drawable.search_time);
		ViewDrawableHelper.setBackground(activity, 
									     convertView.findViewById(R.id.iv_search_clear_edit),
									     R.drawable.empty_edit_content);
		ViewDrawableHelper.setBackground(activity, 
									     convertView.findViewById(R.id.btn_search_history),									     
									     R.drawable.search_cancel_all_new);
		
		// The holder is stored as the view tag at the end of getView, for new and recycled rows
		// alike.
		currentHolder = new SearchHistoryHolder(owner);
		currentHolder.bindViews(convertView);
		}
		else {
			// A recycled view must carry a SearchHistoryHolder tag; views this adapter created
			// always get one at the end of getView.
			currentHolder = (SearchHistoryHolder) convertView.getTag();
		}
		// Each branch sets the visibility of every part, because a recycled view may have shown a
		// different row type.
		if (index == 0) {
		//标题
        currentHolder.historyLayout.setVisibility(View.GONE);
        currentHolder.headView.setVisibility(View.VISIBLE);
        currentHolder.headView.setOnClickListener(clickListener);
        } else if (index == history.size() + 1) {
		//清除
        currentHolder.headView.setVisibility(View.GONE);
        currentHolder.historyLayout.setVisibility(View.VISIBLE);            
        currentHolder.historyButton.setVisibility(View.VISIBLE);
        currentHolder.historyText.setVisibility(View.GONE);
        currentHolder.timeIcon.setVisibility(View.GONE);
        currentHolder.clearIcon.setVisibility(View.GONE);
        currentHolder.historyButton.setOnClickListener(clickListener);
        } else {
		//正常搜索历史
        currentHolder.headView.setVisibility(View.GONE);
        currentHolder.historyLayout.setVisibility(View.VISIBLE);
        currentHolder.historyText.setVisibility(View.VISIBLE);
        currentHolder.timeIcon.setVisibility(View.VISIBLE);
        currentHolder.clearIcon.setVisibility(View.VISIBLE);
        // Row index minus one gives the entry: row 1 shows entry 0, and row 3 shows entry 2.
        currentHolder.historyText.setText(history.get(index - 1).getName());
        currentHolder.clearIcon.setOnClickListener(clickListener);
        // The entry goes on the clear icon, so a tap on that icon can be traced back to this
        // entry.
        currentHolder.clearIcon.setTag(history.get(index - 1));
        currentHolder.historyButton.setVisibility(View.GONE);
		}
		convertView.setTag(currentHolder);
		return convertView;
	}
}
