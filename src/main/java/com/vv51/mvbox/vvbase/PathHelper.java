/*
 * Resolves and creates the app's storage folders and offers small file-name helpers. The
 * data-folder getters append a fixed app subpath to the external storage root, the system data
 * directory or the app cache directory. They then add an optional subfolder, create the folder
 * chain and append an optional file name. getMustBeExistDataFolder tries those roots in that order
 * and caches the first one that works in a static field for later calls.
 */
package com.vv51.mvbox.vvbase;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathHelper
{

	/**
	 * Set to the first root that resolves and not reset afterwards, so later calls reuse it even
	 * if storage state changes.
	 */
	private static String sMustBeExistDataFolder = null;

	public static boolean createFolderRecursive(String path)
	{
		boolean retval = false;
		File f = new File(path);
		if (f.isDirectory())
		{
			retval = true;
		}
		else if (!f.isFile())
		{
			String parentDir = f.getParent();
			if (parentDir == null || createFolderRecursive(parentDir))
			{
				retval = f.mkdir();
			}
		}
		return retval;
	}

	// 递归删除文件夹(包含其下所有文件)
	public static boolean deleteFolderRecursive(String path)
	{
		boolean retval = false;
		File f = new File(path);
		if (!f.exists())
		{
			retval = true;
		}
		else
		{
			// 如果是目录
			if (f.isDirectory())
			{
				// 取得目录下的文件及目录，并删除
				String[] children = f.list();
				for (String child : children)
				{
					// Deletion is depth-first and stops at the first child that cannot be removed,
					// returning false and leaving the remaining entries in place. A missing path
					// counts as success.
					if (!deleteFolderRecursive(new File(f, child).getPath()))
					{
						return retval;
					}
				}
			}
			retval = f.delete();
		}
		return retval;
	}

	public static boolean ensureFolderExist(String path)
	{
		return createFolderRecursive(path);
	}

	// 获取缓存文件的路径
	private static String getCacheFolder(Context context)
	{
		String cachePath = null;
		// The external cache is used when storage is mounted or built-in. The internal cache is
		// the fallback when no external directory is available.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
		{
			// /sdcard/Android/data/应用包名/cache的绝对路径
			File externalCacheDir = context.getExternalCacheDir();
			if (externalCacheDir != null)
			{
				cachePath = externalCacheDir.getAbsolutePath();
			}
		}
		if (cachePath == null)
		{
			// /data/data/应用包名/cache
			File cacheDir = context.getCacheDir();
			if (cacheDir != null)
				cachePath = cacheDir.getAbsolutePath();
		}
		return cachePath;
	}

	public static String getDataFolder()
	{
		return getDataFolder(null, null);
	}

	public static String getDataFolder(String sSubFolder)
	{
		return getDataFolder(sSubFolder, null);
	}

	public static String getDataFolder(String sSubFolder, String sFileName)
	{
		String sDataFolder = null;

		// 系统data目录的绝对路径
		File file = Environment.getDataDirectory();
		if (file != null)
		{
			sDataFolder = file.getAbsolutePath() + "/51vv/mvbox";
		}

		if (sDataFolder != null)
		{
			if (sSubFolder != null)
				sDataFolder = sDataFolder + sSubFolder;
			if (ensureFolderExist(sDataFolder))
			{
				if (sFileName != null)
					sDataFolder = sDataFolder + "/" + sFileName;
			}
			else
				sDataFolder = null;
		}
		return sDataFolder;
	}

	// 获取文件的扩展名
	public static String getFileExtension(String file)
	{
		if (file != null && file.length() > 0)
		{
			int i = file.lastIndexOf('.');
			// A dot in the last position yields an empty extension, so "a." gives "" while "a.mp3"
			// gives "mp3".
			if (i > -1 && i < file.length() - 1)
				return file.substring(i + 1);
		}
		return "";
	}

	// 获取不带扩展名的文件名: x:/xxx/xxx.xx-->xxx,或/xxx/xxx.xx->xxx
	public static String getFileNameWithoutExt(String file)
	{
		int length = file == null ? 0 : file.length();
		if (file != null && length > 0)
		{
			int j = file.lastIndexOf('/') + 1;
			int i = file.lastIndexOf('.');
			if (j > -1 && j < length)
			{
				// A dot counts only after the last slash, so "/x/song.mp3" gives "song" and a path
				// ending in "/" gives an empty string.
				if (i > j && i < length)
					return file.substring(j, i);
				else
					return file.substring(j);
			}
		}
		return "";
	}

	public static List<String> getFilesInFolder(String sPath, String sExt)
	{
		File folder = new File(sPath);
		List<String> files = new ArrayList<String>();

		if (folder.exists() && folder.isDirectory())
		{
			File[] subFiles = folder.listFiles();
			if (subFiles != null)
			{
				for (File file : subFiles)
				{
					String filePath = file.getAbsolutePath();
					if (sExt != null)
					{
						// Matching ignores case and expects the extension without its dot, so
						// "MP3" matches "a.mp3". A null extension returns every entry, subfolders
						// included, one level deep only.
						if (sExt.compareToIgnoreCase(getFileExtension(filePath)) == 0)
						{
							files.add(filePath);
						}
					}
					else
					{
						files.add(filePath);
					}
				}
			}
		}
		return files;
	}

	public static String getMustBeExistDataFolder(Context context)
	{
		return getMustBeExistDataFolder(context, null);
	}

	public static String getMustBeExistDataFolder(Context context, String sSubFolder)
	{
		return getMustBeExistDataFolder(context, sSubFolder, null);
	}

	public static String getMustBeExistDataFolder(Context context, String sSubFolder, String sFileName)
	{
		String sDataFolder = null;
		sDataFolder = getMustBeExistDataFolderRoot(context);

		if (sDataFolder != null)
		{
			if (sSubFolder != null)
				sDataFolder = sDataFolder + sSubFolder;
			if (ensureFolderExist(sDataFolder))
			{
				if (sFileName != null)
					sDataFolder = sDataFolder + "/" + sFileName;
			}
			else
				sDataFolder = null;
		}
		return sDataFolder;
	}

	private static String getMustBeExistDataFolderRoot(Context context)
	{
		if (sMustBeExistDataFolder == null)
		{
			sMustBeExistDataFolder = getSDCardDataFolder();
		}
		if (sMustBeExistDataFolder == null)
		{
			sMustBeExistDataFolder = getDataFolder();
		}
		if (sMustBeExistDataFolder == null)
		{
			sMustBeExistDataFolder = getCacheFolder(context);
		}
		return sMustBeExistDataFolder;
	}

	public static String getSDCardDataFolder()
	{
		return getSDCardDataFolder(null, null);
	}

	public static String getSDCardDataFolder(String sSubFolder)
	{
		return getSDCardDataFolder(sSubFolder, null);
	}

	public static String getSDCardDataFolder(String sSubFolder, String sFileName)
	{
		String sDataFolder = null;

		if (hasSDCard())
		{
			// sd卡的绝对路径
			File file = Environment.getExternalStorageDirectory();
			if (file != null)
			{
				sDataFolder = file.getAbsolutePath() + "/51vv/mvbox";
			}
		}
		if (sDataFolder != null)
		{
			if (sSubFolder != null)
				sDataFolder = sDataFolder + sSubFolder;
			if (ensureFolderExist(sDataFolder))
			{
				if (sFileName != null)
					sDataFolder = sDataFolder + "/" + sFileName;
			}
			else
				sDataFolder = null;
		}
		return sDataFolder;
	}

	// 判断手机是否有SD卡
	public static boolean hasSDCard()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
