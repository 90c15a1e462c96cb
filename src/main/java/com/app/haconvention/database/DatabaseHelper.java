package com.app.haconvention.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Favourite sessions, one row per session id, in HAConventionDB.db.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "HAConventionDB.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITE = "favourite";
    private static final String COLUMN_SESSION_ID = "session_id";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITE + " (" + COLUMN_SESSION_ID + " TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE);
        onCreate(db);
    }

    /**
     * Adding a session that is already a favourite changes nothing.
     */
    public void addFavourite(String sessionId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SESSION_ID, sessionId);
        getWritableDatabase().insertWithOnConflict(TABLE_FAVOURITE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteFavourite(String sessionId) {
        getWritableDatabase().delete(TABLE_FAVOURITE, COLUMN_SESSION_ID + " = ?", new String[]{sessionId});
    }

    /**
     * Session ids in the order they were added.
     */
    public ArrayList<String> getAllFavourites() {
        ArrayList<String> favourites = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITE, new String[]{COLUMN_SESSION_ID},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                favourites.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return favourites;
    }

    /**
     * Returns the session id when it is a favourite, otherwise null.
     */
    public String getFavourite(String sessionId) {
        Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITE, new String[]{COLUMN_SESSION_ID},
                COLUMN_SESSION_ID + " = ?", new String[]{sessionId}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
