/*
 * Stores notifications locally in the notification_18 database, one row per NotificationModel
 * holding its id, title, detail and entry date. addNotification appends one row, getNotification
 * returns all rows as new models, and clearNotificationList removes them. The table is created on
 * first open and rebuilt empty on a version change.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.NotificationModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class NotificationDBHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "notification_18";

    private Logger mLogger = Logger.getLogger(FaqDBHelper.class.getName());

    // Name of Table
    private static final String TABLE_NAME = "notification_list";

    //Column name
    private static final String COLUMN_ID = "id";
    private static final String ID = "notification_id";
    private static final String TITLE = "tittle";
    private static final String DETAIL = "detail";
    /**
     * The entry date is kept as TEXT exactly as the model supplies it; nothing here parses or
     * compares dates.
     */
    private static final String ENTRY_DATE = "entrydate";


    //Column
    private static final String[] PROJECTION = {COLUMN_ID, ID, TITLE, DETAIL, ENTRY_DATE};

    // Table create statement
    private static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "( " + COLUMN_ID
            + " INTEGER PRIMARY KEY , " + ID
            + " INTEGER , " + TITLE + " TEXT , " + DETAIL + " TEXT , " + ENTRY_DATE + " TEXT )";

    public NotificationDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Dropping and recreating the table on upgrade discards every stored notification.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // create new tables
        onCreate(db);
    }

    private static final String TAG = FaqDBHelper.class.getName();

    // Insert the notification data
    public int addNotification(NotificationModel notificationModel) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // COLUMN_ID is not set, so SQLite assigns the rowid key on insert.
        ContentValues values = new ContentValues();
        values.put(ID, notificationModel.getID());
        values.put(TITLE, notificationModel.getTitle());
        values.put(DETAIL, notificationModel.getDetail());
        values.put(ENTRY_DATE, notificationModel.getEntrydate());


        // insert row
        int notification_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // The rowid from insert is narrowed to int; a failed insert gives -1.
        return notification_id;
    }

    /**
     * Returns a new list on every call, empty when the table has no rows.
     */
    public ArrayList<NotificationModel> getNotification() {
        ArrayList<NotificationModel> notificationModels = new ArrayList<NotificationModel>();

        // get readable database as we want to read data
        SQLiteDatabase db = this.getReadableDatabase();

        // No ORDER BY is given, so the list is not sorted by entry date or by id.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                NotificationModel notificationModel = new NotificationModel();
                // The INTEGER notification_id is read with getString and comes back as text, for
                // example 42 as "42".
                notificationModel.setID(cursor.getString(cursor.getColumnIndex(ID)));
                notificationModel.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                notificationModel.setDetail(cursor.getString(cursor.getColumnIndex(DETAIL)));
                notificationModel.setEntrydate(cursor.getString(cursor.getColumnIndex(ENTRY_DATE)));
                notificationModels.add(notificationModel);

            } while (cursor.moveToNext());
            cursor.close();
            db.close();

        } else if (cursor != null) {
            cursor.close();
        }
        db.close();

        return notificationModels;
    }

    /**
     * Deletes all notification rows; the table itself is kept.
     */
    public void clearNotificationList() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Because the key has no AUTOINCREMENT, rows added after clearing are numbered from 1
        // again.
        db.delete(TABLE_NAME, null, null);
    }
}
