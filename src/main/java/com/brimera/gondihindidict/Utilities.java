/*
 * Static helper with no state. readLocalDb has to run before anything opens DatabaseHelper:
 * otherwise SQLiteOpenHelper creates an empty file at that path, and the exists check then skips
 * the copy for good.
 */
package com.brimera.gondihindidict;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Utilities {

    /**
     * Copies the bundled database from the assets into the app's databases folder, where
     * DatabaseHelper opens it, unless it is there already.
     */
    public static void readLocalDb(Context context) {
        File db = context.getDatabasePath(DatabaseHelper.DB_NAME);
        if (db.exists()) return;
        // On a fresh install the databases folder may not exist yet, and FileOutputStream needs
        // it.
        db.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DatabaseHelper.DB_NAME);
             OutputStream out = new FileOutputStream(db)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (Exception e) {
            Log.d("readLocalDb", e.toString());
        }
    }
}
