/*
 * Maps a DynamicStats object to and from a user stats table row keyed by a UNIQUE UserId.
 * toContentValues writes all ten columns, using the object's label as UserId and storing its
 * repost and reply counts in the GreetCount and ChatCount columns.
 */
package com.vv51.mvbox.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.vv51.mvbox.module.DynamicStats;

/**
 * 用户状态数据库表操作
 * 
 *
 */
public class UserStatsTable {
	private DynamicStats userStats;
	private boolean enabled = true;

	public static String columnDefinitions() {
		return String.format("%s TEXT UNIQUE, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER,"
				+ " %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER",
				"UserId", "DynamiCount", "FrienDynamiCount", "ShareCount",
				"CommentCount", "PraiseCount", "FansCount", "GreetCount",
				"ChatCount", "PopularityTotal");
	}

	/**
	 * Returns the given map after filling it; userStats must be set first, or the first getter
	 * throws a NullPointerException.
	 */
	public ContentValues toContentValues(ContentValues values) {
		values.put("UserId", userStats.getLabel());
		values.put("DynamiCount", userStats.getDynamicCount());
		values.put("FrienDynamiCount", userStats.getFriendDynamicCount());
		values.put("ShareCount", userStats.getShareCount());
		values.put("CommentCount", userStats.getCommentCount());
		values.put("PraiseCount", userStats.getPraiseCount());
		values.put("FansCount", userStats.getFansCount());
		values.put("GreetCount", userStats.getRepostCount());
		values.put("ChatCount", userStats.getReplyCount());
		values.put("PopularityTotal", userStats.getPopularityTotal());
		return values;
	}

	// Only the user id and the greet/chat counters are restored from the database
	public void fromCursor(Cursor cursor) {
		userStats.setLabel(cursor.getString(cursor.getColumnIndex("UserId")));
		// GreetCount and ChatCount are read back into the repost and reply counts they were
		// written from, so the round trip stays consistent.
		userStats.setRepostCount(cursor.getInt(cursor.getColumnIndex("GreetCount")));
		userStats.setReplyCount(cursor.getInt(cursor.getColumnIndex("ChatCount")));
	}

	public final void setUserStats(DynamicStats userStats) {
		this.userStats = userStats;
	}

	public final DynamicStats getUserStats() {
		return this.userStats;
	}
}
