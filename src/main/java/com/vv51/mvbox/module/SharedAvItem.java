/*
 * Parses a shared work entry into an AvItem. It reads the same keys as AvItem's JSON constructor,
 * except that the sharer's id, photo and nickname come from shareUserid, sharePhoto and
 * shareNickname.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class SharedAvItem extends AvItem{

    /**
     * Java runs AvItem's no-argument constructor first. Fields not set here, such as stats,
     * extraStats, the praised value, exFileType, flowerAmount and exFile, therefore keep their
     * defaults and are not read from the object.
     */
    public SharedAvItem(JSONObject jsonObject){

        avStatus = jsonObject.getIntValue("avStatus");

        userId = jsonObject.getString("shareUserid");

        shareId = jsonObject.getString("shareID");

        content = jsonObject.getString("content");

        objectId = jsonObject.getString("objectID");

        // The same unboxing rule as the parent applies: a missing praiseTimes, commentTimes or zp
        // count throws NullPointerException.
        praiseTimes = jsonObject.getInteger("praiseTimes");

        commentTimes = jsonObject.getInteger("commentTimes");

        createTime = jsonObject.getString("createTime");

        zpName = jsonObject.getString("zpName");

        photo = jsonObject.getString("sharePhoto");

        userName = jsonObject.getString("userName");

        userPhoto = jsonObject.getString("userPhoto");

        zpPlayTimes = jsonObject.getInteger("zpPlayTimes");

        zpShareTimes = jsonObject.getInteger("zpShareTimes");

        zpCommentTimes = jsonObject.getInteger("zpCommentTimes");

        createTimeByFormat = jsonObject.getString("createTimeByFormat");

        nickName = jsonObject.getString("shareNickname");

        zpUserId = jsonObject.getString("zpUserID");

        fileType = jsonObject.getIntValue("fileType");

        description = jsonObject.getString("description");

        avId = jsonObject.getString("AVID");

        fileUrl = jsonObject.getString("fileURL");

        kscLink = jsonObject.getString("kscLink");

        vocalId = jsonObject.getString("vocalID");

        accompanyLink = jsonObject.getString("accompanyLink");

        singerName = jsonObject.getString("singerName");

        frontCoverUrl = jsonObject.getString("frontCoverUrl");

        setZpSource(jsonObject.getIntValue("zpSource"));

    }
}
