/*
 * Builds absolute file paths under a root directory that is chosen once and kept in a static
 * field. The root is tried in order: external storage plus "/vvim", then the data directory plus
 * "/vvim", then the app cache directory. Each path builder first creates the directory (root plus
 * subpath) and only then appends "/" + filename. It returns null if the directory cannot be made.
 * subpath is appended as given, so it must begin with "/", as in "/ID".
 */
package com.vv51.vvpush;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {

    private static String cachedRoot;

    /**
     * The external cache dir is used when storage is mounted or is not removable. If it is
     * unavailable, the internal cache dir is used.
     */
    private static String getAppCacheDir(Context context) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalCacheDir();
            if (file != null)
                cachePath = file.getAbsolutePath();
        }
        if (cachePath == null) {
            File file = context.getCacheDir();
            if (file != null)
                cachePath = file.getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * Returns null when no root exists or the directory cannot be created. A subpath "/ID" with
     * file "p.x" gives root + "/ID/p.x".
     */
    public static String getAppFilePath(Context context, String subpath, String filename) {

        String path = null;
        String rootDir = getRootDir(context);
        if (rootDir != null) {

            path = rootDir;

            if (subpath != null)
                path += subpath;
            if (ensureDir(path)) {
                if (filename != null)
                    path += "/" + filename;
            } else {
                path = null;
            }
        }
        return path;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getDataFilePath(String subpath, String filename) {
        String path;

        // Yields null when the data directory is unavailable, or when its "/vvim" directory cannot
        // be created.
        path = Environment.getDataDirectory() != null ? Environment.getDataDirectory().getAbsolutePath() + "/vvim" : null;

        if (path != null) {
            if (subpath != null)
                path += subpath;

            if (ensureDir(path)) {
                if (filename != null)
                    path += "/" + filename;
            } else {
                path = null;
            }
        }
        return path;
    }

    public static String getExternalFilePath(String subpath, String filename) {
        String path;

        path = isExternalStorageMounted() && Environment.getExternalStorageDirectory() != null ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/vvim" : null;

        if (path != null) {
            if (subpath != null)
                path += subpath;

            if (ensureDir(path)) {
                if (filename != null)
                    path += "/" + filename;
            } else {
                path = null;
            }
        }
        return path;
    }

    /**
     * Creates missing ancestors first by recursion, then this directory. Returns false as soon as
     * any level is an existing plain file or a mkdir fails, and true when the directory already
     * exists.
     */
    public static boolean makeDirs(String path) {
        boolean ret = false;
        File file = new File(path);
        if (file.isDirectory())
            ret = true;
        else if (file.isFile())
            ret = false;
        else {
            String parent = file.getParent();
            if (parent != null) {
                if (makeDirs(parent))
                    ret = file.mkdir();
                else
                    ret = false;
            } else {
                ret = file.mkdir();
            }
        }
        return ret;
    }

    public static String getExternalRoot() {
        return getExternalFilePath(null, null);
    }

    public static String getDataRoot() {
        return getDataFilePath(null, null);
    }

    /**
     * Each fallback runs only while cachedRoot is still null. Once set, the root is never
     * re-evaluated, even if the storage state later changes.
     */
    private static String getRootDir(Context context) {
        if (cachedRoot == null) {
            cachedRoot = getExternalRoot();
        }
        if (cachedRoot == null) {
            cachedRoot = getDataRoot();
        }
        if (cachedRoot == null) {
            cachedRoot = getAppCacheDir(context);
        }
        return cachedRoot;
    }

    public static boolean ensureDir(String path) {
        return makeDirs(path);
    }
}
