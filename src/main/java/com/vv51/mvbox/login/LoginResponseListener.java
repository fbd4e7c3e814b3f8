/*
 * One callback through which a login request reports its network status to the caller.
 */
package com.vv51.mvbox.login;

import com.vv51.mvbox.net.NetStatus;

public interface LoginResponseListener {

    /**
     * The action names the login that produced the message, and the message is the raw response
     * body.
     */
    void onResult(NetStatus result, String action, String message);
}
