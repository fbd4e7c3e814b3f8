/*
 * Callback through which a changed selection count is reported to a listener.
 */
package com.vv51.mvbox.my.spacephotoalbummanage;

/**
 * Receives the new selection count after each change.
 */
public abstract interface OnSelectCountChangeListener
{
  public abstract void onSelectCountChanged(int selectedCount);
}
