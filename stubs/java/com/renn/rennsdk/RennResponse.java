package com.renn.rennsdk;

import org.json.JSONObject;

/**
 * Stand-in for the Renren SDK's API response: the JSON object the API answered with.
 */
public class RennResponse {
    private final JSONObject responseObject;

    RennResponse(JSONObject responseObject) {
        this.responseObject = responseObject;
    }

    public JSONObject getResponseObject() {
        return responseObject;
    }

    @Override
    public String toString() {
        return responseObject.toString();
    }
}
