/*
 * Reports the bytes available on external storage as available blocks times block size.
 */
package com.vv51.mvbox.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

	public static long getAvailableStorageSize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// Held as long before multiplying, so large volumes don't overflow int arithmetic.
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}
}
