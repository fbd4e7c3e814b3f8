/*
 * Eighteen int codes, 10501 through 10518, assigned in alphabetical order of name with no value
 * repeated. Each is a compile-time constant copied into callers, so a reported number names the
 * constant only while callers and this class are built together; a new code placed after 10518
 * leaves existing values untouched.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the personal space screens, passed to StatsReporter.
 */
public class StatEvent {
	public static final int BLACKLIST = 10501;
	public static final int CHANGE_BACKGROUND = 10502;
	public static final int CHANGE_PHOTO = 10503;
	public static final int FANS_CLICK = 10504;
	public static final int FOLLOW = 10505;
	public static final int FOLLOWS_CLICK = 10506;
	public static final int GALLERY_TAB = 10507;
	public static final int HEAD_ICON_CLICK = 10508;
	public static final int MORE_TAB = 10509;
	public static final int PERSONAL_DATA = 10510;
	public static final int RECENT_VISITORS = 10511;
	public static final int ROOM_LOGIN = 10512;
	public static final int SHARES_TAB = 10513;
	public static final int SPACE_PHOTO_SELECT = 10514;
	public static final int TOP_PAGE_SECOND = 10515;
	public static final int UPLOAD_IMAGE = 10516;
	public static final int USER_LEVEL_CLICK = 10517;
	public static final int WORKS_TAB = 10518;
}
