/*
 * Keeps application header parameters in a one-table SQLite database named boot_party_18. These
 * parameters are the logo, image placeholders, social and web links, admin email and counters.
 * addHeader flattens one ApplicationparametersData into a row and packs the image placeholder list
 * into a JSON text column. getAllHeaders rebuilds one object per stored row by unpacking that JSON
 * again. Both methods get the database through SQLiteOpenHelper and close it before returning, and
 * no method here deletes rows, so each addHeader call adds one more row that getAllHeaders
 * returns.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.HeaderBean;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to the boot_party_18 file; SQLiteOpenHelper creates the file and runs
 * onCreate the first time a readable or writable database is requested, not in the constructor.
 */
public class HeaderDatabaseHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "boot_party_18";

    private Logger mLogger = Logger.getLogger(HeaderDatabaseHelper.class.getName());

    // Name of Table
    private static final String TABLE_NAME = "header_data";

    //Column name
    private static final String COLUMN_ID = "id";
    private static final String LOGO_PLACEHOLDER = "logo_placeholder";
    private static final String IMAGE_PLACE_HOLDER = "image_placeholder";
    private static final String FACEBOOK_WEB_VIEW = "facebook_web_view";
    private static final String YOUTUBE_WEB_VIEW = "youtube_web_view";
    private static final String TWITTER_WEB_VIEW = "twitter_web_view";
    private static final String INSTAGRAM_WEB_VIEW = "instagram_web_view";
    private static final String LINKEDIN_WEB_VIEW = "linkedin_web_view";
    private static final String ADMIN_EMAIL = "admin_email";
    private static final String PRIZED_EVENT_WEB_URL = "prized_event_web_url";
    /**
     * JOIN_COUNTER and TOTAL_LIKES are the only INTEGER columns besides the id; every other column
     * is TEXT, including the JSON-encoded placeholder list.
     */
    private static final String JOIN_COUNTER = "join_counter";
    private static final String EDIT_PROFILE = "edit_profile";
    private static final String MANIFESTO_PDF_URL = "manifesto_pdf_url";
    private static final String TERM_AND_CONDITION_URL = "term_and_condition_url";
    private static final String ACCOUNT_GEN = "account_gen";
    private static final String TOTAL_LIKES = "total_likes";



    private static final String[] PROJECTION = {COLUMN_ID,LOGO_PLACEHOLDER,IMAGE_PLACE_HOLDER,FACEBOOK_WEB_VIEW,YOUTUBE_WEB_VIEW,TWITTER_WEB_VIEW,INSTAGRAM_WEB_VIEW,ADMIN_EMAIL,
    LINKEDIN_WEB_VIEW,PRIZED_EVENT_WEB_URL,JOIN_COUNTER,EDIT_PROFILE,MANIFESTO_PDF_URL,TERM_AND_CONDITION_URL,ACCOUNT_GEN,TOTAL_LIKES};

    // Table create statement
    private static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "( " + COLUMN_ID
            + " INTEGER PRIMARY KEY , " + LOGO_PLACEHOLDER
            + " TEXT, " + IMAGE_PLACE_HOLDER + " TEXT, " + FACEBOOK_WEB_VIEW
            + " TEXT, " + YOUTUBE_WEB_VIEW + " TEXT , " + TWITTER_WEB_VIEW + " TEXT , "+INSTAGRAM_WEB_VIEW+" TEXT , "+ADMIN_EMAIL+" TEXT , "+LINKEDIN_WEB_VIEW+" TEXT , "+PRIZED_EVENT_WEB_URL+" TEXT , "
            +JOIN_COUNTER+" INTEGER , "+EDIT_PROFILE+" TEXT , "+MANIFESTO_PDF_URL+" TEXT , "+TERM_AND_CONDITION_URL+" TEXT , "+ACCOUNT_GEN+" TEXT , "+TOTAL_LIKES+" INTEGER"+
             " )";

    public HeaderDatabaseHelper(Context context) {
        // Passing version 1 fixes the schema version; raising DATABASE_VERSION makes
        // SQLiteOpenHelper call onUpgrade on devices that already have the file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "CREATE_TABLE:" + CREATE_TABLE);
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Upgrading drops the table and recreates it empty, so all stored header rows are lost until
     * addHeader runs again.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // create new tables
        onCreate(db);
    }

    /**
     * Declared below onCreate, but as a static constant it is already set before any instance
     * method logs with it.
     */
    private static final String TAG = HeaderDatabaseHelper.class.getName();

    // Insert the header data
    public int addHeader(HeaderBean.ApplicationparametersData applicationparametersData) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        JSONObject jsonObject = new JSONObject();


        // The image placeholder list is stored as one TEXT column holding a JSON object, e.g.
        // {"imagePlaceholderArrays":["a","b"]}; getAllHeaders reads it back under the same key.
        try {
        jsonObject.put("imagePlaceholderArrays",new JSONArray(applicationparametersData.getImagePlaceholder()));

        } catch (JSONException e) {
        // If the put fails, jsonObject stays empty and the column receives "{}", which
        // getAllHeaders reads back as an empty placeholder list.
        e.printStackTrace();


        }

        String jsonString = jsonObject.toString();

        // COLUMN_ID is not put, so SQLite assigns the next rowid as the INTEGER PRIMARY KEY.
        ContentValues values = new ContentValues();
        values.put(LOGO_PLACEHOLDER, applicationparametersData.getLogoPlaceholder());
        values.put(IMAGE_PLACE_HOLDER,jsonString);
        values.put(FACEBOOK_WEB_VIEW, applicationparametersData.getFacebookWebView());
        values.put(YOUTUBE_WEB_VIEW, applicationparametersData.getYoutubeWebView());
        values.put(TWITTER_WEB_VIEW, applicationparametersData.getTwitterWebView());
        values.put(INSTAGRAM_WEB_VIEW, applicationparametersData.getInstagramWebView());
        values.put(ADMIN_EMAIL, applicationparametersData.getAdminEmail());
        values.put(LINKEDIN_WEB_VIEW, applicationparametersData.getLinkedinWebView());
        values.put(PRIZED_EVENT_WEB_URL, applicationparametersData.getPrizedEventWebUrl());
        values.put(JOIN_COUNTER, applicationparametersData.getJoin_counter());
        values.put(EDIT_PROFILE, applicationparametersData.getEdit_profile());
        values.put(MANIFESTO_PDF_URL, applicationparametersData.getManifesto_pdf_url());
        values.put(TERM_AND_CONDITION_URL, applicationparametersData.getTerm_and_condition_url());
        // ACCOUNT_GEN is always written as an empty string, whatever the bean holds.
        values.put(ACCOUNT_GEN,"");
        values.put(TOTAL_LIKES, applicationparametersData.getTotalLikes());

        // insert row
        int header_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // insert returns the new rowid as a long, or -1 when the insert fails; the cast narrows it
        // to int.
        return header_id;
    }


    /**
     * Returns one bean per stored row; an empty table yields an empty list rather than null.
     */
    public ArrayList<HeaderBean.ApplicationparametersData> getAllHeaders() {
        ArrayList<HeaderBean.ApplicationparametersData> headers = new ArrayList<HeaderBean.ApplicationparametersData>();

        // get readable database as we want to read data
        SQLiteDatabase db = this.getReadableDatabase();

        // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME , null);

        // moveToFirst is false on an empty result, which skips the loop; that branch only closes
        // the cursor.
        if (cursor != null && cursor.moveToFirst()) {
            do {

                HeaderBean headerBean = new HeaderBean();
                // ApplicationparametersData is an inner class, so each row creates a fresh
                // HeaderBean purely to act as its enclosing instance.
                HeaderBean.ApplicationparametersData applicationparametersData = headerBean.new ApplicationparametersData();




                JSONObject obj = null;
                try {
                    // Parses the JSON text written by addHeader; getColumnIndex looks the column
                    // up by name, so reads do not depend on the column order in CREATE_TABLE.
                    obj = new JSONObject(cursor.getString(cursor.getColumnIndex(IMAGE_PLACE_HOLDER)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // optJSONArray returns null instead of throwing when the key is missing or not an
                // array, and in that case listdata stays empty.
                JSONArray array = obj.optJSONArray("imagePlaceholderArrays");
                ArrayList<String> listdata = new ArrayList<>();
                if (array != null) {
                    for (int i=0;i<array.length();i++){
                        try {
                            // An element that getString rejects is skipped after its stack trace
                            // is printed, so the list can be shorter than the stored array.
                            listdata.add(array.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }




                applicationparametersData.setLogoPlaceholder(cursor.getString(cursor.getColumnIndex(LOGO_PLACEHOLDER)));
                applicationparametersData.setImagePlaceholder(listdata);
                applicationparametersData.setFacebookWebView(cursor.getString(cursor.getColumnIndex(FACEBOOK_WEB_VIEW)));
                applicationparametersData.setYoutubeWebView( cursor.getString(cursor.getColumnIndex(YOUTUBE_WEB_VIEW)));
                applicationparametersData.setTwitterWebView(cursor.getString(cursor.getColumnIndex(TWITTER_WEB_VIEW)));
                applicationparametersData.setInstagramWebView(cursor.getString(cursor.getColumnIndex(INSTAGRAM_WEB_VIEW)));
                applicationparametersData.setAdminEmail( cursor.getString(cursor.getColumnIndex(ADMIN_EMAIL)));
                applicationparametersData.setLinkedinWebView(cursor.getString(cursor.getColumnIndex(LINKEDIN_WEB_VIEW)));
                applicationparametersData.setPrizedEventWebUrl(cursor.getString(cursor.getColumnIndex(PRIZED_EVENT_WEB_URL)));
                applicationparametersData.setJoin_counter(cursor.getInt(cursor.getColumnIndex(JOIN_COUNTER)));
                applicationparametersData.setManifesto_pdf_url(cursor.getString(cursor.getColumnIndex(MANIFESTO_PDF_URL)));
                applicationparametersData.setTerm_and_condition_url(cursor.getString(cursor.getColumnIndex(TERM_AND_CONDITION_URL)));
                applicationparametersData.setTotalLikes(cursor.getInt(cursor.getColumnIndex(TOTAL_LIKES)));
                headers.add(applicationparametersData);

            } while (cursor.moveToNext());
            // Closing the database after reading means the next call reopens it through the
            // helper; no connection is kept between calls.
            cursor.close();
            db.close();

        } else if (cursor != null) {
            cursor.close();
        }
            db.close();

            return headers;
    }
        }
