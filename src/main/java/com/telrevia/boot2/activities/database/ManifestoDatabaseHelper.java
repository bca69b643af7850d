/*
 * Caches manifesto policy entries in their own SQLite database, manifesto_data_18, with one row
 * per PolicyModel. addPolicy writes a single policy, and getAllManifesto reads every stored row
 * back into new PolicyModel objects. clearManifesto empties the table so a fresh set can be added.
 * addPolicy and getAllManifesto close the database before returning.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.PolicyModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class ManifestoDatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "manifesto_data_18";

    private Logger mLogger = Logger.getLogger(ManifestoDatabaseHelper.class.getName());

    // Name of Table
    private static final String TABLE_NAME = "manifesto_data";

    //Column name
    private static final String COLUMN_ID = "id";
    /**
     * ID holds the model's own id value and is kept apart from COLUMN_ID, which SQLite fills as
     * the row key.
     */
    private static final String ID = "id_manifesto";
    private static final String SORT_NO = "SortNo";
    private static final String HEADING = "head";
    private static final String DESCRIPTION = "description";
    private static final String POLICY_ID = "policyId";

    //Column
    private static final String[] PROJECTION = {COLUMN_ID, ID, SORT_NO, HEADING, DESCRIPTION, POLICY_ID};

    // Table create statement
    private static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME + "( " + COLUMN_ID
            + " INTEGER PRIMARY KEY , " + ID
            + " INTEGER , " + SORT_NO + " INTEGER , " + HEADING
            + " TEXT , " + DESCRIPTION + " TEXT , " + POLICY_ID + " TEXT )";

    public ManifestoDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        db.execSQL(CREATE_TABLE);
    }

    /**
     * A version change drops the table and recreates it empty, discarding every stored policy.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        // create new tables
        onCreate(db);
    }

    private static final String TAG = ManifestoDatabaseHelper.class.getName();

    // Insert the policy data
    public int addPolicy(PolicyModel policyModel) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // COLUMN_ID is left out, so SQLite generates the row key.
        ContentValues values = new ContentValues();
        values.put(ManifestoDatabaseHelper.ID, policyModel.getID());
        values.put(ManifestoDatabaseHelper.SORT_NO, policyModel.getSortNo());
        values.put(ManifestoDatabaseHelper.HEADING, policyModel.getHead());
        values.put(ManifestoDatabaseHelper.DESCRIPTION, policyModel.getDescription());
        values.put(ManifestoDatabaseHelper.POLICY_ID, policyModel.getPolicyId());

        // insert row
        int policy_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // insert returns -1 on failure; otherwise this is the new rowid narrowed to int.
        return policy_id;
    }

    /**
     * Builds one PolicyModel per row; an empty table gives an empty list, not null.
     */
    public ArrayList<PolicyModel> getAllManifesto() {
        ArrayList<PolicyModel> policies = new ArrayList<PolicyModel>();

        // get readable database as we want to read data
        SQLiteDatabase db = this.getReadableDatabase();

        // Without ORDER BY, SORT_NO plays no part in the order of the returned list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                PolicyModel policy = new PolicyModel();
                // ID and SORT_NO are INTEGER columns read with getString, and SQLite converts
                // them, so a stored 7 comes back as "7".
                policy.setID(cursor.getString(cursor.getColumnIndex(ID)));
                policy.setSortNo(cursor.getString(cursor.getColumnIndex(SORT_NO)));
                policy.setHead(cursor.getString(cursor.getColumnIndex(HEADING)));
                policy.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                policy.setPolicyId(cursor.getString(cursor.getColumnIndex(POLICY_ID)));
                policies.add(policy);

            } while (cursor.moveToNext());
            cursor.close();
            db.close();

        } else if (cursor != null) {
            cursor.close();
        }
        db.close();

        return policies;
    }

    /**
     * Removes every row but keeps the table, so later addPolicy calls still succeed; because the
     * key has no AUTOINCREMENT, new rows are numbered from 1 again.
     */
    public void clearManifesto() {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where clause deletes all rows; the returned count of deleted rows is ignored.
        db.delete(TABLE_NAME, null, null);
    }
}
