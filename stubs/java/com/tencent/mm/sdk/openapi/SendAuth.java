package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's sign-in request and response.
 */
public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String token;
    }
}
