package com.live.cc.manager.download.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.live.cc.App;

/**
 * The app's local database, opened on the application context. It holds the gifts table that
 * GiftInfoDbHelper reads and writes: one row per gift id with its name, logo URL, SVGA URL and
 * price in coins (kept as text, as the server sends it).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "live_cc.db";
    private static final int DATABASE_VERSION = 1;

    private static volatile DatabaseHelper instance;

    private DatabaseHelper() {
        super(App.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS gifts ("
                + "id INTEGER PRIMARY KEY, "
                + "name TEXT, "
                + "logo TEXT, "
                + "svga TEXT, "
                + "coin TEXT)");
    }

    /**
     * The table is only a cache of the server's gift list, so an older one is dropped and made
     * anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS gifts");
        onCreate(db);
    }
}
