/*
 * Contract for starting a sized download to a path and file name, querying an integer status and
 * attaching a listener.
 */
package com.vv51.mvbox.net.download;

import com.vv51.mvbox.net.ResponseListener;

public interface DownloadController {

    void notifyDownload(final String path, final String fileName,
                        final String url, final long fileSize);

    int getStatus();

    void setDownloadListener(final ResponseListener downloadTask);


}
