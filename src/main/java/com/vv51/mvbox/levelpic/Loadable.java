/*
 * Declares load(), a boolean-returning start step that LevelPicManager implements.
 */
package com.vv51.mvbox.levelpic;

public interface Loadable {
	public boolean load();
}
