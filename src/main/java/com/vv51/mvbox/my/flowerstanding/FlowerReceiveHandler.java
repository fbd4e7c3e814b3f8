/*
 * Applies the results that FlowerReceiveCallback posts, on the handler's thread. Message 0 gives
 * the list to the activity. Message 1 covers a failed response. Message 2 covers a business error
 * and shows a toast. Each of the three paths hides the loading indicator.
 */
package com.vv51.mvbox.my.flowerstanding;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class FlowerReceiveHandler extends Handler
{
    final FlowerReceiveActivity activity;


    FlowerReceiveHandler(FlowerReceiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            activity.handleFlowerList(msg);
            activity.showLoading(false, 0);
            break;

        // Both refresh-ending calls are made so that the header and footer indicators both stop,
        // whichever pull started the failed request. updateEmptyView then updates the empty state.
        case 1:
            activity.showLoading(false, 0);

            activity.refreshView.finishRefresh();
            activity.refreshView.onRefreshComplete();
            activity.updateEmptyView();

            break;

        case 2:
            // 请求成功，但是业务代码异常
            activity.showLoading(false, 0);
            ToastUtils.showToast(activity, activity.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
            activity.refreshView.finishRefresh();
            activity.refreshView.onRefreshComplete();
            break;

        default:
            break;
        }
    }
}
