/*
 * Lists RoomInfo entries with the room icon, name, owner, a password lock, an optional visit time
 * and online counts. The fallback icon comes from the IVVRoomConfig service, which is fetched once
 * from the application's service container. showTime is fixed at construction and toggles the
 * visit-time line. Rows are recycled through a FriendRoomHolder stored as the row's tag.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.RoomInfo;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;

import java.util.List;

import net.m618070.k70e43.R;

public class FriendRoomAdapter extends BaseAdapter {

    private Context context;
    private ExpressionManager userInfoLoader;
    private ImageViewLoader imageLoader;
    private List<RoomInfo> rooms;
    private boolean showTime = false;
    private IVVRoomConfig roomConfig;

    public FriendRoomAdapter(Context context, List<RoomInfo> rooms, boolean showTime) {
        this.context = context;
        this.showTime = showTime;
        this.rooms = rooms;
        this.imageLoader = ImageCacheConfig.getInstance().build(this.context);
        this.userInfoLoader = ExpressionManager.getInstance(this.context);
        // context.getApplicationContext() must be a VVApplication for this cast to succeed.
        this.roomConfig = ((VVApplication) context.getApplicationContext()).getServiceContainer().getService(IVVRoomConfig.class);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendRoomHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_friend_room_simple_info, null);
            holder = new FriendRoomHolder(this);
            holder.roomIcon = (ImageView) convertView.findViewById(R.id.iv_room_icon);
            holder.secretIcon = (ImageView) convertView.findViewById(R.id.iv_room_secret);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.onlineText = (TextView) convertView.findViewById(R.id.tv_room_online_num);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_room_status);
            holder.visitedTimeText = (TextView) convertView.findViewById(R.id.tv_room_visited_time);
            holder.onlineLabel = (TextView)convertView.findViewById(R.id.tv_online_count_rightdown_text);
            holder.onlineCountText = (TextView)convertView.findViewById(R.id.tv_online_count_rightdown_count);
            convertView.setTag(holder);
        } else {
            holder = (FriendRoomHolder) convertView.getTag();
        }

        // The lock drawable is reassigned on every bind. Whether it is shown is decided just
        // below.
        ViewDrawableHelper.setImageDrawable(context, holder.secretIcon, R.drawable.room_secret_logo);

        // Rooms without their own icon fall back to the configured default icon
        if (StringUtils2.isEmpty(rooms.get(position).getRoomIcon())){
            imageLoader.displayImage(holder.roomIcon, roomConfig.getRoomConfig().getDefaultRoomIcon());
        }else {
            imageLoader.displayImage(holder.roomIcon, rooms.get(position).getRoomIcon());
        }
        // Only getNeedPassword() == 1 shows the lock. Any other value hides it.
        if (rooms.get(position).getNeedPassword()==1){
            holder.secretIcon.setVisibility(View.VISIBLE);
        }else
            holder.secretIcon.setVisibility(View.GONE);

        if (showTime) {
            holder.visitedTimeText.setVisibility(View.VISIBLE);
            holder.visitedTimeText.setText(rooms.get(position).getAccessTimeByFormat());
        } else {
            holder.visitedTimeText.setVisibility(View.GONE);
        }

        userInfoLoader.show(holder.nameText, rooms.get(position).getRoomName());
        holder.onlineText.setText(context.getString(R.string.room_owner) + ":" + rooms.get(position).getNickName());
        // statusText shows only when the online count equals the maximum exactly: 50 of 50 shows
        // it and 49 of 50 hides it.
        if (rooms.get(position).getMaxUserCount() == rooms.get(position).getRoomOnlineCount()) {
            holder.statusText.setVisibility(View.VISIBLE);
        } else
            holder.statusText.setVisibility(View.GONE);
        holder.onlineLabel.setVisibility(View.VISIBLE);
        // Built as the localized label, a colon and the count. A count of 12 gives "<label>:12".
        holder.onlineLabel.setText(context.getString(R.string.how_many_person)+":"+Integer.toString(rooms.get(position).getRoomOnlineCount()));

        // The friend_room_full text shows only above 300 online, so 300 itself hides it. This
        // fixed threshold is separate from getMaxUserCount, which drives statusText.
        if (rooms.get(position).getRoomOnlineCount()>300){
            holder.onlineCountText.setVisibility(View.VISIBLE);
            holder.onlineCountText.setText(context.getString(R.string.friend_room_full));
        }else
            holder.onlineCountText.setVisibility(View.GONE);

        return convertView;
    }
}
