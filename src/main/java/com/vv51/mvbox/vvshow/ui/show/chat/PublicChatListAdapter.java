/*
 * Adapts the message list held by a RoomEventHandler to a ListView with two row layouts.
 * getItemViewType picks the layout from each message's type code. getView inflates a row once per
 * recycled view, wires text-click and touch listeners, and caches the views in a ChatItemHolder
 * tag. bindMessage then hands the message to the handler's ChatMsgFormatter. setData must be
 * called before rows can appear; until then the count is zero.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.vvshow.ui.show.audience.ItemClickListener;
import com.vv51.mvbox.vvshow.ui.show.chat.model.ImageHolder;
import com.vv51.mvbox.vvshow.ui.show.chat.model.BaseChatMessage;
import com.vv51.mvbox.vvshow.ui.show.view.ShowMsgTextView;

import net.m618070.k70e43.R;

/**
 * Chat list adapter with two row layouts: plain text, and gift rows that also carry an image.
 */
public class PublicChatListAdapter extends BaseAdapter {
    /**
     * Must equal the number of distinct values getItemViewType can return, or recycled views may
     * mix layouts.
     */
    private static int viewTypeCount = 2;
    /**
     * These are the two values getItemViewType returns, and together they give the count of 2.
     */
    private static int TYPE_NORMAL = 0;
    private static int TYPE_GIFT = 1;

    private LayoutInflater inflater = null;
    /**
     * Set through setData; while null, getCount, getItem and getItemViewType all fall back to
     * empty results.
     */
    private RoomEventHandler chatData = null;
    ItemClickListener listener = null;
    int startIndex = 0;
    int endIndex = 0;

    public PublicChatListAdapter(LayoutInflater inflater, ItemClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Clears the text before rendering, so a recycled row never keeps the text of its previous
     * message.
     */
    private void bindMessage(TextView textView, ImageView imageView, BaseChatMessage msg) {
        // getView only runs for positions below getCount, and getCount is zero while chatData is
        // null, so chatData is set by the time this line runs.
        ChatMsgFormatter source = chatData.getSource();
        // With no formatter or no message, the row is left empty instead of failing.
        if (source == null || msg == null) {
            textView.setText("");
        } else {
            // A fresh ImageHolder is made on every bind. For plain-text rows its imageView is
            // null, because only the gift layout fills holder.imageView.
            ImageHolder holder = new ImageHolder();
            holder.imageView = imageView;
            textView.setText("");
            source.renderMessage(textView, msg, holder);
        }
    }

    public void setData(RoomEventHandler chatData) {
        this.chatData = chatData;
    }

    @Override
    public int getCount() {
        // The count is read live from the handler's list on each call, so it reflects messages
        // added since the last notify.
        return chatData == null ? 0 : chatData.getMessages().size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing, because the list can shrink
        // between layout passes.
        if (chatData == null || position >= chatData.getMessages().size()) {
            return null;
        }

        return chatData.getMessages().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when messages are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows default to the plain layout, so a null message or an out-of-range position still
        // gets a valid type.
        int type = TYPE_NORMAL;
        if (chatData != null && position < chatData.getMessages().size()) {
            BaseChatMessage msg = (BaseChatMessage) chatData.getMessages().get(position);
            // message type 3 is shown with the gift layout
            if (msg != null && msg.getMessageType() == 3) {
                type = TYPE_GIFT;
            }
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled only within the same view type, so the tag always matches the layout
        // that was inflated.
        int type = getItemViewType(position);
        // For example, a message with type 3 at position 5 gets TYPE_GIFT. A gift row is inflated
        // with both chatText and giftImage, and only gift rows are recycled into it.
        ChatItemHolder holder;
        if (convertView == null) {
            holder = new ChatItemHolder(this);
            View itemView;
            if (type == TYPE_NORMAL) {
                // A null parent means layout params from the XML root are not applied.
                itemView = inflater.inflate(R.layout.show_chat_listitem, null);
                holder.textView = (ShowMsgTextView) itemView.findViewById(R.id.chatText);
            } else {
                itemView = inflater.inflate(R.layout.show_chat_listitem_gift, null);
                holder.textView = (ShowMsgTextView) itemView.findViewById(R.id.chatText);
                holder.imageView = (ImageView) itemView.findViewById(R.id.giftImage);
            }

            // LinkMovementMethod is needed for clickable spans in the message text to respond to
            // taps.
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Both listeners receive this adapter, so they can reach its listener field and its
            // data.
            holder.textView.setmMsgEventListener(new MsgEventListener(this));
            holder.textView.setOnTouchListener(new RoomTouchPositionListener(this));

            itemView.setTag(holder);

            convertView = itemView;
        } else {
            // The tag was set when this view was inflated, so a recycled view brings back its own
            // text and image views without calling findViewById again.
            holder = (ChatItemHolder) convertView.getTag();
        }

        // getItem can return null, and bindMessage then leaves the row's text empty.
        BaseChatMessage msg = (BaseChatMessage)getItem(position);
        bindMessage(holder.textView, holder.imageView, msg);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

}
