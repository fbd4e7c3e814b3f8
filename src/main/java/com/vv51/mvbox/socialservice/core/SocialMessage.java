/*
 * Plain holder for a pushed social message, read from a JSON object's title, content, type and
 * param keys.
 */
package com.vv51.mvbox.socialservice.core;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils2;

public class SocialMessage {
    private int type;
    private String title;
    private String param;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject object) {
        setTitle(object.getString("title"));
        setContent(object.getString("content"));
        setType(object.getIntValue("type"));
        setParam(object.getString("param"));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    /**
     * A message counts as invalid when StringUtils2 reports its title or content as empty, or when
     * its type is negative; param is not checked. SocialMessageProcessor drops invalid messages.
     */
    public boolean isInvalid() {
        return StringUtils2.isEmpty(getTitle()) || StringUtils2.isEmpty(getContent()) || type < 0;
    }
}
