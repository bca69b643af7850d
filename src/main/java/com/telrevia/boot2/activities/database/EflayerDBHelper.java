/*
 * Caches banner image entries in a private SQLite database with one table. addEflayer writes one
 * EbannerDatum per call, getAllEflayer rebuilds the full list from the table, and clearEflayer
 * removes every row so the table can be filled again. onCreate builds the table on first access,
 * and onUpgrade discards it when the version changes. Each write and each read opens the database
 * and closes it before returning.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.EflayerItemModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class EflayerDBHelper extends SQLiteOpenHelper {


    // Logcat tag.........
    private static final String TAG = EflayerDBHelper.class.getName();

    // Database details
    private static final int DATABASE_VERSION = 1;
    /**
     * Database file name; this helper keeps its table in its own file, apart from the other
     * helpers in the package.
     */
    private static final String DATABASE_NAME = "eflayer_18";
    private static final String TABLE_NAME = "eflayer";
    /**
     * INTEGER PRIMARY KEY makes this the SQLite row id, assigned on insert because addEflayer
     * never sets it; the model's identifier goes to ID instead.
     */
    private static final String COLUMN_ID = "id";
    private static final String ID = "id_eflayer";
    /**
     * Stored as TEXT, so any ordering on it would compare strings, where "10" sorts before "9";
     * getAllEflayer does not order by it, and rows come back in the order SQLite returns them.
     */
    private static final String SORT_NO = "SortNo";
    private static final String IMAGE_TITLE = "image_title";
    private static final String IMAGE_PATH = "image_path";
    private static final String LIVE = "live";
    private static final String ENTRY_BY = "entryby";
    private static final String ENTRY_BY_DATE = "entrybydate";
    private static final String VALIDATED_BY = "validatedby";
    private static final String VALIDATED = "validated";
    private static final String  VALIDATEDATE = "validateddate";

    // Column projection
    private static final String[] PROJECTION = {COLUMN_ID, ID, SORT_NO, IMAGE_TITLE, IMAGE_PATH, LIVE, ENTRY_BY, ENTRY_BY_DATE, VALIDATED_BY, VALIDATED, VALIDATEDATE };

    // Logger.........
    private Logger mLogger = Logger.getLogger(EflayerDBHelper.class.getName());


    public EflayerDBHelper(Context context) {

        // Passing a null cursor factory selects the default cursor; no file is touched until
        // getReadableDatabase or getWritableDatabase is first called.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Every column but the two ids is TEXT, so flags such as live and validated, and the
        // dates, are kept exactly as the model's getters hand them over.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY , "
                + ID + " INTEGER , "
                + SORT_NO + " TEXT , "
                + IMAGE_TITLE + " TEXT , "
                + IMAGE_PATH + " TEXT , "
                + LIVE + " TEXT , "
                + ENTRY_BY + " TEXT , "
                + ENTRY_BY_DATE + " TEXT , "
                + VALIDATED_BY + " TEXT , "
                + VALIDATED + " TEXT , "
                + VALIDATEDATE + " TEXT"
                + " )";

        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    /**
     * Only invoked when DATABASE_VERSION grows past the version stored in the file; the table and
     * every cached row are dropped and onCreate recreates it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    public int addEflayer(EflayerItemModel.EbannerDatum pEflayerModel) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID, pEflayerModel.getID());
        values.put(SORT_NO, pEflayerModel.getSortNo());
        values.put(IMAGE_TITLE, pEflayerModel.getImageTitle());
        values.put(IMAGE_PATH, pEflayerModel.getImagePath());
        values.put(LIVE, pEflayerModel.getLive());
        values.put(ENTRY_BY, pEflayerModel.getEntryby());
        values.put(ENTRY_BY_DATE, pEflayerModel.getEntrybydate());
        values.put(VALIDATED_BY, pEflayerModel.getValidatedby());
        values.put(VALIDATED, pEflayerModel.getValidated());
        values.put(VALIDATEDATE, pEflayerModel.getValidateddate());
        // The returned value is the row id or -1 on failure, cast from long to int; with no
        // AUTOINCREMENT, the first row after clearEflayer is given id 1 again.
        final int inserted_row_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // Insert the new row, returning the primary key value of the new row
        return inserted_row_id;
    }

    public ArrayList<EflayerItemModel.EbannerDatum> getAllEflayer() {
        ArrayList<EflayerItemModel.EbannerDatum> eflayerList = new ArrayList<EflayerItemModel.EbannerDatum>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        // With SELECT * the columns follow table order, so getColumnIndex maps id_eflayer to 1,
        // SortNo to 2 and validateddate to 10; the id column at 0 is never read back.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // EbannerDatum is a non-static inner class, so Java needs an enclosing
                // EflayerItemModel instance to build one; a fresh outer object is made for every
                // row only for that purpose.
                EflayerItemModel eflayerdata  = new EflayerItemModel();
                EflayerItemModel.EbannerDatum lEflayerItem = eflayerdata.new EbannerDatum();
                // id_eflayer is declared INTEGER but read with getString, which gives its text
                // form; a column missing from the table would make getColumnIndex return -1 and
                // this read fail.
                lEflayerItem.setID(cursor.getString(cursor.getColumnIndex(ID)));
                lEflayerItem.setSortNo(cursor.getString(cursor.getColumnIndex(SORT_NO)));
                lEflayerItem.setImageTitle(cursor.getString(cursor.getColumnIndex(IMAGE_TITLE)));
                lEflayerItem.setImagePath(cursor.getString(cursor.getColumnIndex(IMAGE_PATH)));
                lEflayerItem.setLive(cursor.getString(cursor.getColumnIndex(LIVE)));
                lEflayerItem.setEntryby(cursor.getString(cursor.getColumnIndex(ENTRY_BY)));
                lEflayerItem.setEntrybydate(cursor.getString(cursor.getColumnIndex(ENTRY_BY_DATE)));
                lEflayerItem.setValidatedby(cursor.getString(cursor.getColumnIndex(VALIDATED_BY)));
                lEflayerItem.setValidated(cursor.getString(cursor.getColumnIndex(VALIDATED)));
                lEflayerItem.setValidateddate(cursor.getString(cursor.getColumnIndex(VALIDATEDATE)));


                // Adding item to list
                eflayerList.add(lEflayerItem);
            } while (cursor.moveToNext());
            cursor.close();
            db.close();
        } else if (cursor != null) {
            // Taken when the query returns no row; the cursor is closed and the empty list is
            // returned.
            cursor.close();
        }
        // Also reached when the table is empty.
        db.close();
        // return eflayer list
        return eflayerList;
    }

    public void clearEflayer() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Deleting with a null where-clause clears all rows but keeps the table, so addEflayer can
        // refill it straight away.
        db.delete(TABLE_NAME, null, null);
    }


}
