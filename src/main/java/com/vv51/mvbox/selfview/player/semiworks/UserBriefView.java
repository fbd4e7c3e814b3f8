/*
 * Display contract for a user's brief summary and relation state, implemented by
 * SemiWorksUserView.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.util.relation.RelationType;

public interface UserBriefView {
	public void showUserBrief(ChatSummary summary);
	public void showRelation(RelationType status);
}
