/*
 * Holds two string parameters, both empty by default, and builds a URL from them through the
 * activity's urlBuilder.
 */
package com.vv51.mvbox.my;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

class ShareListRequestParams {
    String param1;
    String param2;
    ConfigSource request;
    final MySharesActivity activity;

    ShareListRequestParams(MySharesActivity activity) {
        this.activity = activity;
        param1 = "";
        param2 = "";
    }

    public String buildParams() {
        List list = new ArrayList();
        list.add(param1);
        list.add(param2);
        // The list order is param1 then param2, and urlBuilder receives it in that order.
        return activity.urlBuilder.buildUrl(list);
    }

    public void setParams(ConfigSource request,
                          String param1,
                          String param2)
    {
        this.request = request;
        this.param1 = param1;
        this.param2 = param2;
    }

}
