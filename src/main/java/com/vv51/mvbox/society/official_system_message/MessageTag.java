/*
 * Parses a message's rich-text JSON into an action type and a payload string, tvar, and keeps the
 * row position. bindView attaches it to the message box for both click listeners to read.
 */
package com.vv51.mvbox.society.official_system_message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MessageTag {
    private int type = 0;
    private String tvar = "";
    private int position = -1;
    
    MessageTag(String richText, int position) {
        this.position = position;
        JSONObject jq = JSON.parseObject(richText);
        // When parsing yields null, type stays 0 and tvar stays empty, so the row gets no arrow
        // and a tap does nothing.
        if (jq != null) {
            type = jq.getIntValue("type");
            tvar = jq.getString("tvar");
        }
    }

    /**
     * @return 类型
     */
    public int getType() {
        return type;
    }

    /**
     * @return 数据
     */
    public String getTvar() {
        return tvar;
    }

    /**
     * @return 消息位置
     */
    public int getPosition() {
        return position;
    }
};
