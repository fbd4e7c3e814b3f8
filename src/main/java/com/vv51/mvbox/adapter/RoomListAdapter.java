/*
 * Shows a list of rooms, each row with an icon, a lock icon for password rooms, a name, an online
 * count, a full-room label and, when enabled, the last visit time. Rows are inflated once and
 * reused through a RoomItemHolder kept in the view's tag. Icons load through an ImageViewLoader
 * built from ImageCacheConfig, and names are drawn by ExpressionManager. The default icon comes
 * from IVVRoomConfig, fetched from the application's service container. Each optional view has its
 * visibility set both ways on every bind, so a reused row keeps nothing from an earlier room.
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

/**
 * 房间信息的组件
 */
public class RoomListAdapter extends BaseAdapter {

    private boolean showVisitedTime = false;
    private List<RoomInfo> rooms;
    private Context context;
    private ImageViewLoader imageLoader;
    private ExpressionManager expressionManager;

    private IVVRoomConfig roomConfig;

    public RoomListAdapter(Context context, List<RoomInfo> rooms, boolean showVisitedTime) {
        this.context = context;
        this.showVisitedTime = showVisitedTime;
        this.rooms = rooms;

        imageLoader = ImageCacheConfig.getInstance().build(this.context);

        expressionManager = ExpressionManager.getInstance(this.context);

        // The application context must be a VVApplication for this cast to hold.
        roomConfig = (IVVRoomConfig) ((VVApplication) context.getApplicationContext()).getServiceContainer()
                .getService(IVVRoomConfig.class);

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

        RoomItemHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_room_simple_info, null);

            holder = new RoomItemHolder(this);

            holder.roomIcon = (ImageView) convertView.findViewById(R.id.iv_room_icon);
            holder.secretIcon = (ImageView) convertView.findViewById(R.id.iv_room_secret);
            holder.roomNameView = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.onlineCountView = (TextView) convertView.findViewById(R.id.tv_room_online_num);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_room_status);
            holder.visitedTimeView = (TextView) convertView.findViewById(R.id.tv_room_visited_time);

            // The lock drawable is set once, at inflation; later binds only toggle its visibility.
            ViewDrawableHelper.setImageDrawable(context, holder.secretIcon, R.drawable.room_secret_logo);

            convertView.setTag(holder);
        } else {
            holder = (RoomItemHolder) convertView.getTag();
        }

        // A room with an empty icon string gets the configured default icon, so a reused row never
        // shows another room's picture.
        if (StringUtils2.isEmpty(rooms.get(position).getRoomIcon())) {
            imageLoader.displayImage(holder.roomIcon, roomConfig.getRoomConfig().getDefaultRoomIcon());
        } else {
            imageLoader.displayImage(holder.roomIcon, rooms.get(position).getRoomIcon());
        }

        // Only a value of exactly 1 shows the lock icon; any other value hides it.
        if (rooms.get(position).getNeedPassword() == 1) {
            holder.secretIcon.setVisibility(View.VISIBLE);
        } else {
            holder.secretIcon.setVisibility(View.GONE);
        }

        // When showVisitedTime is false, the time view is hidden and its old text is left
        // unchanged.
        if (showVisitedTime) {
            holder.visitedTimeView.setVisibility(View.VISIBLE);
            holder.visitedTimeView.setText(rooms.get(position).getAccessTimeByFormat());
        } else {
            holder.visitedTimeView.setVisibility(View.GONE);
        }

        expressionManager.show(holder.roomNameView, rooms.get(position).getRoomName());

        // The online count is filled into the room_online_count format string.
        holder.onlineCountView.setText(String.format(context.getString(R.string.room_online_count),
                rooms.get(position).getRoomOnlineCount()));

        // The status label shows only when the online count equals the maximum exactly: 50 of 50
        // shows it, 49 of 50 hides it.
        if (rooms.get(position).getMaxUserCount() == rooms.get(position).getRoomOnlineCount()) {
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
