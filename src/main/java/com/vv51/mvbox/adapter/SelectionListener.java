/*
 * A callback that ContractCheckListener invokes after a contact is added to the selection.
 */
package com.vv51.mvbox.adapter;

public interface SelectionListener
{
    public void onSelectionChanged();
}
