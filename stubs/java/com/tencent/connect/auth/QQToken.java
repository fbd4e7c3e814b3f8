package com.tencent.connect.auth;

/**
 * Stand-in for the Tencent QQ open SDK's token holder; the code only hands it on.
 */
public class QQToken {
    public QQToken(String appId) {
    }
}
