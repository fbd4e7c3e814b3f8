/*
 * A singleton, reached through StorageHelperHolder, that creates a directory with its parents only
 * while external storage reports MEDIA_MOUNTED. Otherwise, or when the path already exists,
 * nothing happens, and the result of mkdirs is ignored.
 */
package com.vv51.mvbox.util.view;

import android.os.Environment;

import com.vv51.mvbox.log.Logger;

import java.io.File;

public class StorageHelper {

	public static StorageHelper getInstance() {
		return StorageHelperHolder.instance;
	}

	private Logger log = new Logger(getClass().getName());

	public void createDirIfMissing(String path) {

		if (isSdCardMounted()) {
			File sdPath = new File(path);
	        if(!sdPath.exists()){
	        	log.debug("sdcard path is --> " + path);
	        	sdPath.mkdirs();
	        }
		}
	}

	public boolean isSdCardMounted() {
		return android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
