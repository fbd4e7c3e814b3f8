/*
 * Receives the toggled position, the new selection size and the row's new state.
 */
package com.vv51.mvbox.adapter;

public interface OnSelectionChangedListener {
	
	public void onSelectionChanged(int position, int selectionCount, boolean selected);

}
