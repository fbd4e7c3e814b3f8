package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's response base class.
 */
public abstract class BaseResp {
    public int errCode;
    public String transaction;

    /** The codes the app tells apart (see OAuthManager's WeChat result handling). */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
