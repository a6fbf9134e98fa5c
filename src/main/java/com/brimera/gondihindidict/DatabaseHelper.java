/*
 * Opens the bundled dictionary file through SQLiteOpenHelper and can tell whether a table of a
 * given name is in it.
 */
package com.brimera.gondihindidict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the dictionary database that Utilities.readLocalDb copies from the assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "HindiGondi.db";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * Empty because the tables come with the copied file; if no file is there, the helper makes an
     * empty database, so isTableExist then returns false.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public boolean isTableExist(String tableName) {
        Cursor res = getReadableDatabase().rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{tableName});
        boolean exists = res.moveToFirst();
        res.close();
        return exists;
    }
}
