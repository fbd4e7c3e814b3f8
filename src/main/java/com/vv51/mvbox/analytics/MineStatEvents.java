/*
 * Holds int event codes 3001 to 3044 and a few String keys as compile-time constants used by name.
 * The int codes are numbered in name order, upper-case names first and then lower-case ones, so
 * the next free code is 3045.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the My page, albums and sharing, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class MineStatEvents {
	/**
	 * Every int in this class is unique, so a code identifies one constant here.
	 */
	public static final int ADD_PHOTO_CLICK = 3001;
	public static final int ADD_TO = 3002;
	public static final int ALBUM_ITEM_CLICK = 3003;
	public static final String CREATE_ALBUM = "create_album";
	public static final String DELETE_ALBUM = "delete_album";
	public static final int DELETE_RECORD = 3004;
	public static final int DOWNLOAD = 3005;
	public static final String EDIT_PHOTO = "edit_photo";
	public static final int FAVOURITE = 3006;
	public static final int LISTEN = 3007;
	public static final int M = 3008;
	public static final int MY_FANS = 3009;
	public static final int MY_FLOWERS = 3010;
	public static final int MY_MENU = 3011;
	public static final int MY_VISITORS = 3012;
	public static final int PHOTO_ALBUM = 3013;
	public static final int PHOTO_ITEM_CLICK = 3014;
	public static final int QQ_SHARE = 3015;
	public static final int QQ_WEIBO_SHARE = 3016;
	public static final int RECORD_CLICK = 3017;
	public static final int RECORD_PLAY = 3018;
	public static final int SELECT_BACKGROUND_PIC = 3019;
	public static final int SHARE = 3020;
	public static final int SHARE_ENTRY = 3021;
	public static final int SHARE_FAIL_OTHER = 3022;
	public static final int SHARE_FAIL_TYPE_0 = 3023;
	public static final int SHARE_QZONE = 3024;
	public static final int SHARE_RESULT = 3025;
	public static final int SHARE_SINA_WEIBO = 3026;
	public static final String SHARE_TO_VV = "share_to_vv";
	public static final int SHARE_WEIXIN = 3027;
	public static final int SINGER = 3028;
	public static final int SONG_RECORD = 3029;
	public static final int SPACE_PHOTO = 3030;
	public static final int UPLOAD_TAG = 3031;
	public static final int WEIXIN_SESSION_SHARE = 3032;
	public static final int WEIXIN_TIMELINE_SHARE = 3033;
	/**
	 * The lower-case names take their own codes: downloaded is 3034 while DOWNLOAD is 3005, and
	 * favourite is 3035 while FAVOURITE is 3006. Choosing the wrong case logs a different event
	 * with no error.
	 */
	public static final int downloaded = 3034;
	public static final int favourite = 3035;
	public static final int feedback = 3036;
	public static final int newList = 3037;
	public static final int personalSpace = 3038;
	public static final int pictures = 3039;
	public static final int recentlyPlayed = 3040;
	public static final int recordings = 3041;
	public static final int settings = 3042;
	public static final int songList = 3043;
	public static final int userLevel = 3044;
}
