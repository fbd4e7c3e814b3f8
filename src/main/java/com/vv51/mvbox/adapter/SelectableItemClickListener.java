/*
 * Toggles one row of a SelectableSongAdapter when it is clicked. It flips the holder's flag and
 * check background, adds or removes the item in the adapter's selectedItems, and then reports the
 * position, the new selection size and the state to the listener, if one is set.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SelectableItemClickListener implements View.OnClickListener {

	final SelectableSongAdapter adapter;
	final EditableSongHolder holder;
	/**
	 * Captured at bind time; getView makes a new listener on every bind.
	 */
	final int position;

	SelectableItemClickListener(SelectableSongAdapter adapter,
			EditableSongHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!holder.selected) {
			ViewDrawableHelper.setBackground(adapter.activity, holder.checkIcon,
					R.drawable.mine_edit_selected_new);
			holder.selected = true;
			adapter.selectedItems.add(adapter.items.get(position));
		} else {
			ViewDrawableHelper.setBackground(adapter.activity, holder.checkIcon,
					R.drawable.mine_edit_normal_new);
			adapter.selectedItems.remove(adapter.items.get(position));
			holder.selected = false;
		}
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onSelectionChanged(position,
					adapter.selectedItems.size(), holder.selected);
		}
	}
}
