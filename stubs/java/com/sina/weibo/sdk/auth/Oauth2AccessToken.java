package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Sina Weibo SDK's access token; the code only declares a field of this type.
 */
public class Oauth2AccessToken {
}
