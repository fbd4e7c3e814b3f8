/*
 * Two calls a page exposes: setData with a ContractSelection, and refresh.
 */
package com.vv51.mvbox.selectcontracts;

public abstract interface ContractPageListener
{
    public abstract void setData(ContractSelection ContractSelection);

    public abstract void refresh();
}
