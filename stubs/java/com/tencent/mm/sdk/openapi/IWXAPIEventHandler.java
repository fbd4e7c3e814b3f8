package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's callback for requests and responses that WeChat sends back.
 */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
