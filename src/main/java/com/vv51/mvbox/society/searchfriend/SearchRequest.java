/*
 * Builds a request URL by handing a name, an integer type and a JSON array of parameters, in that
 * order, to ConfigSource.buildUrl.
 */
package com.vv51.mvbox.society.searchfriend;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {
    String name = "";
    int type = -1;
    String paramsJson = "";
    String tag = "";
    private ConfigSource client;

    public SearchRequest(ConfigSource client) {
        this.client = client;
    }

    public String submit() {
        List<Object> params = new ArrayList<Object>();

        params.add(this.name);
        params.add(this.type);

        // If paramsJson fails to parse, the stack trace is printed and buildUrl receives a list
        // holding only the name and the type.
        try {
            params.add(JSON.parseArray(this.paramsJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.client.buildUrl(params);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }
}
