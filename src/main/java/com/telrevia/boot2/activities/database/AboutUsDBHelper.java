/*
 * Keeps two SQLite tables, who_we_are and our_philosopy, which share one five-column schema, and
 * copies Aboutu and AboutusPhilosophy objects into and out of them. SQLiteOpenHelper runs onCreate
 * to build both tables the first time a database handle is requested, and runs onUpgrade to drop
 * and rebuild them when DATABASE_VERSION is raised. Each add method opens a writable handle,
 * inserts one row and closes the handle. Each get method reads a whole table into a new list, and
 * each clear method deletes every row of one table. No method checks for duplicates, so adding the
 * same item twice stores two rows.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.Aboutu;
import com.telrevia.boot2.activities.model.AboutusPhilosophy;

import java.util.ArrayList;
import java.util.logging.Logger;

public class AboutUsDBHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which throws away every stored
     * row in both tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "about_us_18";
    private static final String TABLE_NAME_WHO_WE = "who_we_are";
    private static final String TABLE_NAME_OUR_PHILOS = "our_philosopy";
    private static final String COLUMN_ID = "id";
    private static final String SNO = "sno";

    private static final String TITTLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String STATUS = "status";

    private static final String[] PROJECTION = {COLUMN_ID, SNO, TITTLE,
            DESCRIPTION, STATUS};

    private static final String TAG = AboutUsDBHelper.class.getName();
    private Logger mLogger= Logger.getLogger(AboutUsDBHelper.class.getName());

    public AboutUsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite fills it with the next row id whenever an insert
        // leaves it out, as both add methods do; sno is a separate field supplied by the caller.
        String CREATE_TABLE_WHO_WE = "CREATE TABLE " + TABLE_NAME_WHO_WE + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY" + " , " + SNO + " INTEGER"
                + " , " + TITTLE + " TEXT" + " , " + DESCRIPTION + " TEXT" + " , "
                + STATUS + " TEXT" + " )";


        // The column list matches who_we_are exactly, so the add and get methods for both tables
        // use the same column constants.
        String CREATE_TABLE_PHILOS = "CREATE TABLE " + TABLE_NAME_OUR_PHILOS + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY" + " , " + SNO + " INTEGER"
                + " , " + TITTLE + " TEXT" + " , " + DESCRIPTION + " TEXT" + " , "
                + STATUS + " TEXT" + " )";


        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE_WHO_WE);
        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE_PHILOS);
        // Both tables are built in the same onCreate call, so on a fresh database either get
        // method can query its table without checking that it exists.
        db.execSQL(CREATE_TABLE_WHO_WE);
        db.execSQL(CREATE_TABLE_PHILOS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated: the old rows are dropped and onCreate rebuilds both tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_WHO_WE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_OUR_PHILOS);
        onCreate(db);
    }

    //add into who we are
    public int addWhoWeAre(Aboutu aboutu) {
        // Maps the four model fields to columns and inserts them; the id column is left for SQLite
        // to assign.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SNO, aboutu.getSno());
        values.put(TITTLE, aboutu.getTitle());
        values.put(DESCRIPTION, aboutu.getDescription());
        values.put(STATUS, aboutu.getStatus());

        // insert returns the new row id as a long, or -1 if the insert failed; the cast to int
        // keeps that value unchanged while the row id stays below 2^31.
        int id = (int) db.insert(TABLE_NAME_WHO_WE, null, values);
        db.close();
        return id;
    }

    //add into philospy
    public int addPhillospy(AboutusPhilosophy philosophy) {
        // Uses the same mapping as addWhoWeAre but writes to our_philosopy, and returns the new
        // row id or -1 in the same way.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SNO, philosophy.getSno());
        values.put(TITTLE, philosophy.getTitle());
        values.put(DESCRIPTION, philosophy.getDescription());
        values.put(STATUS, philosophy.getStatus());

        int id = (int) db.insert(TABLE_NAME_OUR_PHILOS, null, values);
        db.close();
        return id;
    }

    // get who we are
    public ArrayList<Aboutu> getAllWhoWeAre() {
        ArrayList<Aboutu> whoWeAreList = null;
        whoWeAreList = new ArrayList<Aboutu>();

        // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
        String query = "SELECT * FROM " + TABLE_NAME_WHO_WE;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            // moveToFirst returns false for an empty table, so the caller gets an empty list
            // rather than null.
            if (cursor.moveToFirst()) {
                do {
                    Aboutu aboutu = new Aboutu();
                    // sno is stored as INTEGER but read with getString, which returns its text
                    // form; for example, 3 comes back as "3".
                    aboutu.setSno((cursor.getString(cursor
                            .getColumnIndex(SNO))));
                    aboutu.setTitle((cursor.getString(cursor
                            .getColumnIndex(TITTLE))));
                    aboutu.setDescription((cursor.getString(cursor
                            .getColumnIndex(DESCRIPTION))));
                    aboutu.setStatus((cursor.getString(cursor
                            .getColumnIndex(STATUS))));

                    whoWeAreList.add(aboutu);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
            } else {
                cursor.close();
            }
        }
        db.close();

        return whoWeAreList;
    }

    // get philospy
    public ArrayList<AboutusPhilosophy> getAllPhilosopy() {
        ArrayList<AboutusPhilosophy> philosophyList = null;
        philosophyList = new ArrayList<AboutusPhilosophy>();

        // Reads our_philosopy in the same way getAllWhoWeAre reads who_we_are; an empty table
        // again gives an empty list.
        String query = "SELECT * FROM " + TABLE_NAME_OUR_PHILOS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    AboutusPhilosophy philosophy = new AboutusPhilosophy();
                    philosophy.setSno((cursor.getString(cursor
                            .getColumnIndex(SNO))));
                    philosophy.setTitle((cursor.getString(cursor
                            .getColumnIndex(TITTLE))));
                    philosophy.setDescription((cursor.getString(cursor
                            .getColumnIndex(DESCRIPTION))));
                    philosophy.setStatus((cursor.getString(cursor
                            .getColumnIndex(STATUS))));

                    philosophyList.add(philosophy);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
            } else {
                cursor.close();
            }
        }
        db.close();

        return philosophyList;
    }

    public void clearWhoWeAre() {

        SQLiteDatabase db = this.getReadableDatabase();

        // A null where clause deletes every row in the table; the count of deleted rows that
        // delete returns is ignored.
        db.delete(TABLE_NAME_WHO_WE, null, null);
    }

    public void clearPhilospy() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Empties our_philosopy in the same way clearWhoWeAre empties who_we_are.
        db.delete(TABLE_NAME_OUR_PHILOS, null, null);
    }
}
