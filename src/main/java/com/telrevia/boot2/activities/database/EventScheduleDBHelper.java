/*
 * Caches event schedule entries, including speakers and coordinates, in a private SQLite database
 * with one table. addEventData saves one EventDatum per call, getAllEvent reads all rows back into
 * a list, and clearevent empties the table so a new set can be stored. The table is made by
 * onCreate when the database is first opened and rebuilt by onUpgrade when the version changes.
 * Inserts and reads each open the database and close it before they return.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.EventScheduleBean;

import java.util.ArrayList;
import java.util.logging.Logger;

public class EventScheduleDBHelper extends SQLiteOpenHelper {


    // Logcat tag.........
    private static final String TAG = EventScheduleDBHelper.class.getName();

    // Database details
    private static final int DATABASE_VERSION = 1;
    /**
     * Database file name; the event table lives in its own file, separate from the other helpers'
     * databases.
     */
    private static final String DATABASE_NAME = "event_18";
    private static final String TABLE_NAME = "event_data";
    /**
     * As INTEGER PRIMARY KEY this column is SQLite's row id, assigned on insert because
     * addEventData puts no value for it.
     */
    private static final String COLUMN_ID = "id";
    /**
     * Holds the event's own identifier from the model, kept apart from the automatic row id in
     * COLUMN_ID.
     */
    private static final String ID = "id_donate";
    private static final String EVENT_NO = "eventno";
    private static final String TITLE = "title";
    private static final String START_TIME = "starttime";
    private static final String END_TIME = "endtime";
    private static final String LOCATION = "location";
    private static final String RESERVATION = "reservation";
    private static final String RESERVED = "reserved";
    private static final String DESCRIPTION = "description";
    private static final String DOCUMENT = "document";
    private static final String METTING_TYPE = "meetingtype";
    private static final String SPEAKERS_NAME = "speakers_name";
    private static final String SPEAKERS_IMG = "speakers_img";
    /**
     * Latitude and longitude are TEXT columns, so coordinates are stored and returned as strings;
     * any numeric use has to parse them first.
     */
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";


    // Column projection
    private static final String[] PROJECTION = {COLUMN_ID, ID, EVENT_NO, TITLE, START_TIME, END_TIME, LOCATION, RESERVATION, RESERVED, DESCRIPTION, DOCUMENT, METTING_TYPE, SPEAKERS_NAME, SPEAKERS_IMG, LATITUDE, LONGITUDE};

    // Logger.........
    private Logger mLogger = Logger.getLogger(EventScheduleDBHelper.class.getName());


    public EventScheduleDBHelper(Context context) {

        // The null cursor factory means default cursors; the database file is created or opened
        // lazily, on the first request for a readable or writable database.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Sixteen columns: the row id, the INTEGER event identifier, and fourteen TEXT fields; the
        // names here must match the getColumnIndex lookups in getAllEvent.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY , "
                + ID + " INTEGER , "
                + EVENT_NO + " TEXT , "
                + TITLE + " TEXT , "
                + START_TIME + " TEXT , "
                + END_TIME + " TEXT , "
                + LOCATION + " TEXT , "
                + RESERVATION + " TEXT , "
                + RESERVED + " TEXT , "
                + DESCRIPTION + " TEXT , "
                + DOCUMENT + " TEXT , "
                + METTING_TYPE + " TEXT , "
                + SPEAKERS_NAME + " TEXT , "
                + SPEAKERS_IMG + " TEXT , "
                + LATITUDE + " TEXT , "
                + LONGITUDE + " TEXT"
                + " )";

        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    /**
     * Runs only after DATABASE_VERSION is increased beyond the stored version; it drops the table,
     * losing every cached event, and calls onCreate to build it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    public int addEventData(EventScheduleBean.EventDatum peventModel) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID, peventModel.getID());
        values.put(EVENT_NO, peventModel.getEventno());
        values.put(TITLE, peventModel.getTitle());
        values.put(START_TIME, peventModel.getStarttime());
        values.put(END_TIME, peventModel.getEndtime());
        values.put(LOCATION, peventModel.getLocation());
        values.put(RESERVATION, peventModel.getReservation());
        values.put(RESERVED, peventModel.getReserved());
        values.put(DESCRIPTION, peventModel.getDescription());
        values.put(DOCUMENT, peventModel.getDocument());
        values.put(METTING_TYPE, peventModel.getMeetingtype());
        values.put(SPEAKERS_NAME, peventModel.getSpeakersName());
        values.put(SPEAKERS_IMG, peventModel.getSpeakersImg());
        values.put(LATITUDE, peventModel.getLatitude());
        values.put(LONGITUDE, peventModel.getLongitude());
        // insert gives back the new row id as a long, or -1 when the write fails, narrowed here to
        // int. The first event in an empty table receives id 1, and since the key lacks
        // AUTOINCREMENT, ids restart at 1 after clearevent.
        final int inserted_row_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // Insert the new row, returning the primary key value of the new row
        return inserted_row_id;
    }

    public ArrayList<EventScheduleBean.EventDatum> getAllEvent() {
        ArrayList<EventScheduleBean.EventDatum> eventList = new ArrayList<EventScheduleBean.EventDatum>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * lists the columns in table order, so getColumnIndex finds eventno at 2,
        // latitude at 14 and longitude at 15; the row id at 0 is not copied.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // EventDatum is a non-static inner class, so an EventScheduleBean must exist to
                // create it; a new outer object is built per row just to serve as that enclosing
                // instance.
                EventScheduleBean eventData = new EventScheduleBean();
                EventScheduleBean.EventDatum lpeventItem = eventData.new EventDatum();
                // The INTEGER identifier is fetched with getString, which returns its text form;
                // if a name were absent from the table, getColumnIndex would return -1 and the
                // read would fail.
                lpeventItem.setID(cursor.getString(cursor.getColumnIndex(ID)));
                lpeventItem.setEventno(cursor.getString(cursor.getColumnIndex(EVENT_NO)));
                lpeventItem.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                lpeventItem.setStarttime(cursor.getString(cursor.getColumnIndex(START_TIME)));
                lpeventItem.setEndtime(cursor.getString(cursor.getColumnIndex(END_TIME)));
                lpeventItem.setLocation(cursor.getString(cursor.getColumnIndex(LOCATION)));
                lpeventItem.setReservation(cursor.getString(cursor.getColumnIndex(RESERVATION)));
                lpeventItem.setReserved(cursor.getString(cursor.getColumnIndex(RESERVED)));
                lpeventItem.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                lpeventItem.setDocument(cursor.getString(cursor.getColumnIndex(DOCUMENT)));
                lpeventItem.setMeetingtype(cursor.getString(cursor.getColumnIndex(METTING_TYPE)));
                lpeventItem.setSpeakersName(cursor.getString(cursor.getColumnIndex(SPEAKERS_NAME)));
                lpeventItem.setSpeakersImg(cursor.getString(cursor.getColumnIndex(SPEAKERS_IMG)));
                lpeventItem.setLatitude(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                lpeventItem.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));

                // Adding item to list
                eventList.add(lpeventItem);
            } while (cursor.moveToNext());
            cursor.close();
            db.close();
        } else if (cursor != null) {
            // Used when moveToFirst finds no row: only the cursor is closed and the list returns
            // empty.
            cursor.close();
        }
        // Closes on both paths.
        db.close();
        // return event list
        return eventList;
    }

    public void clearevent() {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where-clause deletes every event row while the table remains in place for the
        // next addEventData.
        db.delete(TABLE_NAME, null, null);
    }


}
