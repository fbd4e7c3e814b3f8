/*
 * Feeds chat messages from a RoomEventHandler into a list view, using two row layouts: a plain
 * text row and a gift row that also has an image. Each newly inflated row's text view gets a link
 * movement method, a message-event listener and a touch listener. The touch listener stores the
 * screen point of the latest press in touchX and touchY, and the message listener passes that
 * point, the user id and the data to the item-click listener. Each row is filled by giving the
 * message and the row's views to the source's formatter.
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

public class ChatListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private RoomEventHandler dataSource = null;
    ItemClickListener eventHandler = null;

    /**
     * Screen coordinates of the last press on any row's text, shared by all rows.
     * ChatTouchPositionListener writes them and ChatMessageClickListener reads them; both stay 0
     * until the first press.
     */
    int touchX = 0;
    int touchY = 0;

    /**
     * Has to cover every value getItemViewType returns, which is TYPE_TEXT or TYPE_GIFT, so the
     * list view keeps a separate recycling pool for each layout.
     */
    private static int VIEW_TYPE_COUNT = 2;

    private static int TYPE_TEXT = 0;
    private static int TYPE_GIFT = 1;

    public ChatListAdapter(LayoutInflater inflater, ItemClickListener listener) {
        this.inflater = inflater;
        this.eventHandler = listener;
    }

    /**
     * Passes the row's image view to the formatter inside an ImageHolder; for text rows iv is
     * null. dataSource must already be set, and that holds here because getView only runs when
     * getCount is above zero. With no formatter or no message the row is left blank.
     */
    private void bindMessage(TextView tv, ImageView iv, BaseChatMessage m) {

        ChatMsgFormatter formatter = dataSource.getSource();

        if (formatter == null || m == null) {
            tv.setText("");
            return;
        }
        ImageHolder imageHolder = new ImageHolder();

        imageHolder.imageView = iv;

        // Cleared before rendering so a recycled row does not keep the previous message's text.
        tv.setText("");
        formatter.renderMessage(tv, m, imageHolder);
    }

    public void setDataSource(RoomEventHandler source) {
        this.dataSource = source;
    }

    @Override
    public int getCount() {

        // Without a source the list is empty.
        return dataSource == null ? 0 : dataSource.getMessages().size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null, which bindMessage shows as an empty row.
        if (dataSource != null && position < dataSource.getMessages().size()) {
            return dataSource.getMessages().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        if (dataSource != null && position < dataSource.getMessages().size()) {
            BaseChatMessage m = (BaseChatMessage) dataSource.getMessages().get(position);
            // message type 3 is shown with the gift layout
            if (m != null && m.getMessageType() == 3) {
                return TYPE_GIFT;
            }
        }
        return TYPE_TEXT;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatListHolder holder = null;

        // The type only picks the layout when a row is inflated. A recycled convertView already
        // has the matching layout because the list view recycles rows per type.
        int type = getItemViewType(position);


        if (convertView == null) {

            holder = new ChatListHolder(this);
            if (type == TYPE_TEXT) {
                convertView = inflater.inflate(R.layout.show_chat_listitem, null);
                holder.textView = (ShowMsgTextView) convertView.findViewById(R.id.chatText);
            } else {
                convertView = inflater.inflate(R.layout.show_chat_listitem_gift, null);
                holder.textView = (ShowMsgTextView) convertView.findViewById(R.id.chatText);
                holder.giftImage = (ImageView) convertView.findViewById(R.id.giftImage);
            }

            // Lets link spans in the rendered text react to taps.
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());

            holder.textView.setmMsgEventListener(new ChatMessageClickListener(this));

            // The touch listener returns false, so it only records the point and the link handling
            // still gets the tap.
            holder.textView.setOnTouchListener(new ChatTouchPositionListener(this));


            // The holder is stored on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);

        } else {
            holder = (ChatListHolder) convertView.getTag();
        }

        BaseChatMessage now = (BaseChatMessage) getItem(position);

        // giftImage stays null for rows inflated from the text layout.
        bindMessage(holder.textView, holder.giftImage, now);

        return convertView;
    }

}
