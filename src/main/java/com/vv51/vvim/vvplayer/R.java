package com.vv51.vvim.vvplayer;

/**
 * Wrapper class for the resources.
 */
public final class R {
	public static final class string {
		public final static int app_name = 0x7f06005d;
	}
}
