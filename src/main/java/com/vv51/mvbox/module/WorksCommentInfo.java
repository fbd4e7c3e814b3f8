/*
 * Holds one comment parsed from a fastjson object. The constructor reads ten values once, by fixed
 * JSON keys, into final fields, and the getters only return them. The mine flag is the one mutable
 * field: it starts false, is set later through setMine, and is what isReplyDisabled reports, so
 * ownership is decided by the caller after parsing.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

/**
 * One comment of a work's or a share's comment list, read with the keys of CommentInfo.
 */
public class WorksCommentInfo {
    private final String commentId;
    private final String parentId;
    private final String userId;
    private final String nickName;
    private final String userPhoto;
    private final String content;
    private final String time;
    private final String replyToId;
    private final String replyToNickName;
    private final int replyType;
    /**
     * Stays false until setMine is called, so a freshly parsed comment always allows replies.
     */
    private boolean mine = false;

    /**
     * Absent keys give null from getString and 0 from getIntValue, so a missing replyType reads as
     * 0 rather than failing. A null json throws.
     */
    public WorksCommentInfo(JSONObject json) {
        commentId = json.getString("commentID");
        parentId = json.getString("parentID");
        userId = json.getString("userID");
        nickName = json.getString("nickName");
        userPhoto = json.getString("photo1");
        content = json.getString("commentContent");
        time = json.getString("commentCreateTimeByFormat");
        replyToId = json.getString("souUserId");
        replyToNickName = json.getString("souName");
        replyType = json.getIntValue("replyType");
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

    public String getNickName() {
        return nickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getReplyToId() {
        return replyToId;
    }

    public String getReplyToNickName() {
        return replyToNickName;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    /** One's own comment takes no reply. */
    public boolean isReplyDisabled() {
        return mine;
    }
}
