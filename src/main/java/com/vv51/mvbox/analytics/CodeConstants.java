package com.vv51.mvbox.analytics;

/**
 * Numeric codes. Values 8 and 9 are skipped, so the numbers are not contiguous.
 */
public class CodeConstants {
	public static int codeA = 2;
	public static int codeB = 3;
	public static int codeC = 4;
	public static int codeD = 5;
	public static int codeE = 6;
	public static int codeF = 7;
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
}
