/*
 * Static helpers for writing text to a file, extracting a ZIP archive into a folder and packing a
 * list of files into a new ZIP. Failures are printed, not thrown; the zip methods return a boolean
 * for them. Both zip methods delete their source files only after a fully successful run.
 */
package com.vv51.mvbox.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringUtils;

public class FileUtils {

	/**
	 * Overwrites the file, or appends when isAppend is true. The writer is closed in finally
	 * whatever the outcome.
	 */
	public static void writeText(String savePath, String savedContent, boolean isAppend) {
		FileWriter writer = null;
		try {
			writer = new FileWriter(savePath, isAppend);
			writer.write(savedContent);
			writer.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns false for a null source. With isSubFolder the output goes into a folder named after
	 * the archive minus its extension; for example, src "songs.zip" with dst "/a" extracts into
	 * "/a/songs".
	 */
	public static boolean unzip(File src, String dst, boolean isSubFolder, boolean isDelRaw) {

		if (src == null) {
			return false;
		}

		if (isSubFolder) {
			String name = null;
			String dstFile = dst;
			name = src.getName();
			if (!StringUtils.isEmpty(name)) {
				name = name.substring(0, name.lastIndexOf("."));
			}
			dst = dstFile + File.separator + name;
		}

		File temp = new File(dst);

		// Creates the target folder and any missing parents, so a fresh dst works.
		if (!(temp.exists() && temp.isDirectory())) {
			temp.mkdirs();
		}

		File file = null;
		ZipFile zf = null;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		// set when extraction stopped on an error; the source archive is then kept
		boolean failed = false;
		try {
			zf = new ZipFile(src);
			for (Enumeration entries = zf.entries(); entries.hasMoreElements();) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String zipEntryName = dst + File.separator + entry.getName();
				// Entries whose canonical path falls outside the target folder, such as a name
				// starting with "../", are skipped without being written.
				if (!isInsideFolder(temp, new File(zipEntryName))) {
					continue;
				}

				if (entry.isDirectory()) {
					File entryDir = new File(zipEntryName);
					entryDir.mkdir();
				} else {
					String minDir = "";
					// Builds the entry's parent folder from the text before the last separator, so
					// nested entries work even when the archive lists no directory entries.
					int index = zipEntryName.lastIndexOf(File.separator);
					if (index != -1) {
						minDir = zipEntryName.substring(0, index);
					}

					File minDirIn = new File(minDir);
					if (!(minDirIn.exists() && minDirIn.isDirectory())) {
						minDirIn.mkdirs();
					}
					file = new File(zipEntryName);
					if (file.exists()) {
						// An existing file is deleted first, so extraction overwrites older
						// copies.
						file.delete();
					}
					out = new BufferedOutputStream(new FileOutputStream(file));
					in = new BufferedInputStream(zf.getInputStream(entry));
					int c;
					byte[] by = new byte[1024];
					while ((c = in.read(by, 0, 1024)) != -1) {
						out.write(by, 0, c);
					}
					out.flush();
					// The output is closed after each entry; the stream is replaced by the next
					// entry's.
					out.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			failed = true;
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
		} catch (RuntimeException e) {
			e.printStackTrace();
			failed = true;
		} finally {
			try {
				if (zf != null) {
					zf.close();
				}
				// The source archive is deleted only on full success and only when isDelRaw is
				// set.
				if (!failed && isDelRaw && src.exists()) {
					src.delete();
				}
				if (in != null)
					in.close();
				if (out != null)
					out.close();
				// returning here also ends any unchecked exception thrown above
				return !failed;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only when closing a stream in finally throws an IOException.
		return true;
	}

	/**
	 * Compares canonical paths, after resolving ".." and links, against the folder path with a
	 * trailing separator. For example, folder "/a/b" gives prefix "/a/b/", so "/a/b/x" passes but
	 * "/a/bc/x" fails.
	 */
	private static boolean isInsideFolder(File folder, File target) throws IOException {
		String folderPath = folder.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
		return targetPath.equals(folderPath) || targetPath.startsWith(prefix);
	}

	/**
	 * Returns false for a null or empty list. The archive is written to fileName plus ".zip". Each
	 * entry is named by the file's base name only, so two sources with the same name give a
	 * duplicate entry; ZipOutputStream rejects that with a ZipException, which is an IOException
	 * and marks the run as failed.
	 */
	public static boolean zipFiles(String fileName, List<String> srcName, boolean deleteSrcFile) {
		if (srcName == null || srcName.size() < 1) {
			return false;
		}
		ZipOutputStream zout = null;
		FileInputStream in = null;
		// set when zipping stopped on an I/O error; the source files are then kept
		boolean failed = false;
		try {
			zout = new ZipOutputStream(new FileOutputStream(fileName + ".zip"));
			for (Iterator<String> it = srcName.iterator(); it.hasNext();) {
				String src = (String) it.next();
				File file = new File(src);
				in = new FileInputStream(file);
				zout.putNextEntry(new ZipEntry(file.getName()));
				
				// Transfer bytes from the file to the ZIP file
				int len;
				// Each file is copied through this 1204-byte buffer until read returns no more
				// bytes.
				byte[] buf = new byte[1204];
				
				while ((len = in.read(buf)) > 0) {
					zout.write(buf, 0, len);
				}
				
				zout.closeEntry();
				in.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			failed = true;
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
		} finally {
			try {
				if (zout != null) {
					// Closing the current entry here completes an entry left open when the loop
					// stopped partway.
					zout.closeEntry();
					zout.flush();
					zout.close();
				}
				if (in != null) {
					in.close();
				}
				// Sources are deleted after zout is closed, but only when every file was written
				// without error.
				if (!failed && deleteSrcFile) {
					for (Iterator<String> it = srcName.iterator(); it.hasNext();) {
						new File((String) it.next()).delete();
					}
				}
				// returning here also ends any unchecked exception thrown above
				return !failed;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Reached only when cleanup in finally throws an IOException.
		return false;
	}

}
