package com.renn.rennsdk;

import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.GetUserParam;

/**
 * Stand-in for the Renren SDK's API service. There is no Renren service here, so each request
 * reports a failure through the caller's callback. Nothing contacts the network.
 */
public class RennService {
    RennService() {
    }

    public void sendAsynRequest(GetUserParam param, RennExecutor.CallBack callBack) throws RennException {
        callBack.onFailed("-1", "no Renren service (stand-in)");
    }
}
