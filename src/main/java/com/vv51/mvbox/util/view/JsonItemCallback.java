/*
 * Receives each array element from JsonResolver.parseArrayItems, which discards the returned
 * value.
 */
package com.vv51.mvbox.util.view;

import com.alibaba.fastjson.JSONObject;

public interface JsonItemCallback {
    public Object convertItem(JSONObject jsonObject);
}
