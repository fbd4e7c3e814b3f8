/*
 * Turns the network reply for one src/dest pair into a single listener call. Failed checks report
 * the network status ordinal, and a parsed value that is out of range is reported as the error
 * code itself.
 */
package com.vv51.mvbox.util.relation;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.ResponseParser;

class RelationResponseHandler extends AbstractResponseListener {
	final RelationRequester owner;
	private final String src;
	private final String dest;
	
    public RelationResponseHandler(final RelationRequester owner, final String src, final String dest) {
    	this.owner = owner;
    	this.src = src;
    	this.dest = dest;
    }
    
    @Override 
	public void onReponse(final NetStatus status, final String url, final String response) {
    	// The do-while(false) lets each failed check break out after exactly one onError call.
    	do {
			if (!DeviceUtils.checkResponse(owner.context, status, url, response)) {
				owner.listener.onError(status.ordinal());
				break;
			}
			
			// The response carries the ordinal of a RelationType
			final int ro = ResponseParser.parseRelation(response);
			final RelationType[] types = RelationType.values();
			// With five types, valid values are 0 to 4; for example, -1 or 5 is passed to onError
			// unchanged.
			if ((ro < 0 || ro >= types.length)) {
				owner.listener.onError(ro);
				break;
			}
			
			owner.listener.onResult(types[ro], src, dest);
    	} while (false);
    }
}
