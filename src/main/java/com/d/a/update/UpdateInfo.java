/*
 * Holds an update check's result: version and build codes, an update flag, a message and raw JSON.
 */
package com.d.a.update;

import core.internal.NetworkResponse;

import org.json.JSONObject;

public class UpdateInfo extends NetworkResponse {

    int versionCode;
    int buildCode;

    boolean hasUpdate;                      
    String message;                         
    public JSONObject json;
}
