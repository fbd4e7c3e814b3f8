/*
 * Deletes the uploaded local file when the upload succeeds and the reply matches the expected text
 * ignoring case; any other result keeps the file for another attempt.
 */
package com.vv51.mvbox.analytics;

import com.vv51.mvbox.net.AbstractResponseListener;
import com.vv51.mvbox.net.NetStatus;

import java.io.File;

class UploadCallback extends AbstractResponseListener {
	final String filePath;
	final LogClientWrapper owner;
	UploadCallback(LogClientWrapper logClientWrapper, String filePath) {
		this.owner = logClientWrapper;
		this.filePath = filePath;
	}

    @Override
    public void onReponse(NetStatus status, String url, String resp) {
        if (status == NetStatus.eSuccessful && resp.equalsIgnoreCase("Success1")) {
            new File(filePath).delete();
        }
    }
}
