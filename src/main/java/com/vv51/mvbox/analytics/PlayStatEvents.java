/*
 * Holds int event codes 2001 to 2066 and several String keys as compile-time constants used by
 * name. The ints are numbered without gaps in name order, with the String keys placed among them,
 * so the next free code is 2067.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the player, record, upload and share screens, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class PlayStatEvents {
	public static final int ACTION = 2001;
	public static final int ACTIVITY_LOGO = 2002;
	public static final int ADD_SONGLIST = 2003;
	public static final int ADD_TO_SONG_FORM = 2004;
	public static final int AVATAR_CLICK = 2005;
	public static final String CAMERA_BACKGROUND = "camera_background";
	public static final int CATEGORY = 2006;
	public static final int CHANGE_ALBUM = 2007;
	public static final int CHAT_CLICK = 2008;
	public static final int CHECKED_CHANGED = 2009;
	public static final int CHORUS = 2010;
	public static final int COMMENT = 2011;
	public static final int COMMENT_CLICK = 2012;
	/**
	 * DISCOVER_PLAYER (2013) and FIND_PLAYER (2021) are different codes, as are PLAYER (2035) and
	 * PLAYER_PAGE (2036).
	 */
	public static final int DISCOVER_PLAYER = 2013;
	/**
	 * This DOWNLOAD is 2014, while MineStatEvents.DOWNLOAD is 3005; a static import of both would
	 * leave the name ambiguous, so qualify it with the class name.
	 */
	public static final int DOWNLOAD = 2014;
	public static final int DOWNLOAD_RESULT = 2015;
	public static final int EFFECT_SELECT = 2016;
	public static final int EVENT_LOCAL_PLAY = 2017;
	public static final int EVENT_NET_PLAY = 2018;
	public static final int EVENT_START = 2019;
	public static final int FANS_CONTRIBUTION_RANK = 2020;
	public static final int FIND_PLAYER = 2021;
	public static final int FLOWERS_RANKING = 2022;
	public static final int FLOWER_CLICK = 2023;
	public static final int FOLLOW = 2024;
	public static final int HEAD_CLICK = 2025;
	public static final int LIKE_CLICK = 2026;
	public static final int LOGO_CLICK = 2027;
	public static final int MUSIC_BOX = 2028;
	public static final int MUSIC_BOX_PLAY = 2029;
	public static final int MV_PLAYER = 2030;
	public static final int OUTPUT_WORK = 2031;
	public static final int PAGE = 2032;
	public static final int PAGE_FIRST = 2033;
	public static final int PANEL_CLOSED = 2034;
	public static final int PLAYER = 2035;
	public static final int PLAYER_PAGE = 2036;
	public static final int PLAY_DURATION = 2037;
	public static final int PLAY_EFFECT = 2038;
	public static final int PLAY_LIST_SONG = 2039;
	public static final int PLAY_MODE = 2040;
	public static final int PRAISE = 2041;
	public static final int RECORD = 2042;
	/**
	 * RECORD_CLICK here is 2043, but MineStatEvents.RECORD_CLICK is 3017, so the class qualifier
	 * decides which event is logged.
	 */
	public static final int RECORD_CLICK = 2043;
	public static final int RECORD_FINISH = 2044;
	public static final int RECORD_FRAGMENT = 2045;
	public static final int RECORD_MV = 2046;
	public static final int RECORD_PAGE = 2047;
	public static final int RECORD_PLAYER = 2048;
	public static final int RECORD_SAVE = 2049;
	public static final int RESINGER_PAGE = 2050;
	public static final int SEMIWORKS_PLAYER = 2051;
	public static final int SEND_GIFT = 2052;
	/**
	 * SHARE is 2053 here and 3020 in MineStatEvents; SHARE_CLICK (2054) and SHARE_PAGE (2055) are
	 * separate codes as well.
	 */
	public static final int SHARE = 2053;
	public static final int SHARE_CLICK = 2054;
	public static final String SHARE_FRIEND = "share_friend";
	public static final int SHARE_PAGE = 2055;
	public static final int SINGERS = 2056;
	public static final int SKILL_PAGE = 2057;
	public static final String SOURCE_SHARE_FRIEND = "source_share_friend";
	public static final int SOURCE_SHARE_PAGE = 2058;
	public static final String SWITCH_BACKGROUND = "switch_background";
	public static final int SWITCH_SONG = 2059;
	public static final int TUNE = 2060;
	public static final int UPLOAD_DETAIL = 2061;
	public static final int UPLOAD_STATE = 2062;
	public static final int USER_PHOTO_CLICK = 2063;
	public static final int V = 2064;
	public static final int VOCAL = 2065;
	public static final String VOLUME_DETAIL = "volume_detail";
	public static final int VOLUME_EVENT = 2066;
}
