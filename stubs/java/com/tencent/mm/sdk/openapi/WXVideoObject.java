package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's video message content.
 */
public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
