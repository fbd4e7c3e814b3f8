/*
 * Outcome of a StreamFileWriter write: finished or failed.
 */
package com.vv51.mvbox.net.download;

public enum DownloadResult {
    eCompleted,
    eError
}
