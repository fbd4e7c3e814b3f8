/*
 * Holds a fixed reference to one MediaTools instance, set once.
 */
package com.vv51.mvbox;

public class MediaToolsRef {

	final MediaTools mediaTools;

	public MediaToolsRef(MediaTools mediaTools) {
		this.mediaTools = mediaTools;
	}
}
