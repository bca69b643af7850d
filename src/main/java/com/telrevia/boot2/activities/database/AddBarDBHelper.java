/*
 * Stores AddBarModel.AddBar records in a single SQLite table, bottom_addbar, which has six data
 * columns plus a row id that SQLite assigns. addAddBar inserts one record per call, getAllAddBar
 * turns the whole table into a list, and clearAddBar deletes every row. onUpgrade drops the table
 * and recreates it empty whenever DATABASE_VERSION is raised. Every value is read back as a
 * string, whatever its declared column type.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.AddBarModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class AddBarDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "bottom_addbar_18";
    private static final String TABLE_NAME = "bottom_addbar";
    /**
     * COLUMN_ID is the local row id that SQLite assigns, while ID holds the record's own id taken
     * from the AddBar object, so the two values can differ.
     */
    private static final String COLUMN_ID = "id";
    private static final String ID = "id_addbar";
    private static final String IMAGE_URL = "image_url";
    private static final String REFER_URL = "refer_url";
    private static final String ACTIVE = "active";
    private static final String COUNT = "count";
    private static final String DATE_ADDED = "dateadded";

    private static final String[] PROJECTION = {COLUMN_ID, ID, IMAGE_URL,
            REFER_URL, ACTIVE, COUNT, DATE_ADDED};

    private static final String TAG = AddBarDBHelper.class.getName();
    private Logger mLogger= Logger.getLogger(AddBarDBHelper.class.getName());

    public AddBarDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_addbar is declared INTEGER, so a numeric id such as "42" is stored as the number 42
        // and later read back as "42"; the other data columns are TEXT and are stored exactly as
        // given.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY" + " , " + ID + " INTEGER"
                + " , " + IMAGE_URL + " TEXT" + " , " + REFER_URL + " TEXT" + " , "
                + ACTIVE + " TEXT" + " , " + COUNT + " TEXT" + " , "
                + DATE_ADDED + " TEXT" + " )";

        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);

        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table before onCreate means an upgrade discards every stored entry instead
        // of converting it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Adds addbar
     */
    public int addAddBar(AddBarModel.AddBar addBar) {
        // Copies the six fields into columns and inserts them as one row; the local id column is
        // left for SQLite to fill.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID, addBar.getId());
        values.put(IMAGE_URL, addBar.getImageUrl());
        values.put(REFER_URL, addBar.getReferUrl());
        values.put(ACTIVE, addBar.getActive());
        values.put(COUNT, addBar.getCount());
        values.put(DATE_ADDED, addBar.getDateadded());


        // The result is the new row id, or -1 if the insert failed, narrowed from long to int.
        int id = (int) db.insert(TABLE_NAME, null, values);
        db.close();
        return id;
    }

    /**
     * get all ads
     *
     * @return list of ads
     */
    public ArrayList<AddBarModel.AddBar> getAllAddBar() {
        ArrayList<AddBarModel.AddBar> addBarList = null;
        addBarList = new ArrayList<AddBarModel.AddBar>();

        // The query has no ORDER BY, so the list follows SQLite's row order.
        String query = "SELECT * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            // For an empty table moveToFirst is false, and the method returns an empty list, not
            // null.
            if (cursor.moveToFirst()) {
                do {
                    // AddBar is an inner class, so each instance needs an enclosing AddBarModel; a
                    // new one is made for every row.
                    AddBarModel addBarModel = new AddBarModel();
                    AddBarModel.AddBar addBar = addBarModel.new AddBar();

                    // The INTEGER id_addbar value is read with getString, so 42 comes back as
                    // "42".
                    addBar.setId((cursor.getString(cursor
                            .getColumnIndex(ID))));
                    addBar.setImageUrl((cursor.getString(cursor
                            .getColumnIndex(IMAGE_URL))));
                    addBar.setReferUrl((cursor.getString(cursor
                            .getColumnIndex(REFER_URL))));
                    addBar.setActive((cursor.getString(cursor
                            .getColumnIndex(ACTIVE))));
                    addBar.setCount((cursor.getString(cursor
                            .getColumnIndex(COUNT))));
                    addBar.setDateadded((cursor.getString(cursor
                            .getColumnIndex(DATE_ADDED))));

                    addBarList.add(addBar);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
            } else {
                cursor.close();
            }
        }
        db.close();

        return addBarList;
    }

    /**
     * empty addbar table
     */
    public void clearAddBar() {

        SQLiteDatabase db = this.getReadableDatabase();

        // A null where clause removes every row; the count of deleted rows is not returned to the
        // caller.
        db.delete(TABLE_NAME, null, null);
    }
}
