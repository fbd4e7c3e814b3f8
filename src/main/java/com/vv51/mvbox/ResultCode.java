package com.vv51.mvbox;

/**
 * Lists result codes: success, states to continue, and socket or connection errors.
 */
public enum ResultCode {
    SUCCESS,
    OK_CONTINUE,
    ERR_NONE,
    ERR_SOCKET,
    ERR_PORT,
    ERR_CONNECT,
    ERR_RESEND,
    ERR_REKEY_CONTINUE,
    ERR_CONNECT_TIMEOUT_CONTINUE,
}
