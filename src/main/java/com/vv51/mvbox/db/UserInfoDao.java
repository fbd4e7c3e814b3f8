/*
 * Stores the user's profile in the SQLite table "user_info" and loads it back into the shared
 * UserInfoManager instance. Rows are matched by mUserId, and login state is the text "true" or
 * "false" in mIsLogin. userLogin updates or inserts a user's row and marks it logged in, logout
 * clears the flag on every logged-in row, and queryUserInfo reads the logged-in row once
 * hasAnyUserLogin confirms there is one. md5Pwd, bindMobile and regChanel travel as one JSON
 * string in the "external" column, written by buildExternalJson and read by applyExternalInfo.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.UserInfoManager;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * the data access object of User Information
 *
 */
public class UserInfoDao {
    
    /**
     * Set only by the constructor and used by every query, update and insert here. It is never
     * opened or closed in this class, so the caller owns its lifetime.
     */
    private SQLiteDatabase database = null;
    Logger logger = new Logger(getClass().getName());
    // the SQL to create a table
    public static final String CREATE_TABLE_SQL = String
            .format(
                    "CREATE TABLE %s"
                    + "(%s INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " %s TEXT,"
                    + " %s INTEGER,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s INTEGER,"
                    + " %s INTEGER,"
                    + " %s INTEGER,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT,"
                    + " %s TEXT)",
                    "user_info",
                    "_ID",
                    "mUserId",
                    "mIsLogin",
                    "mPhoneNum",
                    "nickName",
                    "mHeadIcon",
                    "mQQNum",
                    "mSinaWeiBoUId",
                    "mRenRenUId",
                    "mMyFavouriteUpdatedTime",
                    "mDownloadUpdatedTime",
                    "mMySongListUpdatedTime",
                    "description",
                    "gender",
                    "birthday",
                    "constellation",
                    "blood",
                    "cityID",
                    "mFavourite",
                    "mSinaWeiBoName",
                    "mQQName",
                    "mRenRenName",
                    "mIsBindPhoneNum",
                    "mIsBindRenRen",
                    "mIsBindQQ",
                    "mIsBindSinaWeiBo",
                    "mDataUpdatedTime",
                    "interest",
                    "mBackground",
                    "mUniversity",
                    "external");
    
    /**
     * The table described by CREATE_TABLE_SQL is not created here. It must already exist in this
     * database before any other method is called.
     */
    public UserInfoDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 解析外部字段并写入用户信息。
     * <p/>
     * 字段:
     * <p/>
     * md5Pwd
     * bindMobile
     * regChanel
     */
    public void applyExternalInfo(UserInfoManager userInfo, String exsContent) {
        // Expects the shape produced by buildExternalJson, {"external":{...}}. If parsing yields
        // null, or there is no "external" object, userInfo is left exactly as it was.
        com.alibaba.fastjson.JSONObject contentsJson = ResultHelper.getInstance((Context) null).parseJson(exsContent);
        if (contentsJson != null) {
            com.alibaba.fastjson.JSONObject external = contentsJson.getJSONObject("external");
            if (external != null) {
                String md5Pwd = external.getString("md5Pwd");
                String bindMobile = external.getString("bindMobile");
                // The key is spelled "regChanel" and must match buildExternalJson. getIntValue
                // gives 0 when the key is absent, and getString gives null, so a partial object
                // still sets all three fields.
                int regChannel = external.getIntValue("regChanel");
                userInfo.setMd5Pwd(md5Pwd);
                userInfo.setBindMobile(bindMobile);
                userInfo.setRegChannel(regChannel);
            }
        }
    }

