/*
 * Two-constant enum telling whether an activity is absent or song-based.
 */
package com.vv51.mvbox.module;

public enum ActivityType {
	NONE, SONG_ACTIVITY;
}
