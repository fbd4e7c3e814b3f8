/*
 * Forty-six int codes, 1001 to 1046 in alphabetical order of name, sit alongside String keys
 * spelled as the lower-case form of their names. These four-digit codes lie apart from the
 * five-digit ranges of the sibling classes, so an int from here never equals one of theirs. A new
 * int code can continue after 1046 without disturbing existing ones.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the library, works and space screens, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class StatEvents {
	public static final String ADD_TO_PLAYLIST = "add_to_playlist";
	public static final String CATEGORY = "category";
	public static final int CATEGORY_PAGE = 1001;
	public static final int CHORUS_INVITE = 1002;
	public static final int CHORUS_JOIN = 1003;
	public static final int CHORUS_PLAY = 1004;
	public static final int CHORUS_RECORD = 1005;
	public static final int CHORUS_SING = 1006;
	/**
	 * Not the same value as StatAction.CLICK (10602) or StatsAction.CLICK (the String "click");
	 * the class a caller reads it from decides what gets reported.
	 */
	public static final int CLICK = 1007;
	public static final int CLICK_ID = 1008;
	public static final int CLICK_TYPE = 1009;
	public static final int DOWNLOADED = 1010;
	public static final int ENTER_SPACE = 1011;
	public static final int FAVOURITE = 1012;
	public static final int FINAL_PAGE = 1013;
	public static final String FROM_MY_WORKS = "from_my_works";
	public static final int ITEM_CLICK = 1014;
	public static final String LOCAL_SONG_LIST = "local_song_list";
	public static final int MY_WORKS_LIST = 1015;
	public static final int OPEN_SPACE = 1016;
	public static final int OPEN_USER_SPACE = 1017;
	public static final int OPEN_WORK = 1018;
	public static final int OPEN_WORKS_INFO = 1019;
	public static final int OPEN_WORK_EVENT = 1020;
	public static final int PERSONAL_INFO = 1021;
	public static final int PLAY_SONG = 1022;
	public static final int PLAY_WORK = 1023;
	public static final int PLAY_WORKS = 1024;
	public static final int PRIMARY_EVENT = 1025;
	public static final int RECENTLY = 1026;
	public static final int RECORD_ENTRY = 1027;
	public static final int RECORD_MODE = 1028;
	public static final int SECONDARY_EVENT = 1029;
	public static final int SHARES = 1030;
	public static final int SHARE_DETAIL = 1031;
	/**
	 * Differs from StatActionType.SHARE_INFO, which is 11001, so the number reported depends on
	 * which class SHARE_INFO is read from.
	 */
	public static final int SHARE_INFO = 1032;
	public static final int SHARE_PAGE = 1033;
	public static final int SHARE_WORKS = 1034;
	public static final String SHARE_WORKS_OPEN = "share_works_open";
	public static final String SINGER = "singer";
	public static final int SING_TOGETHER = 1035;
	public static final int SOCIAL_CIRCLE = 1036;
	public static final int SOCIAL_WORK = 1037;
	public static final String SONG_LIST = "song_list";
	public static final int SONG_PLAY = 1038;
	public static final int SONG_PLAY_CATEGORY = 1039;
	public static final int SONG_PLAY_EVENT = 1040;
	public static final int SUG_SONG_CATEGORY = 1041;
	public static final int SUG_SONG_ITEM = 1042;
	public static final int USER_FORM = 1043;
	/**
	 * WORKS, WORKS_INFO and WORK_INFO differ by a letter or two but carry distinct values, 1044,
	 * 1045 and 1046.
	 */
	public static final int WORKS = 1044;
	public static final int WORKS_INFO = 1045;
	public static final int WORK_INFO = 1046;
}
