package com.renn.rennsdk;

/**
 * Stand-in for the Renren SDK's access token.
 */
public class AccessToken {
    public String accessToken;
    /** Seconds. */
    public long expiresIn;
    /** Milliseconds since the epoch. */
    public long requestTime;

    /** Comma-separated name=value pairs, the token itself second (RenrenLoginListener reads it so). */
    @Override
    public String toString() {
        return "requestTime=" + requestTime + ",accessToken=" + accessToken + ",expiresIn=" + expiresIn;
    }
}
