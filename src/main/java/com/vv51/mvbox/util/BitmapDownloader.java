/*
 * Downloads an image from a URL and decodes it into a Bitmap. The whole response is first buffered
 * in memory, then handed to BitmapUtil.decodeScaledBytes with the caller's activity and sample
 * factor. Any IOException is printed, and the caller gets null instead of an exception.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapDownloader {
	private static BitmapDownloader instance = null;

	public static Bitmap downloadBitmap(String address, Activity activity, float inSampleSize) {
		Bitmap bitmap = null;
		try {
			BufferedInputStream bis = null;

			URL url = new URL(address);
			bis = new BufferedInputStream(url.openStream(), 4 * 1024);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(baos, 4 * 1024);

			copyStream(bis, bos);
			// Without this flush, bytes still held in the 4 KB buffer of bos would be missing from
			// baos, and the decoded image would be cut short.
			bos.flush();

			byte[] imgBytes = baos.toByteArray();
			bitmap = BitmapUtil.decodeScaledBytes(imgBytes, activity, inSampleSize);
		} catch (IOException e) {
			bitmap = null;
			e.printStackTrace();
			return bitmap;
		}
		return bitmap;
	}

	/**
	 * Copies in 4 KB chunks until read returns -1. Neither stream is closed here.
	 */
	private static void copyStream(InputStream is, OutputStream ops) throws IOException {
		byte[] buffer = new byte[4 * 1024];
		int read;
		while ((read = is.read(buffer)) != -1) {
			ops.write(buffer, 0, read);
		}
	}
}
