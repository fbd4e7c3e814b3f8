/*
 * Queries and changes the relation between two ids over the network and reports back through a
 * RelationListener. queryRelation answers SELF at once when both ids are equal and otherwise sends
 * a query. dispatch chooses the next step: an invite for NO_RELATION, an accept for RELATION, or a
 * toast for SELF. Each request gets its own RelationResponseHandler, which turns the reply into
 * onResult or onError.
 */
package com.vv51.mvbox.util.relation;

import android.content.Context;
import android.widget.Toast;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class RelationRequester {
	final RelationListener listener;
	final Context context;
	private final ConfigSource api;
	
	public RelationRequester(final Context context, final RelationListener listener) {
		this.context = context;
		this.listener = listener;
		
		api = VVApplication.from(context).getServiceContainer().getService(ConfigSource.class);
	}

	private void request(final String src, final String dest, final int action) {
		List<Object> params = new ArrayList<Object>();
		params.add(src);
		params.add(dest);
		// The action code comes from the caller: invite passes 1 and accept passes 2.
		params.add(action);

		NetRequest request = new NetRequest(true, true, context);
		request.get(api.getRelationRequestUrl(params), new RelationResponseHandler(this, src, dest));
	}

    public void queryRelation(final String src, final String dest) {
    	// src must not be null, because equals is called on it.
    	if (src.equals(dest)) {
    		listener.onResult(RelationType.SELF, src, dest);
    	} else {
			List<Object> params = new ArrayList<Object>();
			params.add(src);
			params.add(dest);
			
			NetRequest request = new NetRequest(true, true, context);
			request.get(api.getRelationQueryUrl(params), 
					new RelationResponseHandler(this, src, dest));
    		
    	}
	}
	
    public void dispatch(final String src, final String dest, final RelationType type) {
    	switch (type) {
    		case NO_RELATION:
    			invite(src, dest);
    			break;
    			
    		case RELATION:
    			accept(src, dest);
    			break;
    			
    		case SELF:
    			ToastUtils.showToast(context, context.getString(R.string.relation_self), Toast.LENGTH_SHORT);
    			break;
				
			// FRIEND and ERROR do nothing.
			default:
				break;
    	}
    }
    
	public void invite(final String src, final String dest) {
		request(src, dest, 1);
	}

	public void accept(final String src, final String dest) {
		request(src, dest, 2);
	}
	
}
