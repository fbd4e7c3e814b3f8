/*
 * Base for a runnable network request that carries its status, target URL and method string, with
 * data and retCode left empty for the concrete request to fill.
 */
package com.vv51.mvbox.net;

/**
 * Responsible for network request
 */
public abstract class AbstractNetRequest implements Runnable {
    public NetStatus status = null;
    public String url = null;
    public String method = null;
    public Object data = null;
    public int retCode = 0;

    public AbstractNetRequest(NetStatus status, String url, String method) {
        this.status = status;
        this.url = url;
        this.method = method;
    }
}
