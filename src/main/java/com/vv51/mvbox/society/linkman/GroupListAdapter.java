/*
 * A list adapter that shows each CareGroupInfo as a row with its title and a member count
 * formatted through the linkman_group_people string. It keeps the caller's list reference, so
 * changes to that list appear after notifyDataSetChanged. Rows are recycled through a
 * GroupViewHolder stored in each view's tag.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.module.CareGroupInfo;

import java.util.List;

import net.m618070.k70e43.R;

public class GroupListAdapter extends BaseAdapter {
    private Context context;
    private List<CareGroupInfo> groups;

    public GroupListAdapter(Context context, List<CareGroupInfo> groups) {
        super();
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot rather than the group.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // A new row is inflated and its two text views are looked up once. Recycled rows take the
        // views from the tag, which avoids findViewById on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_group_special_attention, null);
            holder = new GroupViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
            holder.peopleNumberView = (TextView) convertView.findViewById(R.id.txt_group_people_number);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        CareGroupInfo group = this.groups.get(position);
        holder.nameView.setText(group.getTitle());
        // The count fills the placeholder of the string resource; for example, a count of 3 is
        // formatted into that pattern as 3.
        holder.peopleNumberView.setText(String.format(context.getString(R.string.linkman_group_people), group.getCount()));
        return convertView;
    }
}