    /**
     * log out
     * <p/>
     * type of result: boolean
     */
    public boolean logout() {
        // Logs out every row whose mIsLogin is the text "true", not just one user. For example, if
        // two rows are flagged, count is 2 and the result is true.
        logger.info("logout");
        boolean result = true;
        int count = 0;
        ContentValues values = new ContentValues();
        values.put("mIsLogin", "false");
        try {
            count = database.update("user_info", values, " mIsLogin = ? ", new String[] { "true" });
            // Returns false when nobody was logged in (count 0), so false does not always mean the
            // database failed.
            if (count <= 0) {
                result = false;
            }
            logger.info("count: " + count);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * add user information to database
     * <p/>
     * type of result: boolean
     */
    public boolean addUserInfo(UserInfoManager userInfo) {
        logger.info("addUserInfo");
        boolean result = false;
        
        Cursor cursor = null;
        try {
            // This first query only checks whether the user exists. Here result means "row already
            // present", not success.
            cursor = database.query(true, "user_info", null, " mUserId = ? ",
                    new String[] { userInfo.getVvNum() }, 
                    null, null, null, null);
            // If the query throws, result stays false and the insert below is still attempted.
            result = (cursor.getCount() > 0);
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(null != cursor) {
                cursor.close();
            }
        }
        // Only a user with no row yet is inserted. For an existing user the method returns false
        // and changes nothing, so refreshing a stored profile goes through userLogin instead.
        if (!result) {
            ContentValues values = new ContentValues();
            values.put("mUserId", userInfo.getVvNum());
            values.put("mIsLogin", "true");
            values.put("mPhoneNum", userInfo.getPhoneNum());
            values.put("nickName", userInfo.getNickName());
            values.put("mHeadIcon", userInfo.getHeadIcon());
            values.put("mQQNum", userInfo.getQqUid());
            values.put("mSinaWeiBoUId", userInfo.getSinaWeiboUid());
            values.put("mRenRenUId", userInfo.getRenrenUid());
            // The three sync timestamps and mFavourite start empty for a new row and are not taken
            // from userInfo.
            values.put("mMyFavouriteUpdatedTime", "");
            values.put("mDownloadUpdatedTime", "");
            values.put("mMySongListUpdatedTime", "");
            values.put("description", userInfo.getSelfIntroduction());
            values.put("gender", userInfo.getSex());
            values.put("birthday", userInfo.getBirthday());
            values.put("constellation", userInfo.getConstellation());
            values.put("blood", userInfo.getBloodType());
            values.put("cityID", userInfo.getCityId());
            values.put("mFavourite", "");
            values.put("mSinaWeiBoName", userInfo.getSinaWeiBoName());
            values.put("mQQName", userInfo.getQqName());
            values.put("mRenRenName", userInfo.getRenRenName());
            values.put("mIsBindPhoneNum", userInfo.getIsBindPhoneNum());
            values.put("mIsBindRenRen", userInfo.getIsBindRenren());
            values.put("mIsBindQQ", userInfo.getIsBindQQ());
            values.put("mIsBindSinaWeiBo", userInfo.getIsBindSinaWeibo());
            values.put("mDataUpdatedTime", userInfo.getDataUpdatedTime());
            values.put("interest", userInfo.getFavourite());
            values.put("mBackground", userInfo.getZoneBgImage());
            values.put("mUniversity", userInfo.getSchool());

            //新增 外部字段信息
            if (!StringUtils2.isEmpty(userInfo.getMd5Pwd())) {
                values.put("external", buildExternalJson(userInfo));
            }

            // insert returns -1 when the row cannot be written, and that maps to false.
            long rowID = database.insert("user_info", null, values);
            logger.info("write data.");
            result = (rowID == -1) ? false : true;
        } else {
            logger.warn("There is this user's information in the databse already.");
            result = false;
        }
        
        return result;
    }

    /**
     * update the data in the database
     * <p/>
     * type of result: boolean
     */
    public boolean updateUserInfoField(String userID, String type, String value, String updateTime) {
        // type is used directly as the column name, so it must name a column of user_info. The
        // method also stamps mDataUpdatedTime on the same row.
        logger.info("updateUserInfo2DB, vvNum = " + userID + " type = " + type + " updateTime = " + updateTime
                + " value = " + value);
        boolean result = true;
        int count = 0;
        ContentValues values = new ContentValues();
        values.put(type, value);
        // If type is "mDataUpdatedTime", this later put replaces value under the same key, so
        // updateTime is what gets stored.
        values.put("mDataUpdatedTime", updateTime);
        try {
            count = database.update("user_info", values, " mUserId = ? ",
                    new String[] { userID });
            // False covers both a userID with no row (count 0) and an exception from the update.
            if (count <= 0) {
                result = false;
            }
            logger.info("update count = " + count);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * query the data of current user information in the database
     * <p/>
     * type of result: UserInfoManager
     */
    public UserInfoManager queryUserInfo() {
        logger.info("queryUserInfo");
        // Fills the shared singleton in place rather than building a new object. Callers holding
        // that instance see the new values too.
        UserInfoManager userInfo = UserInfoManager.getInstance();
        // Runs a separate query first, so the database is read twice. The method returns null only
        // when this check finds no logged-in row.
        boolean hasLogin = hasAnyUserLogin();
        if (hasLogin) {
            Cursor cursor = null;
            Map<String, String> dbContent = new HashMap<String, String>();
            try {
                cursor = database.query(true, "user_info", null, " mIsLogin = ? ",
                        new String[] { "true" }, null, null,
                        null, null);
                
                int columnCount = cursor.getColumnCount();
                int rowCount = 0;
                // Copies every column of every matching row into one map. If several rows are
                // flagged logged in, each later row overwrites the earlier values, so the last row
                // returned wins.
                while (cursor.moveToNext()) {
                    rowCount++;
                    for (int i = 0; i < columnCount; i++) {
                        String columnName = cursor.getColumnName(i);
                        String cursorString = cursor.getString(cursor.getColumnIndex(columnName));
                        // NULL columns become "", so the setters below get an empty string rather
                        // than null for any column present in the result.
                        if (cursorString == null) {
                            cursorString = "";
                        }
                        dbContent.put(columnName, cursorString);
                    }
                }
                userInfo.setBirthday(dbContent.get("birthday"));
                userInfo.setBloodType(dbContent.get("blood"));
                userInfo.setConstellation(dbContent.get("constellation"));
                userInfo.setDownloadUpdatedTime(dbContent.get("mDownloadUpdatedTime"));
                // setFavourite is called again below with the "interest" column. That later value
                // is the one that remains.
                userInfo.setFavourite(dbContent.get("mFavourite"));
                userInfo.setSex(dbContent.get("gender"));
                userInfo.setHeadIcon(dbContent.get("mHeadIcon"));
                userInfo.setVvNum(dbContent.get("mUserId"));
                userInfo.setIsBindQQ(dbContent.get("mIsBindQQ"));
                userInfo.setIsBindRenren(dbContent.get("mIsBindRenRen"));
                userInfo.setIsBindSinaWeibo(dbContent.get("mIsBindSinaWeiBo"));
                userInfo.setIsBindPhoneNum(dbContent.get("mIsBindPhoneNum"));
                userInfo.setCityId(dbContent.get("cityID"));
                userInfo.setIsLogin(dbContent.get("mIsLogin"));
                userInfo.setMyFavouriteUpdatedTime(dbContent.get("mMyFavouriteUpdatedTime"));
                userInfo.setMySongListUpdatedTime(dbContent.get("mMySongListUpdatedTime"));
                userInfo.setNickName(dbContent.get("nickName"));
                userInfo.setPhoneNum(dbContent.get("mPhoneNum"));
                userInfo.setRenRenName(dbContent.get("mRenRenName"));
                userInfo.setRenrenUid(dbContent.get("mRenRenUId"));
                userInfo.setQqName(dbContent.get("mQQName"));
                userInfo.setQqUid(dbContent.get("mQQNum"));
                userInfo.setSelfIntroduction(dbContent.get("description"));
                userInfo.setSinaWeiBoName(dbContent.get("mSinaWeiBoName"));
                userInfo.setSinaWeiboUid(dbContent.get("mSinaWeiBoUId"));
                userInfo.setDataUpdatedTime(dbContent.get("mDataUpdatedTime"));
                userInfo.setFavourite(dbContent.get("interest"));
                userInfo.setZoneBgImage(dbContent.get("mBackground"));
                userInfo.setSchool(dbContent.get("mUniversity"));

                //更新完自己的信息后，读取外部字段
                UserInfoDao.this.applyExternalInfo(userInfo, dbContent.get("external"));

            } catch (Exception e) {
                // An exception part-way through is only printed. The singleton is still returned,
                // possibly only partly filled, not null.
                e.printStackTrace();
            }

            if(cursor != null) {
                cursor.close();
            }
        } else {
            logger.warn("There is no user logged in.");
            userInfo = null;
        }
        return userInfo;
    }

    /**
     * update the row of this user and mark it as logged in;
     * if no row was updated , insert a new one
     * <p/>
     * type of result: boolean
     */
    public boolean userLogin(UserInfoManager userInfo) {
        logger.info("userLogin");
        int count = 0;
        boolean result = true;
        ContentValues values = new ContentValues();
        // This update payload has no mUserId, mSinaWeiBoName, mQQName, mRenRenName or
        // mIsBindPhoneNum, so an existing row keeps its stored values for those columns.
        values.put("mIsLogin", "true");
        values.put("mPhoneNum", userInfo.getPhoneNum());
        values.put("nickName", userInfo.getNickName());
        values.put("mIsBindQQ", userInfo.getIsBindQQ());
        values.put("mQQNum", userInfo.getQqUid());
        values.put("mIsBindSinaWeiBo", userInfo.getIsBindSinaWeibo());
        values.put("mSinaWeiBoUId", userInfo.getSinaWeiboUid());
        values.put("mIsBindRenRen", userInfo.getIsBindRenren());
        values.put("mRenRenUId", userInfo.getRenrenUid());
        // The stored head icon is overwritten only when a non-null icon is given.
        if (userInfo.getHeadIcon() != null) {
            values.put("mHeadIcon", userInfo.getHeadIcon());
        }
        values.put("mDataUpdatedTime", userInfo.getDataUpdatedTime());
        values.put("interest", userInfo.getFavourite());
        values.put("description", userInfo.getSelfIntroduction());
        values.put("constellation", userInfo.getConstellation());
        values.put("gender", userInfo.getSex());
        values.put("birthday", userInfo.getBirthday());
        values.put("blood", userInfo.getBloodType());
        values.put("cityID", userInfo.getCityId());
        values.put("mBackground", userInfo.getZoneBgImage());
        values.put("mUniversity", userInfo.getSchool());
        // External JSON is written only with a non-empty md5Pwd. An existing row then keeps
        // whatever external value it already had.
        if (!StringUtils2.isEmpty(userInfo.getMd5Pwd())) {
            values.put("external", buildExternalJson(userInfo));
        }
        try {
            // Only the row for this user's mUserId is touched. Rows of other users keep their
            // current mIsLogin value.
            count = database.update("user_info", values, " mUserId = ? ",
                    new String[] { userInfo.getVvNum() });
            if (count > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        // When no row matched (count 0) or the update threw, a full row is inserted. Unlike
        // addUserInfo there is no existence check first, and the name columns and mIsBindPhoneNum
        // start as "".
        if (!result) {
            // result is reset so that only an insert failure (rowID -1) makes the method return
            // false.
            result = true;
            values = new ContentValues();
            values.put("mUserId", userInfo.getVvNum());
            values.put("mIsLogin", "true");
            values.put("mPhoneNum", userInfo.getPhoneNum());
            values.put("nickName", userInfo.getNickName());
            values.put("mHeadIcon", userInfo.getHeadIcon());
            values.put("mQQNum", userInfo.getQqUid());
            values.put("mSinaWeiBoUId", userInfo.getSinaWeiboUid());
            values.put("mRenRenUId", userInfo.getRenrenUid());
            values.put("mMyFavouriteUpdatedTime", "");
            values.put("mDownloadUpdatedTime", "");
            values.put("mMySongListUpdatedTime", "");
            values.put("description", userInfo.getSelfIntroduction());
            values.put("gender", userInfo.getSex());
            values.put("birthday", userInfo.getBirthday());
            values.put("constellation", userInfo.getConstellation());
            values.put("blood", userInfo.getBloodType());
            values.put("cityID", userInfo.getCityId());
            values.put("mFavourite", "");
            values.put("mSinaWeiBoName", "");
            values.put("mQQName", "");
            values.put("mRenRenName", "");
            values.put("mIsBindPhoneNum", "");
            values.put("mIsBindRenRen", userInfo.getIsBindRenren());
            values.put("mIsBindQQ", userInfo.getIsBindQQ());
            values.put("mIsBindSinaWeiBo", userInfo.getIsBindSinaWeibo());
            values.put("mDataUpdatedTime", userInfo.getDataUpdatedTime());
            values.put("interest", userInfo.getFavourite());
            values.put("mBackground", userInfo.getZoneBgImage());
            values.put("mUniversity", userInfo.getSchool());
            if (!StringUtils2.isEmpty(userInfo.getMd5Pwd())) {
                values.put("external", buildExternalJson(userInfo));
            }
            long rowID = database.insert("user_info", null, values);
            if (rowID == -1) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 构造外部字段信息
     */
    public String buildExternalJson(UserInfoManager userInfo) {
        // Produces the format applyExternalInfo reads. For example, md5Pwd "a1", bindMobile "138"
        // and regChannel 3 give an object like
        // {"external":{"md5Pwd":"a1","bindMobile":"138","regChanel":3}}.
        com.alibaba.fastjson.JSONObject content = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject external = new com.alibaba.fastjson.JSONObject();
        external.put("md5Pwd", userInfo.getMd5Pwd());
        external.put("bindMobile", userInfo.getBindMobile());
        external.put("regChanel", userInfo.getRegChannel());
        content.put("external", external);
        return content.toJSONString();
    }

    /**
     * check whether the database has user
     * return: login : true , logout : false ;
     * type of result: boolean
     */
    public boolean hasAnyUserLogin() {
        logger.info("hasAnyUserLogin");
        Cursor cursor = null;
        boolean result = false;
        try {
            // The match is on the text "true" because every writer here stores mIsLogin as that
            // string.
            cursor = database.query(true, "user_info", null, " mIsLogin = ? ",
                    new String[] { "true" }, null, null,
                    null, null);
            // Any logged-in row, one or many, gives true. If the query throws, result stays false
            // and the method reports nobody logged in.
            result = (cursor.getCount() > 0) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(cursor != null) {
            cursor.close();
        }

        return result;
    }
}
