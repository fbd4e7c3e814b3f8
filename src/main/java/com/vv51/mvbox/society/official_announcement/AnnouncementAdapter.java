package com.vv51.mvbox.society.official_announcement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.ChatMessage;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;

import java.util.List;

import net.m618070.k70e43.R;

/**
 * List adapter that shows the newest message first and flags the first unreadCount rows as unread.
 */
public class AnnouncementAdapter extends BaseAdapter {

    private final Context context;
    private List<ChatMessage> items;
    private int unreadCount;

    public AnnouncementAdapter(Context context) {
        this.context = context;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The list is held by reference, so additions made by the presenter show up after
     * notifyDataSetChanged.
     */
    public void setItems(List<ChatMessage> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Throws if setItems has not been called yet.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = View.inflate(context, R.layout.item_society_official_ann_adapter, null);

            ViewDrawableHelper.setBackground(context, view.findViewById(R.id.iv_tab_item_hot), R.drawable.show_official_ann_dot);
            ViewDrawableHelper.setBackground(context, view.findViewById(R.id.iv_social_chat_arrow), R.drawable.arrow_new);

            holder = new ViewHolder();
            holder.timeView = (TextView) view.findViewById(R.id.tv_social_chat_time);
            holder.contentView = (TextView) view.findViewById(R.id.tv_social_chat_lastcontent);
            holder.titleView = (TextView) view.findViewById(R.id.tv_social_chat_nickname);
            holder.arrowView = (ImageView) view.findViewById(R.id.iv_social_chat_arrow);
            holder.hotView = (ImageView) view.findViewById(R.id.iv_tab_item_hot);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // the list is displayed in reverse order
        int lastIndex = items.size() - 1;
        ChatMessage chatMessage = items.get(lastIndex - i);

        // Parsed JSON is cached on the message as extra data, so the rich text is parsed only once
        // per message.
        JSONObject result = (JSONObject) chatMessage.getExtraData();
        if (result == null) {
            result = ResultHelper.getInstance(context).parseJson(chatMessage.getRichText());
            chatMessage.setExtraData(result);
        }

        if (result != null) {
            holder.contentView.setText(result.getString("content"));
            // Drops the first five characters of the formatted timestamp before display.
            holder.timeView.setText(DateTimeUtil.formatDateTime(chatMessage.getCreatedTime()).substring(5));

            String title = result.getString("title");
            if (StringUtils2.isEmpty(title)) {
                holder.titleView.setText(context.getString(R.string.social_chat_official_ann_title));
            } else {
                holder.titleView.setText(title);
            }

            // Assumes "url" is present; a missing key gives null here and the call throws.
            if (!result.getString("url").isEmpty()) {
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                holder.arrowView.setVisibility(View.INVISIBLE);
            }
        }

        // Rows are newest first, so rows below unreadCount are the unread newest messages.
        if (i < unreadCount) {
            holder.hotView.setVisibility(View.VISIBLE);
        } else {
            holder.hotView.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
