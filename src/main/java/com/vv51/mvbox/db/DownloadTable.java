/*
 * Holds the SQL that creates the download table when it is absent: an autoincrement _id key
 * followed by five text columns.
 */
package com.vv51.mvbox.db;

/**
 * Schema of the "download" table: one row per file fetched by the downloader.
 */
public class DownloadTable {
    public static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT)",
            "download", "_id", "FileName", "FilePath", "FileSize", "SavePath", "State");
}
