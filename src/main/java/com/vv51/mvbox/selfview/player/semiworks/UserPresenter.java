/*
 * Presenter side of UserInfoView, adding refresh, relation toggle and release.
 */
package com.vv51.mvbox.selfview.player.semiworks;

public interface UserPresenter
	extends UserInfoView
{
	void refreshUserInfo();
	void toggleRelation();
	void release();
}
