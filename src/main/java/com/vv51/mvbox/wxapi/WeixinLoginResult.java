/*
 * Event payload for a WeChat login outcome, sent through EventCenter. The three flags are fixed by
 * the constructor and only read afterward. token and errCode start as null and 0 and are filled in
 * by their setters after construction.
 */
package com.vv51.mvbox.wxapi;

import com.vv51.mvbox.event.EventData;

public class WeixinLoginResult extends EventData {

    private boolean isSuccessful;
    private boolean isRetryable;
    private String token;
    private int errCode;
    private boolean isSilent;

    public WeixinLoginResult(boolean isSuccessful, boolean isRetryable, boolean isSilent) {
        super();
        this.isSuccessful = isSuccessful;
        this.isRetryable = isRetryable;
        this.isSilent = isSilent;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public boolean isRetryable() {
        return isRetryable;
    }

    public String getToken() {
        return token;
    }

    public int getErrCode() {
        return errCode;
    }

    public boolean isSilent() {
        return isSilent;
    }

}
