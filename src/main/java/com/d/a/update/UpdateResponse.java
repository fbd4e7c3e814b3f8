/*
 * Carries a prebuilt JSON request body for the update agent, returning it unchanged from getJson.
 */
package com.d.a.update;

import core.internal.NetworkRequest;

import org.json.JSONObject;

public class UpdateResponse extends NetworkRequest {

    final UpdateAgent agent;
    private JSONObject json;

    public UpdateResponse(UpdateAgent agent, JSONObject jsonObject) {
        // No endpoint is fixed here; UpdateTask sets the URL on each attempt.
        super(null);
        this.agent = agent;
        this.json = jsonObject;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
