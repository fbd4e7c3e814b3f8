package com.vv51.mvbox.vvshow.ui.show.dialog;

/**
 * The Interface ManagerSelectCallback.
 */
public interface ManagerSelectCallback
{
	
	/**
	 * On select manager.
	 */
	void onSelectManager();
	
	/**
	 * On select temp manager.
	 */
	void onSelectTempManager();
}
