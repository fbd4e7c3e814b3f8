/*
 * Stores a logged-in owner's contacts as SpaceUser rows in the linkman table. Writes go through
 * toContentValues and reads through cursorToLinkmen, which must agree on column names. Level
 * details travel as JSON in the external column via buildExternalJson and parseExternalInfo.
 * insertLinkman checks existsLinkman first so each owner and contact user id pair is inserted
 * once, and insertAll repeats that per user. Lookups and deletes are scoped by mLoginUserID, and
 * SQLite errors yield empty lists or false instead of exceptions.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.UserLevel;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class LinkmanDao {
	com.vv51.mvbox.log.Logger logger = new com.vv51.mvbox.log.Logger(getClass().getName());
	/**
	 * Projection for the queries in this class; every column cursorToLinkmen reads must appear
	 * here.
	 */
	private static final String[] linkmanColumns = { 
		"_ID", "mLoginUserID", "mLoginNickName",
		"mUserID", "mNickName", "mGender", "mBlood", "mCity", "mBirthday", "mConstellation",
		"mInterest", "mPhoto1", "mBackGrdPic", "mRelation", "mDescription",
		"mAvAmount", "mPhotoAmount", "mShareAmount", "mUpdateTime","mGlobalUpdate",
		"mCommomFriendCoutn","mPingyinCode","external",
		"mFansCount","mFollowCount"};
	
	/**
	 * Creates 25 columns in linkmanColumns order: _ID is the autoincrement key, mGender is INTEGER
	 * and all others are TEXT. SQLite therefore stores the counts as text, and getInt converts
	 * them back on read.
	 */
	public final static String createTableSql = String.format("CREATE TABLE %s(" +
			"%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT," +
			"%s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT," +
			" %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT," +
			" %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT," +
			" %s TEXT, %s TEXT, %s TEXT, %s TEXT) ",
	 "linkman",
	 "_ID", "mLoginUserID", "mLoginNickName",
	 "mUserID", "mNickName", "mGender", "mBlood", "mCity", "mBirthday", "mConstellation",
	 "mInterest", "mPhoto1", "mBackGrdPic", "mRelation", "mDescription",
	 "mAvAmount", "mPhotoAmount", "mShareAmount", "mUpdateTime","mGlobalUpdate",
	 "mCommomFriendCoutn","mPingyinCode","external",
	 "mFansCount","mFollowCount");
	
	private SQLiteDatabase database = null;
	
	public LinkmanDao(SQLiteDatabase database) {
		this.database = database;
	}
	
	 /**
	  * Turns every row of the cursor into a SpaceUser and always closes the cursor before
	  * returning; an empty result gives an empty list, never null.
	  */
	 private List<SpaceUser> cursorToLinkmen(Cursor cursor) {
		 List<SpaceUser> linkmen = new ArrayList<SpaceUser>();
	        // moveToFirst is false only for an empty result, and that is the only way the loop
	        // below is skipped.
	        if (!cursor.moveToFirst()) {
	        	 if (cursor != null) {
	        		 cursor.close();
	        	 }
	             return linkmen;
	        }

	        do {
	    		SpaceUser user = new SpaceUser();
	    		// Each index is looked up by name on every row, so the columns only need to be
	    		// present, in any order.
	    		user.setAvAmount(cursor.getInt(cursor.getColumnIndex("mAvAmount")));
	    		user.setBackgroundPic(cursor.getString(cursor.getColumnIndex("mBackGrdPic")));
	    		user.setBirthday(cursor.getString(cursor.getColumnIndex("mBirthday")));
	    		user.setBlood(cursor.getString(cursor.getColumnIndex("mBlood")));
	    		user.setCityId(cursor.getString(cursor.getColumnIndex("mCity")));
	    		user.setCommonFriendNum(cursor.getInt(cursor.getColumnIndex("mCommomFriendCoutn")));
	    		user.setConstellation(cursor.getString(cursor.getColumnIndex("mConstellation")));
	    		user.setDescription(cursor.getString(cursor.getColumnIndex("mDescription")));
	    		user.setGender(cursor.getString(cursor.getColumnIndex("mGender")));
	    		// The autoincrement _ID is read into userType. Below, mGlobalUpdate feeds title,
	    		// and mFansCount and mFollowCount feed pageIndex and pageSize. toContentValues
	    		// writes the same pairs back, except _ID.
	    		user.setUserType(cursor.getInt(cursor.getColumnIndex("_ID")));
	    		user.setInterest(cursor.getString(cursor.getColumnIndex("mInterest")));
	    		user.setAlias(cursor.getString(cursor.getColumnIndex("mLoginNickName")));
	    		user.setOwnerId(cursor.getString(cursor.getColumnIndex("mLoginUserID")));
	    		user.setNickName(cursor.getString(cursor.getColumnIndex("mNickName")));
	    		user.setPhoto(cursor.getString(cursor.getColumnIndex("mPhoto1")));
	    		user.setPhotoAmount(cursor.getInt(cursor.getColumnIndex("mPhotoAmount")));
	    		user.setPinyinCode(cursor.getString(cursor.getColumnIndex("mPingyinCode")));
	    		user.setRelation(cursor.getInt(cursor.getColumnIndex("mRelation")));
	    		user.setShareAmount(cursor.getInt(cursor.getColumnIndex("mShareAmount")));
	    		user.setUpdateTime(cursor.getString(cursor.getColumnIndex("mUpdateTime")));
	    		user.setTitle(cursor.getString(cursor.getColumnIndex("mGlobalUpdate")));
	    		user.setUserId(cursor.getString(cursor.getColumnIndex("mUserID")));
	    		user.setPageIndex(cursor.getInt(cursor.getColumnIndex("mFansCount")));
				user.setPageSize(cursor.getInt(cursor.getColumnIndex("mFollowCount")));
				user.setLevel(parseExternalInfo(cursor.getString(cursor.getColumnIndex("external"))));
	    		linkmen.add(user);
	        } while (cursor.moveToNext());

	        if (cursor != null) {
	        	cursor.close();
	        }
	        
	        return linkmen;
	    }
	 
	 /**
	  * Leaves _ID out so SQLite assigns it on insert; the other field-to-column pairs mirror
	  * cursorToLinkmen.
	  */
	 private ContentValues toContentValues(SpaceUser user) {
	        ContentValues values = new ContentValues();
	        values.put("mLoginUserID", user.getOwnerId());
			values.put("mLoginNickName", user.getAlias());
			values.put("mUserID", user.getUserId());
			values.put("mNickName", user.getNickName());
			values.put("mGender", user.getGender());
			values.put("mBlood", user.getBlood());
			values.put("mCity", user.getCityId());
			values.put("mBirthday", user.getBirthday());
			values.put("mConstellation", user.getConstellation());
			values.put("mInterest", user.getInterest());
			values.put("mPhoto1", user.getPhoto());
			values.put("mBackGrdPic", user.getBackgroundPic());
			values.put("mRelation", user.getRelation());
			values.put("mDescription", user.getDescription());
			values.put("mAvAmount", user.getAvAmount());
			values.put("mShareAmount", user.getShareAmount());
			values.put("mPhotoAmount", user.getPhotoAmount());
			values.put("mUpdateTime", user.getUpdateTime());
			values.put("mGlobalUpdate", user.getTitle());
			values.put("mCommomFriendCoutn",user.getCommonFriendNum());
			values.put("mPingyinCode",user.getPinyinCode());
			values.put("external", buildExternalJson(user));
			values.put("mFansCount", user.getPageIndex());
			values.put("mFollowCount", user.getPageSize());
	        return values;
	    }
	 
	
	 /**
	  * Returns a default UserLevel when parsing yields no object, so cursorToLinkmen always gets a
	  * non-null level.
	  */
	 private UserLevel parseExternalInfo(String externalJson){
	    JSONObject obj = JSON.parseObject(externalJson);
		UserLevel userLevel = new UserLevel();
		if(obj != null){
			userLevel.parseFrom(obj);
		}
	    return userLevel;
	}
	
	// level data is stored as JSON in the "external" column
	private String buildExternalJson(SpaceUser user){
		JSONObject object = ResultHelper.getInstance((Context) null).getThreadJsonObject(true) ;
	    // With no level, placeholders are written: level 0, empty levelImg and score 0. The three
	    // keys are therefore put in every case.
	    if(user.getLevel() != null){
	    	object.put("level", user.getLevel().getLevel());
		    object.put("levelImg", user.getLevel().getLevelImg());
		    object.put("score", user.getLevel().getScore());
	    }else{
	    	object.put("level", 0);
		    object.put("levelImg", "");
		    object.put("score", 0);
	    }
		
		return object.toString();
	}

	/**
	 * Returns every contact of one owner. cursorToLinkmen closes the cursor, and an
	 * SQLiteException gives an empty list.
	 */
	public List<SpaceUser> queryByLoginUser(String userID) {
		List<SpaceUser> linkmen = null;
		  try {
			    Cursor cursor = null;
			    String[] selectionArgs = {userID};
		        cursor = database.query("linkman",linkmanColumns, "mLoginUserID=?", selectionArgs, null, null, null);
		        linkmen = cursorToLinkmen(cursor);
		    } catch (SQLiteException e) {
		        e.printStackTrace();
	            linkmen = new ArrayList<SpaceUser>();
		    }
		return linkmen;
	}

	public List<SpaceUser> searchLinkmen(final String userID, final String nameKeyWord){
		logger.info("content " + userID);
		String escapedKeyWord = StringUtils2.escapeLike(userID);

	    // The escaped userID is wrapped in % on both sides, so the pattern matches that text
	    // anywhere in the column.
	    String nameKeyWordSql = "%" + escapedKeyWord + "%";
	    // Arguments bind to the placeholders in order: nameKeyWord to mLoginUserID, the pattern to
	    // both LIKE clauses, and userID to the mUserID equality. The LIKE clauses name '/' as
	    // their escape character.
	    String[] selectionArgs = { nameKeyWord,nameKeyWordSql,userID,nameKeyWordSql};
		List<SpaceUser> linkmen = null;
		  try {
		        Cursor cursor = database.rawQuery("select * from linkman where mLoginUserID=? and (mNickName like ? escape '/' " +
		        		"or mUserID =? or mPingyinCode like ? escape '/')",
		        selectionArgs);
		        linkmen = cursorToLinkmen(cursor);
		    } catch (SQLiteException e) {
		        e.printStackTrace();
	            linkmen = new ArrayList<SpaceUser>();
		    }
		return linkmen;
	}
	/**
	 * Synchronized so the existence check and the insert are not interleaved with other
	 * synchronized calls on this DAO. Returns false when the owner and user pair already exists or
	 * the insert returns -1.
	 */
	public synchronized boolean insertLinkman(SpaceUser user) {
	    boolean ret = false;
	    if(!existsLinkman(user)){
		    //prevent insert duplicate
		    try {
		        long id = database.insert("linkman", null, toContentValues(user));
		        logger.info("ret:" + id);
		        if (id != -1) {
		            ret = true;
		        }
		    } catch (SQLiteException e) {
		        e.printStackTrace();
		    }
	    }

	    return ret;
	}
	public synchronized boolean insertAll(List<SpaceUser> users) {
        boolean ret = true;
		for(SpaceUser user : users){
            // &= keeps looping after a failure: for example, users new, duplicate, new inserts two
            // rows and returns false. An empty list returns true.
            ret &= insertLinkman(user);
		}
	    return ret;
	}
	
	public boolean existsLinkman(SpaceUser user){
	    boolean ret = false;
	    Cursor cursor = null;
	    try {
	        // Matches on owner id and contact user id. A query error counts as not existing, so
	        // insertLinkman then goes on to the insert.
	        cursor = database.query("linkman",linkmanColumns, "mLoginUserID=? and mUserID=?"
                    , new String[] { user.getOwnerId(), user.getUserId() },
	                null, null, null);
	        int count = cursor.getCount();
	        if (count != 0) {
	        	ret = true;
	        }
	    } catch (SQLiteException e) {
	        e.printStackTrace();
	    }finally{
	    	if(cursor != null){
	    		cursor.close();
	    	}
	    }

	    return ret;
	}
	
	public boolean deleteByLoginUser(String ownerId) {
	    boolean ret = false;
	    try {
	        // Removes all of an owner's contacts. Returns true only when at least one row was
	        // deleted, so an owner with none gives false.
	        int id = database.delete(
	                  "linkman"
	                , "mLoginUserID=?"
	                , new String[] { ownerId });
	        if (id != 0) {
	            ret = true;
	        }
	    } catch (SQLiteException e) {
	        e.printStackTrace();
	    }

	    return ret;
	}
	
}
