/*
 * Holds int event codes and String keys as compile-time constants used by name. The int codes run
 * without gaps from 10301 to 10341 in name order, with the String keys placed among them
 * alphabetically, so the next free int code is 10342.
 */
package com.vv51.mvbox.analytics;

/**
 * Event codes for the settings, privacy, push and shake screens, passed to StatsReporter.
 * A few are String values, for callers that pass them as the extra text.
 */
public class EventAction {
	public static final int ACCOUNT_SECURITY = 10301;
	public static final int BIND_PHONE = 10302;
	public static final int BIND_QQ = 10303;
	public static final int BIND_SINA = 10304;
	public static final int BLACKLIST_OPERATE = 10305;
	public static final int BLACK_LIST = 10306;
	public static final int CLEAR_CACHE = 10307;
	public static final int COMMENT_YOUR_WORKS = 10308;
	/**
	 * Code order does not follow the ordinal words: FIRST is 10310 and SECOND is 10329, so a
	 * switch's number cannot be worked out from its code.
	 */
	public static final int FIFTH_PUSH_SWITCH = 10309;
	public static final int FIRST_PUSH_SWITCH = 10310;
	public static final int FOURTH_PUSH_SWITCH = 10311;
	public static final int LOGOUT = 10312;
	public static final int MESSAGE_SHOCK_SWITCH = 10313;
	public static final int MSG_AND_PRIVACY = 10314;
	public static final int MSG_PRIVACY_PAGE = 10315;
	public static final int PHONE_BANDING = 10316;
	public static final int PRIVACY_COMMENT = 10317;
	public static final int PRIVACY_PRAISE = 10318;
	public static final int PRIVACY_RECEIVE_MSG = 10319;
	public static final int PRIVACY_SETTINGS = 10320;
	public static final int PRIVACY_SHARE = 10321;
	public static final int QQ_BANDING = 10322;
	public static final int RECEIVE_COMMENT = 10323;
	public static final int RECEIVE_MSG = 10324;
	public static final int RECEIVE_PRAISE = 10325;
	public static final int RECEIVE_SHARE = 10326;
	public static final int RENREN_BANDING = 10327;
	public static final int RESET_PASSWORD = 10328;
	public static final int SECOND_PUSH_SWITCH = 10329;
	public static final String SHAKE_CHANGE_AUDIO = "shake_change_audio";
	public static final String SHAKE_FORBID = "shake_forbid";
	public static final String SHAKE_NEXT_SONG = "shake_next_song";
	public static final int SHAKE_PHONE = 10330;
	public static final int SHARE_YOUR_WORKS = 10331;
	/**
	 * These SHUT_ String keys are separate from the int codes SHUT_DOWN_TIMER and SHUT_TIME, so
	 * the two kinds can't be swapped.
	 */
	public static final String SHUT_10_MIN = "shut_10_min";
	public static final String SHUT_20_MIN = "shut_20_min";
	public static final String SHUT_30_MIN = "shut_30_min";
	public static final String SHUT_60_MIN = "shut_60_min";
	public static final String SHUT_90_MIN = "shut_90_min";
	public static final int SHUT_DOWN_TIMER = 10332;
	public static final String SHUT_FORBID = "shut_forbid";
	public static final int SHUT_TIME = 10333;
	public static final int SINA_WEIBO_BANDING = 10334;
	public static final int SWITCH_TOGGLE = 10335;
	public static final int THIRD_PARTY_BANDING_PAGE = 10336;
	public static final int THIRD_PARTY_BINDING = 10337;
	public static final int THIRD_PUSH_SWITCH = 10338;
	/**
	 * TOGGLE (10339) and SWITCH_TOGGLE (10335) are different codes despite the similar names.
	 */
	public static final int TOGGLE = 10339;
	public static final int USER_FEEDBACK = 10340;
	public static final int WARN_VOICE_SWITCH = 10341;
}
