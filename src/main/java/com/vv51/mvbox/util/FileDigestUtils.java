/*
 * Computes a file's MD5 by streaming it in 8 KB chunks; getFileHash gives the same value for
 * upload naming.
 */
package com.vv51.mvbox.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件摘要工具
 */
public class FileDigestUtils {

	/** Lower-case hex MD5 of the file's bytes, or "" when it cannot be read. */
	public static String md5(File file) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				digest.update(buffer, 0, n);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest())
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (IOException e) {
			return "";
		} catch (NoSuchAlgorithmException e) {
			return "";
		} finally {
			// The stream is closed on every path; a failure while closing is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** The hash that names a file for uploads and resumes. */
	public static String getFileHash(File file) {
		return md5(file);
	}
}
