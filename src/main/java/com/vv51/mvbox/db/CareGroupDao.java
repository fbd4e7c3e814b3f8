/*
 * Stores and reads care groups in the care_group SQLite table through a database handle that the
 * caller supplies and this class never opens or closes. DatabaseHelper runs createTableSql.
 * getCareGroups reads an owner's groups through readCareGroups. save replaces any row with the
 * same owner and group id: it deletes the match, then inserts the values built by toContentValues.
 * The external column is created but never read or written here.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.CareGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class CareGroupDao {
    Logger logger = new Logger(getClass().getName());
    /**
     * The schema has no unique constraint on owner and groupID, so there is one row per pair only
     * because save deletes before it inserts. IF NOT EXISTS lets DatabaseHelper run this again
     * during an upgrade without an error.
     */
    public static final String createTableSql = String.format("CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s TEXT, %s TEXT, %s TEXT,%s TEXT,%s INTEGER,%s TEXT)", new Object[]{"care_group", "_ID", "groupID", "owner", "title", "createtime", "updatetime", "count", "external"});
    /**
     * Projection shared by both queries; it leaves out the external column.
     */
    private static final String[] columns = new String[]{"_ID", "groupID", "owner", "title", "createtime", "updatetime", "count"};
    private SQLiteDatabase db = null;

    public CareGroupDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Maps every row to a CareGroupInfo and closes the cursor in both branches, so callers must not
     * reuse it. An empty cursor yields an empty list, never null.
     */
    private List<CareGroupInfo> readCareGroups(Cursor cursor) {
        List<CareGroupInfo> groups = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                CareGroupInfo song = new CareGroupInfo();
                song.setGroupId(cursor.getInt(cursor.getColumnIndex("groupID")));
                song.setOwner(cursor.getString(cursor.getColumnIndex("owner")));
                song.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                song.setCreateTime(cursor.getString(cursor.getColumnIndex("createtime")));
                song.setUpdateTime(cursor.getString(cursor.getColumnIndex("updatetime")));
                song.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                groups.add(song);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return groups;
    }

    private ContentValues toContentValues(CareGroupInfo group) {
        ContentValues values = new ContentValues();
        values.put("groupID", group.getGroupId());
        values.put("owner", group.getOwner());
        values.put("title", group.getTitle());
        values.put("createtime", group.getCreateTime());
        values.put("updatetime", group.getUpdateTime());
        values.put("count", group.getCount());
        return values;
    }

    private boolean exists(String owner, int groupId) {
        // Only the row count matters here, and the cursor is closed on both return paths.
        Cursor cursor = this.db.query("care_group", columns, "owner =? and groupID =? ", new String[]{owner, String.valueOf(groupId)}, null, null, null);
        int rowCount = cursor.getCount();
        if (rowCount == 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public List<CareGroupInfo> getCareGroups(String owner) {
        // Groups whose count is 0 or less are left out. createtime is TEXT, so desc orders by
        // string comparison, not by numeric time.
        return readCareGroups(this.db.query("care_group", columns, "owner =? and count > 0", new String[]{owner}, null, null, "createtime desc"));
    }

    public boolean save(CareGroupInfo group) {
        // A replaced group is inserted again rather than updated, so its row gets a new _ID.
        if (exists(group.getOwner(), group.getGroupId())) {
            delete(group.getOwner(), group.getGroupId());
        }
        long ret = this.db.insert("care_group", null, toContentValues(group));
        this.logger.info("ret:" + ret);
        // SQLiteDatabase.insert returns -1 on error, and that is the only false result here; the
        // result of the delete above is not checked.
        return ret != -1;
    }

    public boolean delete(String owner, int groupId) {
        boolean result = false;
        try {
            // SQLiteDatabase.delete returns the number of rows removed, so this test also passes
            // when nothing matched. result stays false only when the call throws.
            if (this.db.delete("care_group", "owner =? and groupID =? ", new String[]{owner, String.valueOf(groupId)}) != -1) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }
}
