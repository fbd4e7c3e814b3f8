package com.renn.rennsdk;

/**
 * Stand-in for the Renren SDK's request executor; the code uses only its callback.
 */
public final class RennExecutor {
    private RennExecutor() {
    }

    public interface CallBack {
        void onSuccess(RennResponse response);

        void onFailed(String errorCode, String errorMessage);
    }
}
