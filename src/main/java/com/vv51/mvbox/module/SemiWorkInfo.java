/*
 * Holds the id, user id, nickname and photo of a semi work plus its AuthInfo, and converts them to
 * and from fastjson objects using the same keys, so toJson output can be read back by parseFrom.
 * Both directions also hand the same JSON object to extra.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class SemiWorkInfo implements Serializable {
    private Long semiAvId;
    private Long semiUserId;
    private String semiUserPhoto;
    private String semiNickName;
    private AuthInfo extra = new AuthInfo();

    public SemiWorkInfo() {
    }

    public SemiWorkInfo(JSONObject semiInfo) {
        parseFrom(semiInfo);
    }

    public Long getSemiAvId() {
        return semiAvId;
    }

    public void parseFrom(JSONObject semiInfo) {
        // A null object leaves every field as it was; absent keys set the Long fields to null
        // because getLong returns null for them.
        if (semiInfo != null) {
            setSemiAvId(semiInfo.getLong("semiAVID"));

            setSemiUserId(semiInfo.getLong("semiUserID"));
            setSemiNickName(semiInfo.getString("semiNickName"));
            setSemiUserPhoto(semiInfo.getString("semiUserPhoto"));

            extra.parseSemiAuth(semiInfo);
        }
    }

    /**
     * Replacing extra changes what parseFrom and toJson call into, since both use it directly.
     */
    public void setExtra(AuthInfo extra) {
        this.extra = extra;
    }

    public void setSemiAvId(Long semiAvId) {
        this.semiAvId = semiAvId;
    }

    public void setSemiNickName(String semiNickName) {
        this.semiNickName = semiNickName;
    }

    public JSONObject toJson(JSONObject json) {
        // Passing an existing object merges these keys into it, overwriting any with the same
        // names; null starts a new object.
        if (json == null) {
            json = new JSONObject();
        }

        json.put("semiAVID", getSemiAvId());
        json.put("semiUserID", getSemiUserId());
        json.put("semiNickName", getSemiNickName());
        json.put("semiUserPhoto", getSemiUserPhoto());

        extra.toJson(json);

        return json;
    }

    public Long getSemiUserId() {
        return semiUserId;
    }

    public void setSemiUserId(Long semiUserId) {
        this.semiUserId = semiUserId;
    }

    public void setSemiUserPhoto(String semiUserPhoto) {
        this.semiUserPhoto = semiUserPhoto;
    }

    public String getSemiNickName() {
        return semiNickName;
    }

    public String getSemiUserPhoto() {
        return semiUserPhoto;
    }

    public AuthInfo getExtra() {
        return extra;
    }
}
