/*
 * Wraps one private SharedPreferences file that holds user name, email and sex, like and vote
 * flags, counters, an account value and a set of link fields, each under a fixed string key. Every
 * value, including flags and counts, is stored and read back as a String, so callers convert as
 * needed. Getters return a default when a key was never written: "false" for login, like and vote
 * status, and the empty string for the rest. Each setter opens its own editor, writes one key and
 * commits before returning, so a get right after a set sees the new value. clearSharePreference
 * wipes every key at once, and removeSharePreference drops one key by name.
 */
package com.telrevia.boot2.activities.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    /**
     * File name passed to getSharedPreferences, so every instance built with any context of this
     * app reads and writes the same store.
     */
    public static final String PREFS_NAME= "com.telrevia.prizedevent.PREFS_NAME";

    /**
     * Each key constant is the name a value is saved under; renaming one leaves values already
     * saved under the old key unreachable by the getters.
     */
    public static final String  USER_NAME= "com.telrevia.prizedevent.USER_NAME";
    public static final String  USER_SEX= "com.telrevia.prizedevent.USER_SEX";
    public static final String  USER_EMAIL= "com.telrevia.prizedevent.USER_EMAIL";
    public static final String  LIKE_STATUS = "com.telrevia.prizedevent.LIKE_STATUS";
    public static final String  VOTE_STATUS = "com.telrevia.prizedevent.VOTE_STATUS";
    public static final String  LOGIN_STATUS ="com.telrevia.prizedevent.LOGIN_STATUS";
    public static final String  JOIN_US_COUNTER ="com.telrevia.prizedevent.JOIN_US_COUNTER";
    public static final String  ACCOUNT ="com.telrevia.prizedevent.ACCOUNT";
    public static final String  LIKE_COUNT ="com.telrevia.prizedevent.LIKE_COUNT";


    /**
     * Link keys hold whatever string the caller passes; no format is checked on write or read.
     */
    public static final String FACE_BOOK="com.telrevia.prizedevent.FACE_BOOK";
    public static final String YOUTUBE="com.telrevia.prizedevent.YOUTUBE";
    public static final String INSTAGRAM="com.telrevia.prizedevent.INSTAGRAM";
    public static final String TWITTER="com.telrevia.prizedevent.TWITTER";
    public static final String LINKDEN="com.telrevia.prizedevent.LINKDEN";
    public static final String WEBSITE="com.telrevia.prizedevent.WEBSITE";
    public static final String LOCAL_GOV = "com.telrevia.prizedevent.LOCAL_GOV";

    public static final String PROFILE_EDIT = "com.telrevia.prizedevent.PROFILE_EDIT";





    /**
     * Assigned once in the constructor; every getter and setter goes through this one handle.
     */
    SharedPreferences mSharedPreferences;


    public PrefsManager(Context context){
        // MODE_PRIVATE limits the file to this app; the file is created on the first committed
        // write if it does not exist yet.
        mSharedPreferences = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
    }


    // getting value from shared preferences
    public String getUserName(){
        // Returns "" when no name was ever set, so callers cannot tell an unset name from one
        // saved as empty.
        return mSharedPreferences.getString(USER_NAME,"");
    }
    public String getJoinUsCounter(){
        return mSharedPreferences.getString(JOIN_US_COUNTER,"");
    }
    public String getUserEmail(){
        return mSharedPreferences.getString(USER_EMAIL,"");
    }
    /**
     * Login, like and vote status default to "false" rather than "", so a caller comparing with
     * "true" sees a fresh install as not logged in, not liked and not voted.
     */
    public String getLoginStatus(){
        return mSharedPreferences.getString(LOGIN_STATUS,"false");
    }
    public String getUserSex(){
        return mSharedPreferences.getString(USER_SEX,"");
    }
    public String getLikeStatus(){
        return mSharedPreferences.getString(LIKE_STATUS,"false");
    }
    public String getVoteStatus(){
        return mSharedPreferences.getString(VOTE_STATUS,"false");
    }
    public String getACCOUNT(){
        return mSharedPreferences.getString(ACCOUNT,"");
    }
    /**
     * The count comes back as text, so a caller must parse it; "" before the first set will not
     * parse as a number.
     */
    public String getLikeCount(){
        return mSharedPreferences.getString(LIKE_COUNT,"");
    }

    public String getFaceBook(){
        return mSharedPreferences.getString(FACE_BOOK,"");
    }
    public String getYoutube(){
        return mSharedPreferences.getString(YOUTUBE,"");
    }
    public String getInstagram(){
        return mSharedPreferences.getString(INSTAGRAM,"");
    }
    public String getTwitter(){
        return mSharedPreferences.getString(TWITTER,"");
    }
    public String getLinkden(){
        return mSharedPreferences.getString(LINKDEN,"");
    }
    public String getWebsite(){
        return mSharedPreferences.getString(WEBSITE,"");
    }
    public String getLocalGov(){
        return mSharedPreferences.getString(LOCAL_GOV,"");
    }

    public String getProfileEdit(){
        return mSharedPreferences.getString(PROFILE_EDIT,"");
    }

    public void setProfileEdit(String profileEdit){
        // Each call makes its own editor; passing null to putString removes the key, after which
        // the getter returns its default again.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(PROFILE_EDIT,profileEdit);

        // commit changes
        editor.commit();;
    }

    public void setLocalGov(String localGov){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LOCAL_GOV,localGov);

        // commit changes
        editor.commit();;
    }

    public void setFaceBook(String faceBook){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(FACE_BOOK,faceBook);

        // commit changes
        editor.commit();;
    }
    public void setYoutube(String youtube){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(YOUTUBE,youtube);

        // commit changes
        editor.commit();;
    }
    public void setLinkden(String linkden){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LINKDEN,linkden);

        // commit changes
        editor.commit();;
    }
    public void setInstagram(String instagram){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(INSTAGRAM,instagram);

        // commit changes
        editor.commit();;
    }
    public void setTwitter(String twitter){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(TWITTER,twitter);

        // commit changes
        editor.commit();;
    }
    public void setWebsite(String website){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(WEBSITE,website);

        // commit changes
        editor.commit();;
    }

    public void setAccount(String account){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(ACCOUNT,account);

        // commit changes
        editor.commit();;
    }

    /**
     * Counts are saved as text, so a like count of 12 is written as "12" and read back as "12".
     */
    public void setLikeCount(String likeCount){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LIKE_COUNT,likeCount);

        // commit changes
        editor.commit();;
    }

    // setting value to shared preferences
    public void setLikeStatus(String likeStatus){
        // commit writes to storage before returning; its boolean result is not checked here.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LIKE_STATUS,likeStatus);

        // commit changes
        editor.commit();
    }

    // setting value to shared preferences
    public void setVoteStatus(String voteStatus){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(VOTE_STATUS,voteStatus);

        // commit changes
        editor.commit();
    }

    // setting value to shared preferences
    public void setLoginStatus(String loginStatus){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Readers compare against whatever string is stored here, so callers should write the same
        // literal the getter defaults to, "false", or its counterpart "true".
        editor.putString(LOGIN_STATUS,loginStatus);

        // commit changes
        editor.commit();
    }

    // setting value to shared preferences
    public void setUsername(String username){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_NAME,username);

        // commit changes
        editor.commit();
    }

    // setting value to shared preferences
    public void setUserEmail(String userEmail){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_EMAIL,userEmail);

        // commit changes
        editor.commit();
    }

    // setting value to shared preferences
    public void setUserSex(String userSex){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_SEX,userSex);

        // commit changes
        editor.commit();
    }

    // setting value to shared preferences
    public void setJoinUsCounter(String joinUsCounter){
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The counter is text like the like count; incrementing means reading, parsing, adding and
        // writing back.
        editor.putString(JOIN_US_COUNTER,joinUsCounter);

        // commit changes
        editor.commit();
    }

    // clear all value from shared preferences
    public void clearSharePreference() {

        // clear followed by commit removes every key in this file, login status and link fields
        // included, so each getter falls back to its default.
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }

    // clear individual value from shared preferences
    public void removeSharePreference(String key) {

        // The key is used as given, so it should be one of the constants above; removing a key
        // that was never set changes nothing.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);

        // commit changes
        editor.commit();
    }

}
