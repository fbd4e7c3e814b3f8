/*
 * Outcome codes passed to ResponseListener callbacks, ranging from eNone and eSuccessful to read,
 * write, authentication and network failures.
 */
package com.vv51.mvbox.net;

/**
 * Responsible for status of http
 */
public enum NetStatus {
	eNone,
	eSuccessful,
	eReadError,
	eWriterError,
	eUrlIllegal,
	eOpenUrlError,
	eUploadError,
	eDownloadError,
	eAuthenNeed,
	eAuthenInvalid,
	eNetworkFailure,
	eAuthenInvalidUserid,
	eNativeError,
	eNetworkTimeOut,
	eLoginInvalid,
}
