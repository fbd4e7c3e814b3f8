/*
 * Holds one comment and, in the sou* fields, the comment it answers, all read from a fastjson
 * object in the constructor. The rest of the class is getters plus setters for reply type, flower
 * amount and zpSource.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class CommentInfo {
    /**
     * The "" defaults last only until the constructor runs. fastjson's getString returns null for
     * a missing key, so any absent string field ends up null.
     */
    private String name = "";
    private String commentId = "";
    private String parentId = "";
    private String userId = "";
    private String commentContent = "";
    private String createTime = "";

    private String photo1 = "";
    private String nickName = "";
    private String commentCreateTime = "";

    private String gender = "";

    /**
     * status, replyType and flowerAmount are read with getIntValue, which yields 0 for a missing
     * key and so matches these defaults.
     */
    private int status = 0;

    private String souUserId = "";
    private String souName = "";
    private String souPhoto = "";
    private String souCommentId = "";
    private String souContent = "";
    private int replyType = 0;
    private int flowerAmount = 0;

    private int zpSource;

    /**
     * metaInfo must be non-null. Keys differ from field names in places: commentID, userID,
     * parentID and souCommentID are used, and commentCreateTime is read from
     * commentCreateTimeByFormat.
     */
    public CommentInfo(JSONObject metaInfo) {
        name = metaInfo.getString("name");
        commentId = metaInfo.getString("commentID");
        userId = metaInfo.getString("userID");
        commentContent = metaInfo.getString("commentContent");
        createTime = metaInfo.getString("createTime");
        photo1 = metaInfo.getString("photo1");
        nickName = metaInfo.getString("nickName");
        commentCreateTime = metaInfo.getString("commentCreateTimeByFormat");
        gender = metaInfo.getString("gender");
        status = metaInfo.getIntValue("status");
        souUserId = metaInfo.getString("souUserId");
        souName = metaInfo.getString("souName");
        souPhoto = metaInfo.getString("souPhoto");
        souCommentId = metaInfo.getString("souCommentID");
        souContent = metaInfo.getString("souContent");
        parentId = metaInfo.getString("parentID");
        setReplyType(metaInfo.getIntValue("replyType"));
        setFlowerAmount(metaInfo.getIntValue("flowerAmount"));
        setZpSource(metaInfo.getIntValue("zpSource"));
    }

    public int getReplyType() {
        return replyType;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }

    public int getFlowerAmount() {
        return flowerAmount;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getName() {
        return name;
    }

    public void setFlowerAmount(int flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * getGender and getStatus are final, so a subclass cannot override what they return.
     */
    public final String getGender() {
        return gender;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCommentCreateTime() {
        return commentCreateTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public final int getStatus() {
        return status;
    }

    public String getSouContent() {
        return souContent;
    }

    public String getSouUserId() {
        return souUserId;
    }

    public String getSouName() {
        return souName;
    }
}
