/*
 * Handles a page of shares from the server. Parsed items are placed in cachedShares on the
 * callback's thread, then posted to the activity handler, which merges them into the visible list.
 * A failed device check posts message 3, and an empty body only shows a toast. The refresh flag
 * travels in the obj of message 0.
 */
package com.vv51.mvbox.my;

import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.module.AvItem;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import java.util.List;

import net.m618070.k70e43.R;

class MySharesLoadCallback extends AbstractResponseListener {
    final MySharesActivity activity;
    final boolean refresh;

    MySharesLoadCallback(MySharesActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        activity.logger.info("getDataFromServer msg:" + result);
        activity.logger.info("reponse result: " + netStatus.toString());

        if (!DeviceUtils.checkResponse(activity, netStatus, url, result)) {
            activity.handler.sendEmptyMessage(3);
        } else if (StringUtils2.isEmpty(result)) {
            ToastUtils.showToast(activity,
                    activity.getResources().getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
        } else {
            // 防止脏数据
            activity.cachedShares.clear();
            List<AvItem> shareinfos = activity.parseShares(result);
            // 30 is the default pageSize in ShareInfoListRequestParams. A shorter page sets
            // hasMore to true and passes it to setCanNotFootRefresh. For example, 12 items sets
            // hasMore to true and turns footer pulling off.
            if (shareinfos.size() < 30) {
                activity.shareQueryParams.hasMore = true;
                activity.refreshView.setCanNotFootRefresh(activity.shareQueryParams.hasMore);
            }
            activity.cachedShares.addAll(shareinfos);

            // Message 2 is queued before message 0, so the header refresh starts before the
            // handler merges the list.
            if (refresh)
                activity.handler.sendEmptyMessage(2);
            Message handlerMessage = activity.handler.obtainMessage();
            handlerMessage.what = 0;
            handlerMessage.obj = refresh;
            activity.handler.sendMessage(handlerMessage);
        }
    }
}
