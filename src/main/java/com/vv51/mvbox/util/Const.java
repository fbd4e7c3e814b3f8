/*
 * Holds shared constants: cursor column lists, tab codes, app directory and archive names, and a
 * download path under external storage.
 */
package com.vv51.mvbox.util;

/**
 * 常量类
 */
public class Const {
	public static final String[] idDataColumns = {"_id", "_data"};

	public static final String[] idDataKindColumns = {"_id", "_data", "kind", "image_id"};

	/**
	 * Not final, so other code can reassign this array or change its entries.
	 */
	public static String[] tabCodes = {"SX", "DQ", "SJ"};

	/** 应用程序数据目录名称 */
	public static String appDirName = "mvbox.app";

	/** 库文件ZIP包文件名 */
	public static String libsArchiveName = "libs.zip";

	/** 默认下载目录 */
	public static final String DEFAULT_FOLDER = android.os.Environment.getExternalStorageDirectory().getPath()
			+ "/" + appDirName + "/download/";

	/** JNI so库是否为调试版本 */
	public static boolean getNativeDebug() {
		// Fixed at false, so any code that checks this flag always takes the non-debug path.
		return false;
	}
}
