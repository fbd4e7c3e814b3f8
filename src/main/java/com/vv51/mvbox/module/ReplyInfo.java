/*
 * Holds one reply read from a fastjson object in the constructor. Only user id, photo1, nickname
 * and formatted time have getters, and the fields are package-private.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

public class ReplyInfo {
	String name = "";

    String userId = "";
    String parentId = "";
    String createTime = "";
    
    String photo1 = "";
    String nickName = "";
    String createTimeByFormat = "";
    
    String commentId = "";
    String gender = "";
    int status = 0;
    int extraCount = 0;
    
    /**
     * metaInfo must be non-null. The nickname key here is lowercase "nickname", unlike the
     * "nickName" key CommentInfo reads. Missing string keys leave the fields null.
     */
    public ReplyInfo(JSONObject metaInfo) {
    	name = metaInfo.getString("name");
    	parentId = metaInfo.getString("parentID");
    	userId = metaInfo.getString("userID");
    	parentId = metaInfo.getString("commentContent");
    	createTime = metaInfo.getString("createTime");
    	photo1 = metaInfo.getString("photo1");
    	nickName = metaInfo.getString("nickname");
    	createTimeByFormat = metaInfo.getString("createTimeByFormat");
    	gender = metaInfo.getString("gender");
    	status = metaInfo.getIntValue("status");
    	commentId = metaInfo.getString("commentID");
    }
    		
    public String getUserId() {
		return userId;
	}
    
	public String getPhoto1() {
		return photo1;
	}

	public String getNickName() {
		return nickName;
	}
	
	public String getCreateTimeByFormat() {
		return createTimeByFormat;
	}
}
