/*
 * Keeps donation account details in a private SQLite database with one table. A caller stores each
 * DonateModel with addDonateData, reads every row back as a list with getAllDonateData, and
 * empties the table with clearDonate. The table is built by onCreate the first time the database
 * is opened. addDonateData and getAllDonateData each open the database themselves and close it
 * before returning, so a caller never handles a connection.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.DonateModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class DonateDBHelper extends SQLiteOpenHelper {


    // Logcat tag.........
    private static final String TAG = DonateDBHelper.class.getName();

    // Database details
    private static final int DATABASE_VERSION = 1 ;
    /**
     * Name of the database file in the app's database directory; each helper in this package uses
     * its own file, so this table sits alone in its database.
     */
    private static final String DATABASE_NAME = "donaate_18";
    private static final String TABLE_NAME = "donate_data";
    /**
     * Declared INTEGER PRIMARY KEY, so SQLite uses this column as the row id and fills it itself,
     * since addDonateData never puts a value for it; ID below carries the model's own identifier.
     */
    private static final String COLUMN_ID = "id";
    private static final String ID = "id_donate";
    private static final String BANK_ACC_NO="bank_account_number";
    private static final String BANK_ACC_NAME="bank_account_name";
    private static final String PAYMENT_INSTRUCTION="payment_instruction";
    private static final String DONATE_INSTRUCTION="donate_instruction";


    // Column projection
    private static final String[] PROJECTION = { COLUMN_ID, ID, BANK_ACC_NO, BANK_ACC_NAME, PAYMENT_INSTRUCTION, DONATE_INSTRUCTION };

    // Logger.........
    private Logger mLogger = Logger.getLogger(DonateDBHelper.class.getName());


    public DonateDBHelper(Context context) {

        // No cursor factory is passed, so queries use the default cursor; the file is only opened,
        // or created, on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY , "
                + ID + " INTEGER , "
                + BANK_ACC_NO + " TEXT , "
                + BANK_ACC_NAME + " TEXT , "
                + PAYMENT_INSTRUCTION + " TEXT , "
                + DONATE_INSTRUCTION + " TEXT"
                + " )";

        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    /**
     * Runs only when DATABASE_VERSION is raised above the version recorded in the file; the table
     * is dropped with all its rows and rebuilt by onCreate, so stored data is not carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    public int addDonateData(DonateModel pDonateModel) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID, pDonateModel.getID());
        values.put(BANK_ACC_NO,pDonateModel.getBankAccountNumber());
        values.put(BANK_ACC_NAME,pDonateModel.getBankAccountName());
        values.put(PAYMENT_INSTRUCTION,pDonateModel.getPaymentInstruction());
        values.put(DONATE_INSTRUCTION,pDonateModel.getDonateInstruction());
        // insert returns the new row id, or -1 if the row could not be written, and the long is
        // narrowed to int. The first row in an empty table gets id 1, and with no AUTOINCREMENT on
        // the key a table emptied by clearDonate starts at 1 again.
        final int inserted_row_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // Insert the new row, returning the primary key value of the new row
        return inserted_row_id;
    }

    public ArrayList<DonateModel> getAllDonateData() {
        ArrayList<DonateModel> donateList = new ArrayList<DonateModel>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * yields the columns in table order, so getColumnIndex resolves id_donate to 1
        // and bank_account_number to 2; the row id column at 0 is not copied into the model.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                DonateModel lDonateItem = new DonateModel();
                // The INTEGER id_donate value is read with getString, which returns it as text; a
                // column name absent from the table would make getColumnIndex return -1 and the
                // read fail.
                lDonateItem.setID(cursor.getString(cursor.getColumnIndex(ID)));
                lDonateItem.setBankAccountName(cursor.getString(cursor.getColumnIndex(BANK_ACC_NAME)));
                lDonateItem.setBankAccountNumber(cursor.getString(cursor.getColumnIndex(BANK_ACC_NO)));
                lDonateItem.setDonateInstruction(cursor.getString(cursor.getColumnIndex(DONATE_INSTRUCTION)));
                lDonateItem.setPaymentInstruction(cursor.getString(cursor.getColumnIndex(PAYMENT_INSTRUCTION)));
                // Adding item to list
                donateList.add(lDonateItem);
            } while (cursor.moveToNext());
            cursor.close();
            db.close();
        } else if (cursor != null) {
            // Reached when moveToFirst finds no row; the cursor is closed and the list goes back
            // empty.
            cursor.close();
        }
        // Runs on the empty-table path too, where the block above did not close the database.
        db.close();
        // return donate list
        return donateList;
    }

    public void clearDonate() {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where-clause makes delete remove every row; the table itself stays, so later
        // inserts need no onCreate.
        db.delete(TABLE_NAME, null, null);
    }


}
