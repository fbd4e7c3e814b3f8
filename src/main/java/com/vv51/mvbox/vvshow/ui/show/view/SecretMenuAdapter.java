/*
 * Lists recent users as buttons in the secret menu. Each name is shown with an optional @ prefix
 * taken from the owning SecretMenuPopup, and a check icon marks the row whose user id matches the
 * selected id. Rows are inflated from the popup's activity and cached with SecretMenuViewHolder.
 * Each button carries its RecentUserEntry as a tag, which SecretMenuItemClickListener reads.
 */
package com.vv51.mvbox.vvshow.ui.show.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.ui.show.chat.RecentUserEntry;

import java.util.ArrayList;

import net.m618070.k70e43.R;

class SecretMenuAdapter extends BaseAdapter {
	final SecretMenuPopup owner;
	private ArrayList<RecentUserEntry> users;
	/**
	 * -1 is the id passed when nothing is selected, for example by dismissMenu.
	 */
	private long selectedUserId = -1;

	SecretMenuAdapter(SecretMenuPopup ref) {
		users = new ArrayList<RecentUserEntry>();
		owner = ref;
	}

	private String getDisplayName(int position) {
		String userName = "";
		RecentUserEntry item = (RecentUserEntry) getItem(position);
		if (null != item) {
			// With the prefix on, a user named Lee is shown as @Lee; an out-of-range position
			// yields an empty string.
			userName = (true == owner.useAtPrefix) ? "@" + item.userName : item.userName;
		}
		return userName;
	}

	private boolean isSelectedAt(int position) {
		boolean selected = false;
		RecentUserEntry item = (RecentUserEntry) getItem(position);
		if (null != item) {
			selected = (item.userId == selectedUserId);
		}
		return selected;
	}

	/**
	 * users may be null, which getCount and getItem treat as an empty list.
	 */
	public void setUsers(ArrayList<RecentUserEntry> users, long userId) {
		this.users = users;
		selectedUserId = userId;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (null != users) {
			count = users.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		if (null != users && position < getCount()) {
			obj = users.get(position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecretMenuViewHolder holder = null;

		if (null == convertView) {
			convertView = owner.activity.getLayoutInflater().inflate(R.layout.show_chat_secret_menu_item,
					null);

			holder = new SecretMenuViewHolder(SecretMenuAdapter.this);
			holder.nameButton = (Button) convertView.findViewById(R.id.textview);
			holder.nameButton.setOnClickListener(new SecretMenuItemClickListener(SecretMenuAdapter.this));
			convertView.setTag(holder);
		} else {
			holder = (SecretMenuViewHolder) convertView.getTag();
		}

		// Both branches below set the drawable and the padding, because a recycled row may still
		// show the icon from its previous position.
		boolean selected = isSelectedAt(position);

		holder.nameButton.setText(getDisplayName(position));
		holder.nameButton.setTag(getItem(position));

		// 被选中的时候
		if (true == selected) {
			Drawable selectedIcon = ViewDrawableHelper.getDrawable(owner.activity, R.drawable.show_chat_secret_menu_selected);
			// The icon's bounds are set to its intrinsic size because setCompoundDrawables uses
			// the bounds already on the drawable; the padding of 22 is in pixels.
			if (null != selectedIcon) {
				// 设置图片大小
				selectedIcon.setBounds(0, 0, selectedIcon.getIntrinsicWidth() ,
						selectedIcon.getIntrinsicHeight());
				holder.nameButton.setCompoundDrawables(null, null, selectedIcon, null);
			}
			holder.nameButton.setCompoundDrawablePadding(22);
		} else {
			holder.nameButton.setCompoundDrawables(null, null, null, null);
			holder.nameButton.setCompoundDrawablePadding(0);
		}

		return convertView;
	}
}
