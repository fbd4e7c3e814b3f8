/*
 * Runs one update check as a Runnable. It builds the request JSON from the agent and tries each
 * configured endpoint in order until one yields an UpdateInfo. It then reports the outcome through
 * the agent, which gets the info JSON only when an update exists and null otherwise.
 */
package com.d.a.update;

import android.content.Context;

import core.internal.NetworkClient;
import core.internal.SdkLog;

import com.analytics.sdk.UpdateEndpoints;

import org.json.JSONObject;

public class UpdateTask extends NetworkClient implements Runnable {
    
    final UpdateAgent agent;
    Context context;
    
    @Override
    public boolean canCancel() {
        return false;
    }
    
    public UpdateTask(UpdateAgent agent, Context context) {
        this.agent = agent;
        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();
    }
    
    private void requestUpdate() {
        JSONObject jsonObjct = agent.buildRequestJson(context);
        UpdateResponse response = new UpdateResponse(agent, jsonObjct);

        String[] urls = UpdateEndpoints.updateUrls;
        UpdateInfo info = null;
        
        // Try each endpoint until one returns a response
        for (int i=0; i<urls.length; i++) {
            response.setUrl(urls[i]);

            // A null result moves on to the next URL. With three URLs, if the second succeeds, the
            // third is never tried.
            info = execute(response, UpdateInfo.class);

            if (info != null) {
                break;
            }
        }

        // Null here means every endpoint failed or the URL list was empty.
        if (info == null) {
        	agent.onUpdateResult(null);
        	return;
        }
        
        if (info.hasUpdate) {
        	// The listener is optional; processing and dispatch still run without it.
        	if(agent.updateListener != null){
        		agent.updateListener.onVersionInfo(info.versionCode, info.buildCode);
        		}
        	agent.processUpdateInfo(context, info);
        	agent.dispatchUpdateInfo(context, info);
        	agent.onUpdateResult(info.json);
        } else {
        	agent.onUpdateResult(null);
        }
    }
    
	@Override
	public void run() {
		try
		{
			requestUpdate();
		}catch(Exception e)
		{
			// Exceptions, including those from agent callbacks, still end in a null result.
			agent.onUpdateResult(null);
			SdkLog.error("MobclickAgent", "reques update error", e);
		}
		
	}  
}
