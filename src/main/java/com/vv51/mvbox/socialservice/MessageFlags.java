/*
 * Translates a bit mask from one flag layout to another using parallel tables.
 */
package com.vv51.mvbox.socialservice;

public final class MessageFlags {
	public static final int[] rawFlags = {1<<0, 1<<1, 1<<3, 1<<2, 1<<4, 1<<6, 1<<5, 1<<16, 148, 1<<8, 1<<9, 1<<10};
	public static final int[] extraFlags = {1<<16, 1<<3, 1<<5, 1<<4, 1<<2, 1<<6, 1<<7, 1<<8, 1<<9};
	public static final int[] mappedFlags = {1<<8, 1<<9, 1<<2, 1<<3, 1<<4, 1<<5, 1<<12, 1<<6, 1<<13, 1<<14, 1<<15};
	/**
	 * Tests each rawFlags entry against flags and ORs in the mappedFlags entry at the same index.
	 * The loop stops at the shorter table, so only 11 pairs are compared. Example: flags 1 (1<<0)
	 * matches index 0 and yields 1<<8.
	 */
	public static int convertFlags(int flags) {
		int result = 0;
		for (int i=0; i<rawFlags.length && i<mappedFlags.length; i++) {
			int encoded = rawFlags[i];
			if ((encoded & flags) != 0)
				result |= mappedFlags[i];
		}
		return result;
	}
}
