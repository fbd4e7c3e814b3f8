/*
 * Forwards the check request's text reply to UpdateManager.handleCheckCallback after logging the
 * whole body. The app and library checks share one instance.
 */
package com.vv51.mvbox.update;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class UpdateResponseCallback extends AbstractResponseListener
{

    @Override
    public void onReponse(NetStatus netstatus, String url, String content)
    {
    	manager.log.info(new StringBuilder().append("onResponse msg:").append(content).toString());
    	manager.handleCheckCallback(netstatus, url, content);
    }

    UpdateResponseCallback(UpdateManager updatemanager)
    {
    	super();
        manager = updatemanager;
    }

    final UpdateManager manager;
}
