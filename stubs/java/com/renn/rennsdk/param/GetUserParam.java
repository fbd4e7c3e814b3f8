package com.renn.rennsdk.param;

/**
 * Stand-in for the Renren SDK's get-user request parameters.
 */
public class GetUserParam {
    private Long userId;

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
