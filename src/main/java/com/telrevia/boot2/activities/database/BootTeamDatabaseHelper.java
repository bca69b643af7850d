/*
 * Keeps three SQLite tables with one identical nine-column schema (nec, officials and candidates)
 * and maps their rows to and from TeamListModel. addMember picks the target table from a numeric
 * selector, and each getAll method reads one whole table into a list. Each single-member getter
 * returns the first row whose id_manifesto matches, and each clear method empties one table.
 * onCreate creates all three tables together, and onUpgrade drops and rebuilds them, losing their
 * rows, when DATABASE_VERSION rises. Every value is read back as a string, whatever its declared
 * column type.
 */
package com.telrevia.boot2.activities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telrevia.boot2.activities.model.TeamListModel;

import java.util.ArrayList;
import java.util.logging.Logger;

public class BootTeamDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value triggers onUpgrade, which empties all three tables.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "boot_team_18";
    private static final String TABLE_NAME_NEC = "boot_team_nec";
    private static final String TABLE_NAME_OFFICALS = "boot_team_officals";
    private static final String TABLE_NAME_CANDIDATES = "boot_team_candidate";
    /**
     * COLUMN_ID is the row id that SQLite assigns and the value addMember returns, while ID is the
     * member's own id from getID; the single-member getters search by ID, not by COLUMN_ID.
     */
    private static final String COLUMN_ID = "id";
    private static final String ID = "id_manifesto";
    private static final String FIRST_NAME = "FirstName";
    private static final String MIDDLE_NAME = "MiddleName";
    private static final String SURNAME = "Surname";
    private static final String POSITION = "Position";
    private static final String PROFILE_URL = "profile_url";
    private static final String BIOGRAPHY = "Biography";
    private static final String LEVEL = "level";

    /**
     * This is the column list passed to the single-member queries; it includes every column those
     * getters read, so getColumnIndex finds each one in their cursors.
     */
    private static final String[] PROJECTION = {COLUMN_ID, ID, FIRST_NAME,
            MIDDLE_NAME, SURNAME, POSITION, PROFILE_URL, BIOGRAPHY, LEVEL};


    private static final String TAG = BootTeamDatabaseHelper.class.getName();
    private Logger mLogger = Logger.getLogger(
            BootTeamDatabaseHelper.class.getName());

    public BootTeamDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // FirstName is declared INTEGER, which gives it integer affinity: text that reads as a
        // whole number, such as "12", is stored as a number, and other text such as "abc" is kept
        // as text. getString returns both as strings.
        String CREATE_TABLE_NEC = "CREATE TABLE " + TABLE_NAME_NEC + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY" + " , " + ID + " INTEGER"
                + " , " + FIRST_NAME + " INTEGER" + " , " + MIDDLE_NAME + " TEXT"
                + " , " + SURNAME + " TEXT" + " , " + POSITION + " TEXT" + " , "
                + PROFILE_URL + " TEXT" + " , " + BIOGRAPHY + " TEXT" + " , "
                + LEVEL + " TEXT" + " )";


        // The officials table repeats the nec schema column for column, so the same constants and
        // row mapping serve all three tables.
        String CREATE_TABLE_OFFICALS = "CREATE TABLE " + TABLE_NAME_OFFICALS + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY" + " , " + ID + " INTEGER"
                + " , " + FIRST_NAME + " INTEGER" + " , " + MIDDLE_NAME + " TEXT"
                + " , " + SURNAME + " TEXT" + " , " + POSITION + " TEXT" + " , "
                + PROFILE_URL + " TEXT" + " , " + BIOGRAPHY + " TEXT" + " , "
                + LEVEL + " TEXT" + " )";

        // The candidates table uses the same schema again.
        String CREATE_TABLE_CANDIDATES = "CREATE TABLE " + TABLE_NAME_CANDIDATES + "( "
                + COLUMN_ID + " INTEGER PRIMARY KEY" + " , " + ID + " INTEGER"
                + " , " + FIRST_NAME + " INTEGER" + " , " + MIDDLE_NAME + " TEXT"
                + " , " + SURNAME + " TEXT" + " , " + POSITION + " TEXT" + " , "
                + PROFILE_URL + " TEXT" + " , " + BIOGRAPHY + " TEXT" + " , "
                + LEVEL + " TEXT" + " )";


        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE_NEC);
        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE_OFFICALS);
        Log.d(TAG, "CREATE_TABLE22:" + CREATE_TABLE_CANDIDATES);
        // All three tables are created in one onCreate call, so every getter can query its table
        // on a fresh database.
        db.execSQL(CREATE_TABLE_NEC);
        db.execSQL(CREATE_TABLE_OFFICALS);
        db.execSQL(CREATE_TABLE_CANDIDATES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each table is dropped before onCreate runs, because onCreate uses CREATE TABLE without
        // IF NOT EXISTS and would fail on an existing table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_NEC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_OFFICALS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_CANDIDATES);
        onCreate(db);
    }

    // add a member: position 1 = nec, 2 = officals, 3 = candidates
    public int addMember(TeamListModel teamListModel, Integer position) {
        // Builds a single ContentValues set from the model's eight fields, then sends it to
        // whichever table the selector picks; the row id column is left for SQLite to fill.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID, teamListModel.getID());
        values.put(FIRST_NAME, teamListModel.getFirstName());
        values.put(MIDDLE_NAME, teamListModel.getMiddleName());
        values.put(SURNAME, teamListModel.getSurname());
        values.put(POSITION, teamListModel.getPosition());
        values.put(PROFILE_URL, teamListModel.getProfileUrl());
        values.put(BIOGRAPHY, teamListModel.getBiography());
        values.put(LEVEL, teamListModel.getLevel());


        // id starts at 0, so a selector outside 1 to 3 inserts nothing and returns 0. This differs
        // from the -1 that insert reports on failure and from any real row id, since SQLite
        // numbers rows from 1.
        int id = 0;

        // intValue unboxes the Integer, so a null selector throws NullPointerException here,
        // before anything is inserted.
        if (position.intValue() == 1) {
            // For example, selector 1 inserts into boot_team_nec and returns that table's new row
            // id, cast from long to int.
            id = (int) db.insert(TABLE_NAME_NEC, null, values);
        } else if (position.intValue() == 2) {
            id = (int) db.insert(TABLE_NAME_OFFICALS, null, values);
        } else if (position.intValue() == 3) {
            id = (int) db.insert(TABLE_NAME_CANDIDATES, null, values);
        }


        // The handle is closed whichever branch ran, including when no insert happened.
        db.close();
        return id;
    }

    // get nec
    public ArrayList<TeamListModel> getAllNec() {
        ArrayList<TeamListModel> memberList = null;
        memberList = new ArrayList<TeamListModel>();

        // Reads every row of the nec table with no ORDER BY, so the list follows SQLite's row
        // order.
        String query = "SELECT * FROM " + TABLE_NAME_NEC;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            // moveToFirst is false when the table is empty, so the method returns an empty list
            // rather than null.
            if (cursor.moveToFirst()) {
                do {
                    TeamListModel memberModel = new TeamListModel();
                    // id_manifesto and FirstName have integer affinity, but getString returns
                    // their text form; for example, 7 comes back as "7".
                    memberModel.setID((cursor.getString(cursor
                            .getColumnIndex(ID))));
                    memberModel.setFirstName((cursor.getString(cursor
                            .getColumnIndex(FIRST_NAME))));
                    memberModel.setMiddleName((cursor.getString(cursor
                            .getColumnIndex(MIDDLE_NAME))));
                    memberModel.setSurname((cursor.getString(cursor
                            .getColumnIndex(SURNAME))));
                    memberModel.setPosition((cursor.getString(cursor
                            .getColumnIndex(POSITION))));
                    memberModel.setProfileUrl((cursor.getString(cursor
                            .getColumnIndex(PROFILE_URL))));
                    memberModel.setBiography((cursor.getString(cursor
                            .getColumnIndex(BIOGRAPHY))));
                    memberModel.setLevel((cursor.getString(cursor
                            .getColumnIndex(LEVEL))));
                    memberList.add(memberModel);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
            } else {
                cursor.close();
            }
        }
        db.close();

        return memberList;
    }

    // get all officals
    public ArrayList<TeamListModel> getAllOfficials() {
        ArrayList<TeamListModel> memberList = null;
        memberList = new ArrayList<TeamListModel>();

        // Reads the officials table with the same row mapping as getAllNec.
        String query = "SELECT * FROM " + TABLE_NAME_OFFICALS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            // An empty officials table gives an empty list.
            if (cursor.moveToFirst()) {
                do {
                    TeamListModel memberModel = new TeamListModel();
                    memberModel.setID((cursor.getString(cursor
                            .getColumnIndex(ID))));
                    memberModel.setFirstName((cursor.getString(cursor
                            .getColumnIndex(FIRST_NAME))));
                    memberModel.setMiddleName((cursor.getString(cursor
                            .getColumnIndex(MIDDLE_NAME))));
                    memberModel.setSurname((cursor.getString(cursor
                            .getColumnIndex(SURNAME))));
                    memberModel.setPosition((cursor.getString(cursor
                            .getColumnIndex(POSITION))));
                    memberModel.setProfileUrl((cursor.getString(cursor
                            .getColumnIndex(PROFILE_URL))));
                    memberModel.setBiography((cursor.getString(cursor
                            .getColumnIndex(BIOGRAPHY))));
                    memberModel.setLevel((cursor.getString(cursor
                            .getColumnIndex(LEVEL))));
                    memberList.add(memberModel);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
            } else {
                cursor.close();
            }
        }
        db.close();

        return memberList;
    }

    // get all canddidate
    public ArrayList<TeamListModel> getAllCanddidate() {
        ArrayList<TeamListModel> memberList = null;
        memberList = new ArrayList<TeamListModel>();

        // Reads the candidates table with the same row mapping as getAllNec and getAllOfficials.
        String query = "SELECT * FROM " + TABLE_NAME_CANDIDATES;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            // An empty candidates table gives an empty list.
            if (cursor.moveToFirst()) {
                do {
                    TeamListModel memberModel = new TeamListModel();
                    memberModel.setID((cursor.getString(cursor
                            .getColumnIndex(ID))));
                    memberModel.setFirstName((cursor.getString(cursor
                            .getColumnIndex(FIRST_NAME))));
                    memberModel.setMiddleName((cursor.getString(cursor
                            .getColumnIndex(MIDDLE_NAME))));
                    memberModel.setSurname((cursor.getString(cursor
                            .getColumnIndex(SURNAME))));
                    memberModel.setPosition((cursor.getString(cursor
                            .getColumnIndex(POSITION))));
                    memberModel.setProfileUrl((cursor.getString(cursor
                            .getColumnIndex(PROFILE_URL))));
                    memberModel.setBiography((cursor.getString(cursor
                            .getColumnIndex(BIOGRAPHY))));
                    memberModel.setLevel((cursor.getString(cursor
                            .getColumnIndex(LEVEL))));
                    memberList.add(memberModel);
                } while (cursor.moveToNext());
                cursor.close();
                db.close();
            } else {
                cursor.close();
            }
        }
        db.close();

        return memberList;
    }

    /**
     * get a specific nec member
     *
     * @return the member, or null if not found
     */
    public TeamListModel getNecBoot(int memberID) {
        // Looks up by id_manifesto, not by the SQLite row id, so memberID must be the value that
        // getID supplied when the member was added.
        SQLiteDatabase db = this.getReadableDatabase();

        TeamListModel teamListMode = null;

        // memberID is bound as text; for example, 5 becomes "5". Because id_manifesto has integer
        // affinity, SQLite converts the bound text to 5 before comparing, so the stored row
        // matches.
        Cursor cursor = db.query(TABLE_NAME_NEC, PROJECTION, ID + "=?",
                new String[]{String.valueOf(memberID)}, null, null, null);
        if (cursor != null) {
            // If several rows share the same id_manifesto, only the first row the query returns is
            // used.
            if (cursor.moveToFirst()) {
                TeamListModel memberModel = new TeamListModel();
                memberModel.setID((cursor.getString(cursor
                        .getColumnIndex(ID))));
                memberModel.setFirstName((cursor.getString(cursor
                        .getColumnIndex(FIRST_NAME))));
                memberModel.setMiddleName((cursor.getString(cursor
                        .getColumnIndex(MIDDLE_NAME))));
                memberModel.setSurname((cursor.getString(cursor
                        .getColumnIndex(SURNAME))));
                memberModel.setPosition((cursor.getString(cursor
                        .getColumnIndex(POSITION))));
                memberModel.setProfileUrl((cursor.getString(cursor
                        .getColumnIndex(PROFILE_URL))));
                memberModel.setBiography((cursor.getString(cursor
                        .getColumnIndex(BIOGRAPHY))));
                memberModel.setLevel((cursor.getString(cursor
                        .getColumnIndex(LEVEL))));


                // The cursor and handle are closed before the model is returned; the model holds
                // plain strings, so it stays usable afterwards.
                cursor.close();
                db.close();

                teamListMode = memberModel;
            } else {
                // No row matched, so the handle is closed and null is returned.
                db.close();
                teamListMode = null;
            }
        } else {
            db.close();
            teamListMode = null;
        }
        return teamListMode;

    }

    /**
     * get a specific official
     *
     * @return the official, or null if not found
     */
    public TeamListModel getOffical(int memberID) {
        // Does the same lookup as getNecBoot, but in the officials table.
        SQLiteDatabase db = this.getReadableDatabase();

        TeamListModel teamListMode = null;

        // The bound text id is converted to an integer for the comparison, as in getNecBoot.
        Cursor cursor = db.query(TABLE_NAME_OFFICALS, PROJECTION, ID + "=?",
                new String[]{String.valueOf(memberID)}, null, null, null);
        if (cursor != null) {
            // When several officials share the id, only the first row returned is mapped.
            if (cursor.moveToFirst()) {
                TeamListModel memberModel = new TeamListModel();
                memberModel.setID((cursor.getString(cursor
                        .getColumnIndex(ID))));
                memberModel.setFirstName((cursor.getString(cursor
                        .getColumnIndex(FIRST_NAME))));
                memberModel.setMiddleName((cursor.getString(cursor
                        .getColumnIndex(MIDDLE_NAME))));
                memberModel.setSurname((cursor.getString(cursor
                        .getColumnIndex(SURNAME))));
                memberModel.setPosition((cursor.getString(cursor
                        .getColumnIndex(POSITION))));
                memberModel.setProfileUrl((cursor.getString(cursor
                        .getColumnIndex(PROFILE_URL))));
                memberModel.setBiography((cursor.getString(cursor
                        .getColumnIndex(BIOGRAPHY))));
                memberModel.setLevel((cursor.getString(cursor
                        .getColumnIndex(LEVEL))));


                cursor.close();
                db.close();

                teamListMode = memberModel;
            } else {
                // No official matched, so null is returned after the handle is closed.
                db.close();
                teamListMode = null;
            }
        } else {
            db.close();
            teamListMode = null;
        }
        return teamListMode;

    }

    /**
     * get a specific candidate
     *
     * @return the candidate, or null if not found
     */
    public TeamListModel getCandidate(int memberID) {
        // Does the same lookup as getNecBoot, but in the candidates table.
        SQLiteDatabase db = this.getReadableDatabase();

        TeamListModel teamListMode = null;

        // The same id binding and integer conversion as getNecBoot apply here.
        Cursor cursor = db.query(TABLE_NAME_CANDIDATES, PROJECTION, ID + "=?",
                new String[]{String.valueOf(memberID)}, null, null, null);
        if (cursor != null) {
            // When several candidates share the id, only the first row returned is mapped.
            if (cursor.moveToFirst()) {
                TeamListModel memberModel = new TeamListModel();
                memberModel.setID((cursor.getString(cursor
                        .getColumnIndex(ID))));
                memberModel.setFirstName((cursor.getString(cursor
                        .getColumnIndex(FIRST_NAME))));
                memberModel.setMiddleName((cursor.getString(cursor
                        .getColumnIndex(MIDDLE_NAME))));
                memberModel.setSurname((cursor.getString(cursor
                        .getColumnIndex(SURNAME))));
                memberModel.setPosition((cursor.getString(cursor
                        .getColumnIndex(POSITION))));
                memberModel.setProfileUrl((cursor.getString(cursor
                        .getColumnIndex(PROFILE_URL))));
                memberModel.setBiography((cursor.getString(cursor
                        .getColumnIndex(BIOGRAPHY))));
                memberModel.setLevel((cursor.getString(cursor
                        .getColumnIndex(LEVEL))));


                cursor.close();
                db.close();

                teamListMode = memberModel;
            } else {
                // No candidate matched, so null is returned after the handle is closed.
                db.close();
                teamListMode = null;
            }
        } else {
            db.close();
            teamListMode = null;
        }
        return teamListMode;

    }

    /**
     * empty the team tables
     */

    public void clearNec() {

        SQLiteDatabase db = this.getReadableDatabase();

        // A null where clause deletes every row in the nec table; the count of deleted rows is
        // ignored.
        db.delete(TABLE_NAME_NEC, null, null);
    }

    public void clearOfficals() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Deletes every row in the officials table in the same way.
        db.delete(TABLE_NAME_OFFICALS, null, null);
    }

    public void clearCandidates() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Deletes every row in the candidates table in the same way.
        db.delete(TABLE_NAME_CANDIDATES, null, null);
    }


}
