package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Sina Weibo SDK's share response.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
}
