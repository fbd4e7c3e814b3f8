/*
 * Callback for a selected position, plus a variant that also passes the item's view.
 */
package com.vv51.mvbox.my;

import android.view.View;

public abstract interface ItemSelectListener {
	public abstract void selectItem(int position);
	public abstract void selectItemView(int position, View view);
}
