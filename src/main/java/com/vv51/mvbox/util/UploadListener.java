/*
 * Told each time an upload request finishes, successful or not.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.module.FileUploadRequest;

public interface UploadListener
{

    void onItemUpdated(FileUploadRequest fileUploadRequest);
}
