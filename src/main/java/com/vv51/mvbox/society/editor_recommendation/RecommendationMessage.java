/*
 * Holds one recommendation entry read from a fastjson object: an id, link, picture, title,
 * abstract, link type and a time, plus a list of sub-entries. parse fills the scalar fields and
 * rebuilds the sub-entry list by handing each element of the subMessage array to
 * RecommendationSubMessage.parse. The time is not read by parse; it changes only through setTime.
 */
package com.vv51.mvbox.society.editor_recommendation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RecommendationMessage implements RecommendationItem {

    private long time;

    private String messageUrl;

    private String picture;

    private String title;

    private String msgAbstract;

    private int urlType;

    private int messageId;

    /**
     * The list is created empty with the object. getSubMessages returns this same list rather than
     * a copy, so callers see later parses and any changes they make affect this entry.
     */
    private List<RecommendationSubMessage> subMessages = new ArrayList<>();

    public long getTime() {
        return time;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * A null object returns early and leaves every field as it was. getIntValue gives 0 for a
     * missing messageID or urlType, and getString gives null for a missing text key, so a partly
     * filled object still parses.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        setMessageId(jsonObject.getIntValue("messageID"));
        setMessageUrl(jsonObject.getString("messageUrl"));
        setMsgAbstract(jsonObject.getString("msgAbstract"));
        setPicture(jsonObject.getString("picture"));
        setTitle(jsonObject.getString("title"));
        setUrlType(jsonObject.getIntValue("urlType"));

        // A missing "subMessage" array leaves no sub-entries. The list is cleared first, so
        // repeated parses replace the sub-entries instead of adding to them.
        JSONArray subMsgArray = jsonObject.getJSONArray("subMessage");
        subMessages.clear();
        for (int i=0; subMsgArray != null && i<subMsgArray.size(); i++) {
            RecommendationSubMessage subMessage = new RecommendationSubMessage();
            subMessage.parse(subMsgArray.getJSONObject(i));
            subMessages.add(subMessage);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture() {
        return picture;
    }

    public void setMsgAbstract(String msgAbstract) {
        this.msgAbstract = msgAbstract;
    }

    public String getMsgAbstract() {
        return msgAbstract;
    }

    public List<RecommendationSubMessage> getSubMessages() {
        return subMessages;
    }

    /**
     * This equals the number of elements in the last parsed subMessage array, or 0 if that array
     * was missing.
     */
    public int getSubMessageCount() {
        return subMessages.size();
    }

    public int getUrlType() {
        return urlType;
    }
}
