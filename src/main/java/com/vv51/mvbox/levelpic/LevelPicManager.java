/*
 * Keeps a set of level pictures on device storage in step with a zip published by a server. load()
 * reads the md5 of the last unpacked zip from a local file, then asks the server for the current
 * md5 and zip url. NetConfigCallback starts a download only when the two differ, and
 * PicZipDownloadListener hands the finished file to unzipDownloaded. The md5 is saved only after
 * the downloaded zip's own md5 matches and the zip unpacks; a failed download or unpack falls back
 * to the zip bundled in the assets when no md5 was ever saved. Both callbacks share logger,
 * context, localConfig and netMd5 with this class through package access.
 */
package com.vv51.mvbox.levelpic;

import android.content.Context;

import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.net.ResponseListener;
import com.vv51.mvbox.net.download.DownloadController;
import com.vv51.mvbox.net.download.HttpDownloader;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.FileUtils;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.UrlUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LevelPicManager implements Loadable {

	Logger logger = new Logger(LevelPicManager.class.getName());

	Context context;

	private ServiceFactory serviceLocator;

	private ConfigSource configService;

	// content of the local config file, i.e. the md5 of the last unpacked zip
	String localConfig = "";

	/**
	 * md5 from the latest server config. NetConfigCallback sets it before any download starts, and
	 * unzipDownloaded checks the downloaded file against it.
	 */
	String netMd5 = "";

	public LevelPicManager(Context context, ServiceFactory servicelocator) {
		this.context = context;
		this.serviceLocator = servicelocator;
		configService = this.serviceLocator.getService(ConfigSource.class);
	}

	/**
	 * The order matters: localConfig must be filled before the server reply is compared with it.
	 * Always returns false.
	 */
	@Override
	public boolean load() {
		loadLocalConfig();
		requestNetConfig();
		return false;
	}

	private void loadLocalConfig() {
		logger.info("loadLocalConfigInfo");
		// Reset first because readConfigFile appends to localConfig; without it, a second load
		// would join the old md5 with the new one.
		localConfig = "";
		String path = getLocalConfigPath();
		if (path != null) {
			File file = new File(path);

			if (file != null && file.exists()) {
				readConfigFile(path);
			}
		}

	}

	/**
	 * Joins all lines with no separator, so a one-line md5 file yields exactly that md5. On a read
	 * error, the text gathered so far stays and the error is swallowed.
	 */
	private void readConfigFile(String fileName) {
		logger.info("readConfig");
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(fileName));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				if (tempString != null)
					localConfig += tempString;
			}
			reader.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}

	}

	private void requestNetConfig() {
		logger.info("loadNetConfigInfo");
		NetRequest request = new NetRequest(false, true, this.context);
		request.get(this.configService.getPicConfigUrl(), new NetConfigCallback(this));
	}

	/**
	 * Deletes any earlier zip at path, then downloads url into getPicZipDir() under the name
	 * level_pic.zip, the same location NetConfigCallback passes as path. An empty url or path does
	 * nothing, so no fallback runs either.
	 */
	final void downloadPicZip(String path, String url) {
		if (StringUtils2.isEmpty(url) || StringUtils2.isEmpty(path)) {
			return;
		}

		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		DownloadController downloader = new HttpDownloader();
		downloader.setDownloadListener(netCallback);
		downloader.notifyDownload(UrlUtils.encodeHttpPath(url), getPicZipDir(), "level_pic.zip", 0L);
	}

	/**
	 * Created by the field initializer when the manager is constructed and reused for every
	 * download; its file callback leads to unzipDownloaded or to the bundled fallback.
	 */
	private ResponseListener netCallback = new PicZipDownloadListener(this);

	/**
	 * Returns the files dir plus /config/picconfig/, with a trailing slash, and creates the
	 * folders on first use.
	 */
	final String getPicZipDir() {
		logger.info("getPicZipPath");
		String zipDir = context.getFilesDir() + "/config/picconfig/";
		if (zipDir == null) {
			return null;
		}
		File file = new File(zipDir);
		if (!file.exists()) {
			// mkdirs also creates the config directory when it is missing.
			file.mkdirs();
		}
		return zipDir;
	}

	private String getLocalConfigPath() {
		logger.info("getLocalConfigFilePath");
		String imageConfigPath = getPicZipDir() + File.separator + "vv_picconfig.dat";
		logger.info("picConfigPath: ---->>" + imageConfigPath);
		return imageConfigPath;
	}

	// unpacks the downloaded zip; falls back to the bundled zip if nothing is stored locally yet
	void unzipDownloaded(File archiver) {
		// Drops the trailing slash, so .../config/picconfig/ becomes .../config/picconfig, which
		// is the unzip target here.
		String path = getPicZipDir();
		path = path.substring(0, path.lastIndexOf("/"));
		// fileMd5 yields lowercase hex, hence the case-insensitive test; a null result from a
		// failed hash never matches.
		boolean md5Matches = netMd5 != null && netMd5.equalsIgnoreCase(fileMd5(archiver));
		if (!md5Matches) {
			logger.error("downloaded zip md5 mismatch");
		}
		// Short-circuit: a zip whose md5 does not match is never unpacked.
		boolean unzipSuccess = md5Matches && FileUtils.unzip(archiver, path, false, true);
		if(unzipSuccess){
			// netMd5 is recorded only after a good unpack, so the next load skips the download
			// while the content is current.
			writeConfig(netMd5, getLocalConfigPath());
		} else if(StringUtils2.isEmpty(localConfig)){
			// The bundled zip is used only when no md5 was ever saved; otherwise the pictures
			// unpacked earlier stay.
			extractLocalZip();
		}
	}

	/**
	 * Streams the file through MD5 in 8192-byte chunks and returns 32 lowercase hex characters. It
	 * returns null for a null file or any read or digest failure.
	 */
	private static String fileMd5(File file) {
		if (file == null) {
			return null;
		}
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				digest.update(buffer, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			// Each byte becomes two hex digits, high nibble first. Masking with 0xf undoes sign
			// extension, so byte -1 (0xFF) gives 15 and 15, that is "ff", and 0x3A gives "3a".
			for (byte b : digest.digest()) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Replaces the whole file with content (append is false), then runs chmod on the file and its
	 * folder. A write error is only printed, and chmod still runs.
	 */
	private void writeConfig(String content, String fileName) {
		logger.info("write config : " + content);
		if (fileName == null) {
			return;
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(fileName, false);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
		chmodFile(new File(fileName));

	}

	/**
	 * Copies the assets entry level_pic.zip into the pic dir, unpacks it there, then logs the
	 * paths. It writes no md5 file, so localConfig stays empty and a later load downloads again
	 * whenever the server md5 is non-empty.
	 */
	final void extractLocalZip() {
		logger.info("unLocalZipFile");
		try {
			BufferedInputStream inputStream;
			inputStream = new BufferedInputStream(context.getAssets().open("level_pic.zip"));
			File newFile = new File(getPicZipDir() + File.separator + "level_pic.zip");
			if (!newFile.exists()) {
				newFile.createNewFile();
			}
			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(newFile));
			byte[] buffer = new byte[1024];
			// buffer数组
			// 一次性从输入流里读取1024个字节的数据，存放到buffer这个数组中，如果不够1024字节，
			// 则有多少读多少
			// 如果一个字节也没读到，则返回-1，结束循环
			int length = 0;
			while ((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
				// 从buffer数组里，写length长字节的数据到输出流里
			}
			inputStream.close();
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs even when the copy threw, and uses whatever file is at that path.
		File zip = new File(getPicZipDir() + File.separator + "level_pic.zip");
		if (zip.exists()) {
			boolean result = FileUtils.unzip(zip, getPicZipDir(), false, false);
			if (!result) {
				logger.error("unLocalSuccess failed");
			} else {
				traverseFiles(new File(getPicZipDir()));
			}
		}
	}

	/**
	 * Depth-first walk that only logs the absolute path of each regular file under the given
	 * folder.
	 */
	private void traverseFiles(File file) {
		if (file.isFile()) {
			logger.info(file.getAbsolutePath());
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			File[] childs = files;
			for (File child : childs) {
				if (child.isDirectory()) {
					traverseFiles(child);
				} else {
					logger.info(child.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Runs chmod 755 on the file and on its parent folder as two separate processes. Only the
	 * second is waited for, so the logged outcome is the folder's exit code; result stays -1 when
	 * exec or the wait fails.
	 */
	private void chmodFile(File source) {
		if (source.exists()) {
			int result = -1;
			try {
				Runtime.getRuntime().exec("chmod 755 " + source);
				Process p = Runtime.getRuntime().exec("chmod 755 " + source.getParentFile());
				result = p.waitFor();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (result == 0) {
				logger.info("chmod success");
			} else {
				logger.info("chmod failed");
			}
		}

	}
}
