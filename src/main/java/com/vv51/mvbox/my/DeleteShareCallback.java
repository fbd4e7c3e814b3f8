/*
 * Handles the server reply to a share deletion request for the list row at position. A retCode of
 * "1000" hands the row to MySharesActivity.deleteShare. A failed device check, an empty body or
 * any other code hides the loading bar, and the last two cases also show a toast.
 */
package com.vv51.mvbox.my;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;
import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class DeleteShareCallback extends AbstractResponseListener {
    final MySharesActivity activity;
    final int           position;

    DeleteShareCallback(MySharesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onReponse(NetStatus netStatus, String url, String result) {
        // A failed device check only hides the loading bar; this callback shows no toast for it.
        if (!DeviceUtils.checkResponse(activity, netStatus, url, result))
            activity.loadingBar.setVisibility(View.GONE);
        else if (StringUtils2.isEmpty(result)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            activity.logger.error("msg is null.");
            activity.loadingBar.setVisibility(View.GONE);
        }
        else if(!StringUtils2.isEmpty(result)) {
            activity.logger.info("msg = " + result);
            JSONObject jsonObject = JSON.parseObject(result);
            String retCode = jsonObject.getString("retCode");
            // Putting the constant first means a missing retCode (null) takes the failure branch
            // instead of throwing. The success branch does not touch the loading bar here.
            if ("1000".equals(retCode))
                activity.deleteShare(position);
            else {
                ToastUtils.showToast(activity, activity.getString(R.string.delete_share_failed), Toast.LENGTH_SHORT);
                activity.loadingBar.setVisibility(View.GONE);
            }
        }
    }
}
