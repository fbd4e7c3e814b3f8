/*
 * Shows saved search history entries, and renders the last list element as a "clear all" button
 * instead of an entry. Three listener classes take this adapter as owner and use its
 * package-private historyItems, historyService, keyword, context and callback. One searches again,
 * one deletes a single entry and one clears everything. The context must be a
 * BaseFragmentActivity, because services are fetched through it in the constructor.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.TimedEntry;
import com.vv51.mvbox.society.searchfriend.HistoryHideCallback;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

public class SearchHistoryAdapter extends BaseAdapter {
    private Logger logger = new Logger(getClass().getName());
    Context context;
    /**
     * The last element stands for the clear-all row. Its name is set into the text view but that
     * view is hidden.
     */
    List<TimedEntry> historyItems = null;
    String keyword;
    /**
     * These view fields are overwritten on every getView call and point only at the most recently
     * bound row.
     */
    private ImageView timeIcon;
    private TextView historyText;
    private ImageView clearIcon;
    private Button clearAllButton;
    com.vv51.mvbox.db.SongDataService historyService;
    HistoryHideCallback callback;
    private BaseFragmentActivity activity = null;
    private LocalDataService friendService;

    public SearchHistoryAdapter(Context context, List<TimedEntry> timedEntries, String keyword, HistoryHideCallback hideCallBack) {
        this.context = context;
        this.historyItems = timedEntries;
        this.keyword = keyword;
        // Both services are looked up through the context, which must be a BaseFragmentActivity.
        this.friendService = ((BaseFragmentActivity) this.context).getService(LocalDataService.class);
        this.historyService = (com.vv51.mvbox.db.SongDataService) ((BaseFragmentActivity) this.context).getService(com.vv51.mvbox.db.SongDataService.class);
        this.callback = hideCallBack;
    }

    @Override
    public int getCount() {
        return historyItems.size();
    }

    @Override
    public Object getItem(int position) {
        return historyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is used, so every bind repeats the view lookups and sets drawables and
        // listeners again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_friend_search_history, null);
        }
        timeIcon = (ImageView) convertView.findViewById(R.id.iv_time);
        ViewDrawableHelper.setBackground(context,(View) timeIcon, R.drawable.search_time);

        historyText = (TextView) convertView.findViewById(R.id.tv_search_history);
        historyText.setText(historyItems.get(position).getName());
        historyText.setVisibility(View.VISIBLE);

        clearAllButton = (Button) convertView.findViewById(R.id.btn_search_history);
        ViewDrawableHelper.setBackground(context,clearAllButton, R.drawable.search_cancel_all_new);

        historyText.setClickable(true);
        historyText.setTag(position);
        // A new listener is created on each bind. It finds its row through the position tag set
        // just before.
        historyText.setOnClickListener(new SearchHistoryItemClickListener(this));
        clearIcon = (ImageView) convertView.findViewById(R.id.iv_search_clear_edit);
        ViewDrawableHelper.setBackground(context, (View) clearIcon, R.drawable.empty_edit_content);

        clearIcon.setClickable(true);
        clearIcon.setTag(position);
        clearIcon.setOnClickListener(new SearchHistoryClearClickListener(this));

        // The last row only shows the "clear all" button
        if (position == historyItems.size() - 1) {
            timeIcon.setVisibility(View.GONE);
            clearIcon.setVisibility(View.GONE);
            historyText.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);
            clearAllButton.setClickable(true);
            clearAllButton.setOnClickListener(new SearchHistoryClearAllClickListener(this));
        } else {
            // Restores the normal-entry visibilities so a view recycled from the clear-all row
            // shows as an entry again.
            clearAllButton.setVisibility(View.GONE);
            clearIcon.setVisibility(View.VISIBLE);
            historyText.setVisibility(View.VISIBLE);
            timeIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
