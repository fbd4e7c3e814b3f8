/*
 * Keeps the event codes and extra-text keys as compile-time constants that callers use by name.
 * The int codes run from 10401 to 10405 in name order, so a new one should take an unused value
 * such as 10406 and not clash with an existing event.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for opening a user space from an avatar, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class ActionConstants {
	public static final int CHAT_HEAD_ICON = 10401;
	public static final int CLICK_AVATAR = 10402;
	public static final String COMMENT_AVATAR = "comment_avatar";
	public static final int FROM_WORKS = 10403;
	public static final String GREET_AVATAR = "greet_avatar";
	public static final String OTHER_COMMENT_AVATAR = "other_comment_avatar";
	public static final int RECENT_VISITOR_CLICK = 10404;
	public static final String SPACE_FROM_RECENT = "space_from_recent";
	public static final String SPACE_FROM_SEARCH = "space_from_search";
	public static final int VIEW_SPACE = 10405;
	public static final String WORK_COMMENT_AVATAR = "work_comment_avatar";
}
