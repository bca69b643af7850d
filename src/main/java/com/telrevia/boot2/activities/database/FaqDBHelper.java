/*
 * Stores FAQ question and answer pairs in a private SQLite database with one table. addQuestion
 * writes one FAQsItemModel per call, getAllQUESTION returns all stored pairs as a list, and
 * clearFaqList deletes them so the list can be replaced. The table is created by onCreate on first
 * access, and addQuestion and getAllQUESTION each close the database before returning.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.FAQsItemModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class FaqDBHelper extends SQLiteOpenHelper {


    // Logcat tag.........
    private static final String TAG = FaqDBHelper.class.getName();

    // Database details
    private static final int DATABASE_VERSION = 1;
    /**
     * File name of this helper's own database, kept separate from the other helpers' files.
     */
    private static final String DATABASE_NAME = "faq_18";
    private static final String TABLE_NAME = "faq_list";
    /**
     * INTEGER PRIMARY KEY, so SQLite fills it as the row id; the model's identifier goes into
     * faq_id instead.
     */
    private static final String COLUMN_ID = "id";
    private static final String ID = "faq_id";
    private static final String QUESTION = "question";
    private static final String ANSWER = "answer";
    private static final String ENTRY_DATE = "entrydate";

    // Column projection
    private static final String[] PROJECTION = {COLUMN_ID, ID, QUESTION, ANSWER, ENTRY_DATE };

    // Logger.........
    private Logger mLogger = Logger.getLogger(FaqDBHelper.class.getName());


    public FaqDBHelper(Context context) {

        // A null cursor factory gives default cursors, and the file is only opened or created when
        // a database is first requested.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY , "
                + ID + " INTEGER , "
                + QUESTION + " TEXT , "
                + ANSWER + " TEXT , "
                + ENTRY_DATE + " TEXT"
                + " )";

        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE);
        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    /**
     * Called only when DATABASE_VERSION is raised; every stored question is dropped with the table
     * and onCreate rebuilds it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    public int addQuestion(FAQsItemModel pQuestionModel) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID, pQuestionModel.getID());
        values.put(QUESTION, pQuestionModel.getQuestion());
        values.put(ANSWER, pQuestionModel.getAnswer());
        values.put(ENTRY_DATE, pQuestionModel.getEntrydate());
        // Returns the new row id, or -1 on failure, cast from long to int; the first row in an
        // empty table gets 1, and the count restarts there after clearFaqList.
        final int inserted_row_id = (int) db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        // Insert the new row, returning the primary key value of the new row
        return inserted_row_id;
    }

    public ArrayList<FAQsItemModel> getAllQUESTION() {
        ArrayList<FAQsItemModel> questionList = new ArrayList<FAQsItemModel>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * returns columns in table order, so getColumnIndex gives faq_id 1, question 2,
        // answer 3 and entrydate 4; the row id at 0 is not read.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FAQsItemModel lQuestionItem = new FAQsItemModel();
                // faq_id is an INTEGER column read through getString, so the model gets its text
                // form; a missing column name would yield index -1 and a failed read.
                lQuestionItem.setID(cursor.getString(cursor.getColumnIndex(ID)));
                lQuestionItem.setQuestion(cursor.getString(cursor.getColumnIndex(QUESTION)));
                lQuestionItem.setAnswer(cursor.getString(cursor.getColumnIndex(ANSWER)));
                lQuestionItem.setEntrydate(cursor.getString(cursor.getColumnIndex(ENTRY_DATE)));

                // Adding item to list
                questionList.add(lQuestionItem);
            } while (cursor.moveToNext());
            cursor.close();
            db.close();
        } else if (cursor != null) {
            // Reached on an empty table: the cursor is closed and an empty list comes back.
            cursor.close();
        }
        // Also runs when no rows were found.
        db.close();
        // return question list
        return questionList;
    }

    public void clearFaqList() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Deleting with a null where-clause removes every question but keeps the table for the
        // next addQuestion.
        db.delete(TABLE_NAME, null, null);
    }


}
