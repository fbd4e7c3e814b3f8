/*
 * Holds mutable static integer codes in two sets, the lettered set covering 2 to 7 and 10 to 19,
 * and the named set 20 to 29, so no value is shared between them.
 */
package com.vv51.mvbox.analytics;

public class CodeConstants {
	public static int codeA = 2;
	public static int codeB = 3;
	public static int codeC = 4;
	public static int codeD = 5;
	public static int codeE = 6;
	public static int codeF = 7;
	/**
	 * Values 8 and 9 are skipped, so codeG continues at 10.
	 */
	public static int codeG = 10;
	public static int codeH = 11;
	public static int codeI = 12;
	public static int codeJ = 13;
	public static int codeK = 14;
	public static int codeL = 15;
	public static int codeM = 16;
	public static int codeN = 17;
	public static int codeO = 18;
	public static int codeP = 19;
	// Named codes of the record and upload screens.
	public static int ABORTED = 20;
	public static int ADJUST_TUNE = 21;
	public static int BACK = 22;
	public static int CHANGE_ACCOMPANY = 23;
	public static int CLICK = 24;
	public static int COMPLETE = 25;
	public static int FAILED = 26;
	public static int PAUSE = 27;
	public static int RESET = 28;
	public static int SAVE = 29;
}
