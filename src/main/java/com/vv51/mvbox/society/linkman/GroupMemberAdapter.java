/*
 * Adapts a list of SpaceUser members into cells headed by fixed action cells: position 0 adds,
 * position 1 deletes when members exist, members follow from position 2, and a trailing more cell
 * appears while the member count is below maxCount. getItem returns an Integer drawable id for
 * action cells and the SpaceUser otherwise, and getView tells them apart by that type. Member
 * photos load through ImageViewLoader, whose GroupMemberImageCallback sets them as the icon
 * background. manageMode shows a delete badge on each member cell.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.List;

import net.m618070.k70e43.R;

public class GroupMemberAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so changes made to the caller's list appear after notifyDataSetChanged.
     */
    private List<SpaceUser> groups = null;
    private LayoutInflater inflater;
    private ImageViewLoader imageLoader;
    private boolean manageMode = false;
    /**
     * The more cell appears only while the member count is below this; with the default 0 it never
     * appears until setMaxCount is called.
     */
    private int maxCount = 0;

    public GroupMemberAdapter(Context context, List<SpaceUser> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ImageCacheConfig.getInstance().build(context);
        imageLoader.setDefaultDrawable((Drawable) null);
        imageLoader.setListener(new GroupMemberImageCallback(this));
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setManageMode(boolean mode) {
        this.manageMode = mode;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    @Override
    public int getCount() {
        // With 0 members only the add cell exists. With 4 members and maxCount 10 the count is 7:
        // add, delete, four members, more. With 10 members and maxCount 10 it is 12, with no more
        // cell.
        return groups.size() == 0 ?
                // only the add item
                1 : groups.size() > 0 && groups.size() < maxCount ?
                    // add and delete items, the members and a "more" item
                    groups.size() + 3 : groups.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // adjustPos is 0, so the fixed cells sit at the start of the list.
        int adjustPos = 0;

        if (position == adjustPos) {
            return R.drawable.add_group_member;
        }
        else if (position == (adjustPos + 1) && groups.size() > 0) {
            return R.drawable.delete_group_member;
        }
        else if (groups.size() < maxCount && position == (adjustPos + groups.size() + 2)) {
            // With 4 members the more cell is at position 6, right after the last member at
            // position 5.
            return R.drawable.search_for_more_group_member;
        }
        else {
            // Members start at position 2, so position 2 gives groups[0] and position 5 gives
            // groups[3].
            return groups.get(position - 2);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LinkmanViewHolder holder;

        // A new row gets its views looked up once and cached in a LinkmanViewHolder tag; a
        // recycled row reuses that holder.
        if (convertView == null) {
            holder = new LinkmanViewHolder(this);
            convertView = inflater.inflate(R.layout.item_linkman_group_add_delete_member, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_member_head_icon);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.iv_ready_to_delete);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_member_name);
            convertView.setTag(holder);
        }
        else {
            holder = (LinkmanViewHolder) convertView.getTag();
        }

        // The badge drawable and an empty icon image are reset on every bind, since a recycled row
        // may have shown a different cell.
        ViewDrawableHelper.setImageDrawable(context, holder.badgeView, R.drawable.ready_to_delete);
        holder.iconView.setImageDrawable(null);

        // Fixed items are returned as drawable ids (Integer); members are SpaceUser.
        if (getItem(position) instanceof Integer) {
            // Each fixed cell sets its own background and label; the more branch repeats getItem's
            // position rule so it matches the same cell.
            if (position == 0) {
                ViewDrawableHelper.setBackground(context, holder.iconView, R.drawable.add_group_member);
                holder.nameView.setText(R.string.add_group_member);
            }
            else if (position == 1) {
                holder.nameView.setText(R.string.delete_member);
                ViewDrawableHelper.setBackground(context, holder.iconView, R.drawable.delete_group_member);
            }
            else if (groups.size() < maxCount && position == (groups.size() + 2)) {
                ViewDrawableHelper.setBackground(context, holder.iconView, R.drawable.search_for_more_group_member);
                holder.nameView.setText(R.string.more_group_member);
            }
        }
        else {
            SpaceUser obj = (SpaceUser) getItem(position);
            // The photo arrives later through GroupMemberImageCallback, which sets it as the icon
            // background, or default_singer if loading fails.
            imageLoader.displayImage(holder.iconView, obj.getPhoto());
            holder.nameView.setText(obj.getNickName());

            // Member cells show the delete badge only while manage mode is on.
            if (manageMode) {
                holder.badgeView.setVisibility(View.VISIBLE);
            }
            else {
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
