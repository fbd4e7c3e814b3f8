/*
 * Reads a bundled asset file as UTF-8 and returns its lines in order, with line endings removed by
 * readLine. A failure while opening or reading returns null instead of a partial list.
 */
package com.vv51.mvbox.util.expression;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetReader {

	/**
	 * Static, so it keeps a running total of the lines read across every call, not just the
	 * current file.
	 */
	private static int lineCount = 0;

	public static List<String> readLines(Context context, String fileName) {
		List<String> list = null;
		InputStream inputStream = null;
		try {
			list = new ArrayList<String>();

			AssetManager assetManager = context.getResources().getAssets();
			inputStream = assetManager.open(fileName);

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream, "UTF-8"));

			String lineTxt = null;
			while ((lineTxt = bufferedReader.readLine()) != null) {
				lineCount++;
				list.add(lineTxt);
			}

		} catch (IOException e) {
			e.printStackTrace();
			// Callers get null instead of the lines read before the error, so they must handle
			// null.
			list = null;
		} finally {
			// The stream is null here only if the open call failed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return list;
	}
}
