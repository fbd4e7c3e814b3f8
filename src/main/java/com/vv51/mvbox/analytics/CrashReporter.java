/*
 * Writes crash text into a temp folder under external storage and later bundles those files into
 * one zip in an upload folder. saveCrashLog creates the .jdmp files. packageCrashFiles then tags
 * each file with the device id and zips them all into a file named from the device id and a
 * timestamp, for StartupManager to upload.
 */
package com.vv51.mvbox.analytics;

import android.content.Context;
import android.os.Environment;

import com.vv51.mvbox.util.DeviceUtils;
import com.vv51.mvbox.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CrashReporter {

	public static void packageCrashFiles(Context context) {
		String dir = Environment.getExternalStorageDirectory()
				+ "/51vv/mvbox/crash/temp/";
		File file = new File(dir);
		List<String> paths = new ArrayList<String>();
		if (file.exists() && file.isDirectory()) {
			File[] files = file.listFiles();
			// listFiles can return null when the folder cannot be listed.
			if (files == null || files.length == 0)
				return;

			for (File jmdpFile : files) {
				// A file without the "has_" marker is renamed once to has_<deviceId>_<name>, so a
				// repeat pass does not prefix it again; for example, X.jdmp becomes
				// has_<id>_X.jdmp.
				if (-1 == jmdpFile.getName().indexOf("has_")) {
					String newName = jmdpFile.getParent() + "/has_"
							+ DeviceUtils.getDeviceId(context) + "_"
							+ jmdpFile.getName();
					jmdpFile.renameTo(new File(newName));
					paths.add(newName);
				} else {
					paths.add(jmdpFile.getAbsolutePath());
				}
			}
		}

		if (paths.size() == 0)
			return;

		String sPath = Environment.getExternalStorageDirectory()
				+ "/51vv/mvbox/crash/upload/";
		file = new File(sPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyMMddHHmmss");
		String date = sDateFormat.format(new Date());
		// The zip name is <deviceId>_<yyMMddHHmmss>, with no extension added here.
		String zipFile = sPath + DeviceUtils.getDeviceId(context) + "_" + date;

		FileUtils.zipFiles(zipFile, paths, true);
	}

	public static void saveCrashLog(String content) {
		String dir = Environment.getExternalStorageDirectory()
				+ "/51vv/mvbox/crash/temp/";

		if (dir != null) {
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}

			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyMMddHHmmss");
			String date = sDateFormat.format(new Date());

			// Each crash gets its own file, named by the time of writing to the second, in the
			// temp folder that packageCrashFiles scans.
			String filePath = dir + date + ".jdmp";
			FileUtils.writeText(filePath, content, false);
		}
	}
}
