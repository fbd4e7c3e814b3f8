package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Sina Weibo SDK's share API factory. It acts as an installed Weibo client that
 * supports the API and registers the app. The app posts its Weibo shares itself over HTTP and sends
 * this API no request, so no Weibo reply waits in an intent. Nothing contacts the network.
 */
public final class WeiboShareSDK {
    /** The API level a current Weibo client reports. */
    private static final int SUPPORTED_API = 10351;

    private WeiboShareSDK() {
    }

    /**
     * The context and app key go unused: each answer below is fixed, where the SDK's API asks the
     * device's Weibo client.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return true;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return true;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return SUPPORTED_API;
            }

            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                return false;
            }
        };
    }
}
