/*
 * Holds the shared StorageHelper, which is created on the first getInstance call.
 */
package com.vv51.mvbox.util.view;

class StorageHelperHolder {
	static StorageHelper instance = new StorageHelper();
}
