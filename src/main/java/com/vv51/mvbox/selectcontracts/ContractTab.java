/*
 * Lets a tab page be asked to load its data when needed.
 */
package com.vv51.mvbox.selectcontracts;

public interface ContractTab {
	public void loadMore();
}
