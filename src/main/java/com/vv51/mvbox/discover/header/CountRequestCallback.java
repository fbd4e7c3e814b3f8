/*
 * Handles the server's reply to a consume report. tryConsume has already deducted the amount
 * locally, so on a network failure, timeout, unparsable body or result -1 or 0, the amount is
 * added back. Every branch reports a CountStatus to the listener and posts 0, which balances the
 * pendingCount increment made in requestCount.
 */
package com.vv51.mvbox.discover.header;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

class CountRequestCallback extends AbstractResponseListener {
    final DiscoverCountManager manager;

    /**
     * The amount that was consumed locally, which is restored on failure.
     */
    private final int index;

    public CountRequestCallback(DiscoverCountManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void onReponse(NetStatus status, String url, String result) {
        switch (status) {
            case eSuccessful: {
                JSONObject data = manager.account.parseJson(result);
                if (data == null) {
                    // Restores the deduction. For example, a count of 10 after consuming 3 is 7,
                    // and this sets it back to 10.
                    manager.counter.setCount(manager.counter.getCount() + index);
                    manager.listener.onStatusChanged(CountStatus.ERR_DATA_BAD);
                    manager.handler.sendEmptyMessage(0);
                } else {
                    // The "result" field decides the outcome: -1 for an authorisation failure, 0
                    // for a count error, 1 for success. Any other value falls to default.
                    switch (data.getIntValue("result")) {
                        case -1:    // 授权失败
                            manager.counter.setCount(manager.counter.getCount() + index);
                            manager.listener.onStatusChanged(CountStatus.ERR_PRIVATE);
                            manager.handler.sendEmptyMessage(0);
                            break;
                        case 0:     // 计数异常
                            manager.counter.setCount(manager.counter.getCount() + index);
                            manager.listener.onStatusChanged(CountStatus.ERR_COUNT_BAD);
                            manager.handler.sendEmptyMessage(0);
                            break;
                        case 1:     // 更新成功
                            manager.listener.onStatusChanged(CountStatus.OK);
                            manager.handler.sendEmptyMessage(0);
                            break;
                        // An unrecognised result code is reported as bad data and, as on success,
                        // the local deduction is kept.
                        default:    // 不识别
                            manager.listener.onStatusChanged(CountStatus.ERR_DATA_BAD);
                            manager.handler.sendEmptyMessage(0);
                            break;
                    }
                }
                break;
            }
            case eNetworkTimeOut: // 超时
                // A timeout is reported separately from other network failures, but both restore
                // the amount.
                manager.counter.setCount(manager.counter.getCount() + index);
                manager.listener.onStatusChanged(CountStatus.ERR_TIMEOUT);
                manager.handler.sendEmptyMessage(0);
                break;
            default:
                manager.counter.setCount(manager.counter.getCount() + index);
                manager.listener.onStatusChanged(CountStatus.ERR_NET_BAD);
                manager.handler.sendEmptyMessage(0);
                break;
        }
    }
}
