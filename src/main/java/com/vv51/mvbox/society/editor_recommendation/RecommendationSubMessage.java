/*
 * Holds one sub-entry of a recommendation, with an id, link, picture, title and link type. parse
 * reads them from a fastjson object.
 */
package com.vv51.mvbox.society.editor_recommendation;

import com.alibaba.fastjson.JSONObject;

public class RecommendationSubMessage {
    private String subMessageUrl;

    private int subMessageId;

    private String subPicture;

    private int urlType;

    private String subTitle;

    public String getSubMessageUrl() {
        return subMessageUrl;
    }

    /**
     * Unlike RecommendationMessage.parse, this method has no null check, so the caller must pass a
     * non-null object. A missing int key becomes 0 and a missing text key becomes null.
     */
    public void parse(JSONObject jsonObject) {
        setSubMessageId(jsonObject.getIntValue("messageSubID"));
        setSubMessageUrl(jsonObject.getString("subMessageUrl"));
        setSubPicture(jsonObject.getString("subPicture"));
        setSubTitle(jsonObject.getString("subTitle"));
        setUrlType(jsonObject.getIntValue("urlType"));
    }

    public void setSubMessageUrl(String subMessageUrl) {
        this.subMessageUrl = subMessageUrl;
    }

    public void setSubMessageId(int subMessageId) {
        this.subMessageId = subMessageId;
    }

    public String getSubPicture() {
        return subPicture;
    }

    public void setSubPicture(String subPicture) {
        this.subPicture = subPicture;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
