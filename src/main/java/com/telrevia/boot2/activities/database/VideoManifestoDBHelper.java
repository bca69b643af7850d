/*
 * Caches video manifesto entries in the video_manifesto_data_18 database, one row per
 * VideoPolicyModel. Each row holds the sort number, video name and path, thumbnail path, a show
 * flag, and entry and validation details. addVideoPolicy maps a model onto the columns,
 * getAllVideoManifesto maps each row back onto a new model, and clearVideoManifesto removes all
 * rows. The add and read methods close the database before returning.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.VideoPolicyModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class VideoManifestoDBHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "video_manifesto_data_18";

    private Logger mLogger = Logger.getLogger(VideoManifestoDBHelper.class.getName());

    // Name of Table
    private static final String TABLE_NAME = "video_manifesto_data";

    //Column name
    private static final String COLUMN_ID = "id";
    private static final String ID = "id_manifesto";
    private static final String SORT_NO = "SortNo";
    private static final String VIDEO_NAME = "videoname";
    private static final String VIDEO_PATH = "videopath";
    private static final String THUMBNAIL_PATH = "thumbnailpath";
    /**
     * SHOW_VIDEO and VALIDATED are declared INTEGER, while the other detail columns are TEXT.
     */
    private static final String SHOW_VIDEO = "showvideo";
    private static final String ENTRY_BY = "entryby";
    private static final String ENTRY_BY_DATE = "entrybydate";
    private static final String VALIDATED_BY = "validatedby";
    private static final String VALIDATED = "validated";
    private static final String VALIDATED_DATE = "validateddate";

    //Column
    private static final String[] PROJECTION = {COLUMN_ID, ID, SORT_NO, VIDEO_NAME, VIDEO_PATH, THUMBNAIL_PATH, SHOW_VIDEO,ENTRY_BY,ENTRY_BY_DATE,
                                                VALIDATED_BY,VALIDATED,VALIDATED_DATE};

    // Table create statement
    private static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "( " + COLUMN_ID
            + " INTEGER PRIMARY KEY , " + ID
            + " INTEGER , " + SORT_NO + " INTEGER , " + VIDEO_NAME
            + " TEXT , " + VIDEO_PATH + " TEXT , " + THUMBNAIL_PATH + " TEXT , " + SHOW_VIDEO + " INTEGER , " + ENTRY_BY + " TEXT , " + ENTRY_BY_DATE + " TEXT , "
            + VALIDATED_BY + " TEXT , " + VALIDATED + " INTEGER , " + VALIDATED_DATE + " TEXT )";

    public VideoManifestoDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        db.execSQL(CREATE_TABLE);
    }

    /**
     * A schema version change drops the table and recreates it empty, so every cached video entry
     * is discarded.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // create new tables
        onCreate(db);
    }

    private static final String TAG = VideoManifestoDBHelper.class.getName();

    // Insert the video policy data
    public int addVideoPolicy(VideoPolicyModel videoPolicyModel) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // COLUMN_ID is not put, so SQLite assigns the row key on each insert.
        ContentValues values = new ContentValues();
        values.put(VideoManifestoDBHelper.ID, videoPolicyModel.getID());
        values.put(VideoManifestoDBHelper.SORT_NO, videoPolicyModel.getSortNo());
        values.put(VideoManifestoDBHelper.VIDEO_NAME, videoPolicyModel.getVideoname());
        values.put(VideoManifestoDBHelper.VIDEO_PATH, videoPolicyModel.getVideopath());
        // The model's thumbnail value goes into THUMBNAIL_PATH and is read back from the same
        // column into setVideothumbnail.
        values.put(VideoManifestoDBHelper.THUMBNAIL_PATH, videoPolicyModel.getVideothumbnail());
        values.put(VideoManifestoDBHelper.SHOW_VIDEO, videoPolicyModel.getShowvideo());
        values.put(VideoManifestoDBHelper.ENTRY_BY, videoPolicyModel.getEntryby());
        values.put(VideoManifestoDBHelper.ENTRY_BY_DATE, videoPolicyModel.getEntrybydate());
        values.put(VideoManifestoDBHelper.VALIDATED_BY, videoPolicyModel.getValidatedby());
        values.put(VideoManifestoDBHelper.VALIDATED_DATE, videoPolicyModel.getValidated());



        // insert row
        int policy_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // insert gives the new rowid, or -1 on failure; the cast narrows it to int.
        return policy_id;
    }

    /**
     * Returns one model per stored row and an empty list when the table is empty.
     */
    public ArrayList<VideoPolicyModel> getAllVideoManifesto() {
        ArrayList<VideoPolicyModel> videoPolicies = new ArrayList<VideoPolicyModel>();

        // get readable database as we want to read data
        SQLiteDatabase db = this.getReadableDatabase();

        // No ORDER BY is applied, so SORT_NO does not decide the order of the returned list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME , null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                VideoPolicyModel policy = new VideoPolicyModel();
                // INTEGER columns such as ID and SORT_NO are read with getString, and SQLite
                // converts them, so a stored 2 comes back as "2".
                policy.setID(cursor.getString(cursor.getColumnIndex(ID)));
                policy.setSortNo(cursor.getString(cursor.getColumnIndex(SORT_NO)));
                policy.setVideoname(cursor.getString(cursor.getColumnIndex(VIDEO_NAME)));
                policy.setVideopath(cursor.getString(cursor.getColumnIndex(VIDEO_PATH)));
                policy.setVideothumbnail(cursor.getString(cursor.getColumnIndex(THUMBNAIL_PATH)));
                // showvideo is stored as INTEGER but read as text, so a stored 1 reaches the model
                // as "1".
                policy.setShowvideo(cursor.getString(cursor.getColumnIndex(SHOW_VIDEO)));
                policy.setEntryby(cursor.getString(cursor.getColumnIndex(ENTRY_BY)));
                policy.setEntrybydate(cursor.getString(cursor.getColumnIndex(ENTRY_BY_DATE)));
                policy.setValidatedby(cursor.getString(cursor.getColumnIndex(VALIDATED_BY)));
                // The validated value goes through the VALIDATED_DATE column on both write and
                // read, so changing the column on only one side would break the round trip.
                policy.setValidated(cursor.getString(cursor.getColumnIndex(VALIDATED_DATE)));

                videoPolicies.add(policy);

            } while (cursor.moveToNext());
            cursor.close();
            db.close();

        } else if (cursor != null) {
            cursor.close();
        }
        db.close();

        return videoPolicies;
    }

    /**
     * Empties the table and keeps its schema; since the key has no AUTOINCREMENT, later rows are
     * numbered from 1 again.
     */
    public void clearVideoManifesto() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_NAME, null, null);
    }
}
