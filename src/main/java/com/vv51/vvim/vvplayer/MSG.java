/*
 * Message codes that JPlayerCallBack posts and EventHandler switches on; each value must stay
 * distinct.
 */
package com.vv51.vvim.vvplayer;

class MSG {
	private MSG() {

	}

	public final static int ERROR = 0;
	public final static int PREPARE = 1;
	public final static int START = 2;
	public final static int PAUSE = 3;
	public final static int STOP = 4;
	public final static int REFRESH = 5;
}
