/*
 * Keeps the list of online tools (id, title, type and URL) in the online_tool_18 SQLite database.
 * addOnlineTool stores one OnlineToolModel.OnlineTool per call, and getAllOnlineTool rebuilds
 * every row as a new OnlineTool. clearOnlineTool removes all rows and keeps the table. The add and
 * read methods close the database before returning.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.OnlineToolModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class OnlineToolDBHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "online_tool_18";

    private Logger mLogger = Logger.getLogger(OnlineToolDBHelper.class.getName());

    // Name of Table
    private static final String TABLE_NAME = "online_tool";

    //Column name
    private static final String COLUMN_ID = "id";
    /**
     * Holds the tool's own id, separate from COLUMN_ID, the generated row key.
     */
    private static final String ID = "id_online_tool";
    private static final String TITLE = "title";
    private static final String TYPE = "type";
    private static final String URL = "url";


    //Column
    private static final String[] PROJECTION = {COLUMN_ID, ID, TITLE, TYPE, URL};

    // Table create statement
    private static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "( " + COLUMN_ID
            + " INTEGER PRIMARY KEY , " + ID
            + " INTEGER , " + TITLE + " TEXT , " + TYPE + " TEXT , " + URL + " TEXT )";

    public OnlineToolDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        db.execSQL(CREATE_TABLE);
    }

    /**
     * On a version change the table is dropped and recreated, so stored tools are lost until they
     * are added again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // create new tables
        onCreate(db);
    }

    private static final String TAG = OnlineToolDBHelper.class.getName();

    // Insert the online tool data
    public int addOnlineTool(OnlineToolModel.OnlineTool onlineTool) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the four model fields are put; SQLite supplies COLUMN_ID.
        ContentValues values = new ContentValues();
        values.put(ID, onlineTool.getId());
        values.put(TITLE, onlineTool.getTitle());
        values.put(TYPE, onlineTool.getType());
        values.put(URL, onlineTool.getUrl());


        // insert row
        int online_tool_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // Returns the new rowid narrowed to int, or -1 if the insert failed.
        return online_tool_id;
    }

    /**
     * Yields an empty list, never null, when no tool rows exist.
     */
    public ArrayList<OnlineToolModel.OnlineTool> getAllOnlineTool() {
        ArrayList<OnlineToolModel.OnlineTool> onlineTools = new ArrayList<OnlineToolModel.OnlineTool>();

        // get readable database as we want to read data
        SQLiteDatabase db = this.getReadableDatabase();

        // The query has no ORDER BY, so the tool order is whatever SQLite returns.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                OnlineToolModel onlineToolModel = new OnlineToolModel();
                // OnlineTool is an inner class, so each row needs a new OnlineToolModel to serve
                // as its enclosing instance.
                OnlineToolModel.OnlineTool onlineTool = onlineToolModel.new OnlineTool();

                // id_online_tool is an INTEGER column read as a string, so 3 becomes "3".
                onlineTool.setId(cursor.getString(cursor.getColumnIndex(ID)));
                onlineTool.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                onlineTool.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
                onlineTool.setUrl(cursor.getString(cursor.getColumnIndex(URL)));

                onlineTools.add(onlineTool);

            } while (cursor.moveToNext());
            cursor.close();
            db.close();

        } else if (cursor != null) {
            cursor.close();
        }
        db.close();

        return onlineTools;
    }

    /**
     * Deletes every row but keeps the table; with no AUTOINCREMENT on the key, new rows restart at
     * rowid 1.
     */
    public void clearOnlineTool() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_NAME, null, null);
    }
}
