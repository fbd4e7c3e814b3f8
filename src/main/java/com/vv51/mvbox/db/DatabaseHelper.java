/*
 * Opens the app's SQLite database, named mvbox_database at schema version 5, through
 * SQLiteOpenHelper. On a fresh install, onCreate runs the create statement of every table class in
 * a fixed order. On an older file, onUpgrade runs only the statements for tables that the old
 * version lacks. The three constructors chain down to the four-argument one, and each of them
 * assigns context.
 */
package com.vv51.mvbox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.socialservice.db.ChatMessageDao;
import com.vv51.mvbox.socialservice.db.ChatStateDao;
import com.vv51.mvbox.socialservice.db.OtherUserInfoDao;
import com.vv51.mvbox.socialservice.db.UserDynamicDao;
import com.vv51.mvbox.socialservice.db.UserMessageDao;

public class DatabaseHelper extends SQLiteOpenHelper {
    private Logger logger = new Logger(getClass().getName());
    private Context context;

    public DatabaseHelper(Context context) {
        // Raising this version makes SQLiteOpenHelper call onUpgrade on existing files, so
        // onUpgrade needs a matching case for the old version.
        this(context, "mvbox_database", 5);
        this.context = context;
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
        this.context = context;
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.logger.info("onCreate");
        db.execSQL(PhotoTable.CREATE_TABLE_SQL);
        db.execSQL(PicManagerDao.createSql);
        db.execSQL(DownloadTable.CREATE_TABLE_SQL);
        db.execSQL(DownloadTaskDao.createTableSql);
        db.execSQL(MyLoveDao.createSql);
        db.execSQL(NativeSongDao.createSql);
        db.execSQL(RecentSongTable.createTableSql);
        db.execSQL(UserFormSongDao.createTableSql);
        db.execSQL(FindDataCache.createSql);
        db.execSQL(UserInfoDao.CREATE_TABLE_SQL);
        db.execSQL(SingerInfoTable.createTableSql);
        db.execSQL(SingerTableIndex.createTableSql);
        db.execSQL(SingerSearchTable.createTableSql);
        db.execSQL(SearchHistoryTable.createTableSql);
        db.execSQL(FavourListCache.createSql);
        db.execSQL(SongTable.CREATE_TABLE_SQL);
        db.execSQL(UserMessageDao.CREATE_TABLE_SQL);
        db.execSQL(UserDynamicDao.CREATE_TABLE_SQL);
        db.execSQL(OtherUserInfoDao.CREATE_TABLE_SQL);
        db.execSQL(LinkmanDao.createTableSql);
        db.execSQL(ChatMessageDao.CREATE_TABLE_SQL);
        db.execSQL(FriendDynamicsCache.createSql);
        db.execSQL(UploadTaskTable.createTableSql);
        db.execSQL(ChatStateDao.CREATE_TABLE_SQL);
        db.execSQL(CareGroupDao.createTableSql);
        // Fully qualified because this package also has a SearchHistoryTable, created above; both
        // tables are created.
        db.execSQL(com.vv51.mvbox.database.table.SearchHistoryTable.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.logger.info("onUpgrade oldVersion : " + oldVersion + "; newVersion : " + newVersion);
        // Each case returns instead of falling through, so it must hold every statement needed to
        // reach version 5 from that version. Versions 1 to 3 get both tables, version 4 gets only
        // the search-history one, and any other value does nothing.
        switch (oldVersion) {
            case 1:
                db.execSQL(CareGroupDao.createTableSql);
                db.execSQL(com.vv51.mvbox.database.table.SearchHistoryTable.CREATE_TABLE_SQL);
                return;
            case 2:
                db.execSQL(CareGroupDao.createTableSql);
                db.execSQL(com.vv51.mvbox.database.table.SearchHistoryTable.CREATE_TABLE_SQL);
                return;
            case 3:
                db.execSQL(CareGroupDao.createTableSql);
                db.execSQL(com.vv51.mvbox.database.table.SearchHistoryTable.CREATE_TABLE_SQL);
                return;
            case 4:
                db.execSQL(com.vv51.mvbox.database.table.SearchHistoryTable.CREATE_TABLE_SQL);
                return;
            default:
                return;
        }
    }
}
