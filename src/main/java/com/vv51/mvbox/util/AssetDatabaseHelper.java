/*
 * One helper per process, created by init, opens read-only SQLite databases copied out of the APK
 * assets. openDatabase maps the asset name to a file in the database folder, has copyAsset fill it
 * on first use, opens it read-only and caches the handle under the asset name. Both openDatabase
 * and init are synchronized, so two threads cannot copy the same asset at once.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * Opens a read-only database shipped in assets (such as the city database "cities.zip"): the
 * first open copies it, unpacked when it is a zip, into the app's database folder.
 */
public class AssetDatabaseHelper
{
    private static AssetDatabaseHelper instance;
    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();
    private final Logger logger = new Logger(AssetDatabaseHelper.class.getName());

    private AssetDatabaseHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Only the first call creates the helper; later contexts are ignored.
     */
    public static synchronized void init(Context context)
    {
        if (instance == null)
        {
            instance = new AssetDatabaseHelper(context.getApplicationContext());
        }
    }

    /**
     * Null until init has run.
     */
    public static AssetDatabaseHelper getInstance()
    {
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase(String assetName)
    {
        SQLiteDatabase database = databases.get(assetName);
        // A handle that was closed elsewhere is reopened instead of returned.
        if (database != null && database.isOpen())
        {
            return database;
        }
        // A trailing .zip becomes .db, so "cities.zip" opens "cities.db"; other names are kept as
        // they are.
        File file = context.getDatabasePath(assetName.replaceAll("\\.zip$", ".db"));
        // An existing file is never recopied, even if the asset has changed.
        if (!file.exists())
        {
            try
            {
                copyAsset(assetName, file);
            } catch (IOException e)
            {
                logger.error("copy asset database " + assetName + " failed: " + e);
                // The partial file is removed so the next call copies again rather than opening a
                // truncated database.
                file.delete();
                return null;
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        databases.put(assetName, database);
        return database;
    }

    private void copyAsset(String assetName, File target) throws IOException
    {
        // mkdirs creates the database folder when it is missing.
        target.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(assetName);
        try
        {
            if (assetName.endsWith(".zip"))
            {
                // The database is the zip's first entry.
                ZipInputStream zip = new ZipInputStream(in);
                if (zip.getNextEntry() == null)
                {
                    throw new IOException("empty zip " + assetName);
                }
                in = zip;
            }
            // The output is created only after the zip check, so an empty zip leaves no file
            // behind.
            OutputStream out = new FileOutputStream(target);
            try
            {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                {
                    out.write(buffer, 0, n);
                }
            } finally
            {
                out.close();
            }
        } finally
        {
            in.close();
        }
    }
}
