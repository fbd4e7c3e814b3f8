/*
 * Hashes the string's default-charset bytes with MD5 and returns the digest as lowercase hex, or
 * an empty string if MD5 is unavailable.
 */
package com.vv51.mvbox.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String str){
		String encrypt = "";
		try {
			byte[] bytes = MessageDigest.getInstance("md5").digest(str.getBytes());
			StringBuilder sb = new StringBuilder();
			for(byte b : bytes){
				// Masks to 0–255 so that a byte of -1 prints as ff, not ffffffff; 0x0a gives "a",
				// which is padded to "0a".
				int i = b & 0xff;
				String hexStr = Integer.toHexString(i);
				if(hexStr.length() == 1){
					sb.append("0");
				}
				sb.append(hexStr);
			}
			encrypt = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			encrypt = "";
			e.printStackTrace();
		}
		
		return encrypt;
	}
}
