/*
 * SQLite helper for the app database at version 1, which holds the single answer-record table,
 * plus thin wrappers for raw queries and updates. The database is opened on the first query or
 * update.
 */
package com.cg.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "drivingtest.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per subject, car type, user and practice type, with ques_id as the question last
        // reached.
        db.execSQL("create table t_answer_record (km_id integer, autocar_type integer,"
                + " create_uid text, prac_type text, ques_id integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String sql, String[] args) {
        // The caller owns the returned cursor and must close it, as RecordDao.toAnswerRecords
        // does.
        return getReadableDatabase().rawQuery(sql, args);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        // Returns the number of rows changed, which is 0 when the where clause matches nothing.
        return getWritableDatabase().update(table, values, where, args);
    }
}
