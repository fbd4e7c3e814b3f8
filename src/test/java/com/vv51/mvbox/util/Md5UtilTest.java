/*
 * Checks that Md5Util.md5 gives lowercase hex, keeping the leading zero of each byte below 16.
 */
package com.vv51.mvbox.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {
    @Test
    public void padsBytesBelowSixteenToTwoDigits() {
        // md5("a") holds the bytes 0x0c and 0x08, written as "0c" and "08".
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Util.md5("a"));
    }
}
