/*
 * Runs school searches for the edit-school screen. search builds a URL from ConfigSource, records
 * it as the pending query and issues a GET whose response goes to SchoolSearchResponseListener.
 * The Handler built in the constructor delivers messages to SearchMessageCallback, which turns
 * presenter messages into searches and routes results back. onInit must run before any search,
 * because the signer and the JSON parser are fetched there.
 */
package com.vv51.mvbox.my.edituniversity;

import android.os.Handler;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionHandler;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchHandler extends ActionHandler {

    private final Logger log = new Logger(getClass().getName());
    final BaseFragmentActivity activity;
    private ConfigSource signer;
    ResultHelper jsonParser;
    volatile String pendingQuery;

    public SchoolSearchHandler(BaseFragmentActivity activity) {
        log.info("EditUniversityHandler");
        this.activity = activity;
        // messageCallback is assigned by its field initializer before this body runs, so the
        // Handler receives a non-null callback.
        handler = new Handler(messageCallback);
    }

    @Override
    public void onShow() {

    }

    private final Handler.Callback messageCallback = new SearchMessageCallback(this);

    void search(String query) {
        List<Object> argsList;
        argsList = new ArrayList<>();
        argsList.add(query);

        String getURL = signer.getSearchSchoolUrl(argsList);
        NetRequest rq = new NetRequest(true, true, activity);
        // pendingQuery is set and the request sent under the same lock the listener uses, so a
        // response passes only if its URL matches the latest request.
        synchronized (activity) {
            pendingQuery = getURL;
            rq.get(getURL, responseListener);
        }
    }

    @Override
    public void onInit(){
        log.info("onCreate");
        signer = activity.getService(ConfigSource.class);
        jsonParser = ResultHelper.getInstance(activity);
    }

    private final AbstractResponseListener responseListener = new SchoolSearchResponseListener(this);

}
