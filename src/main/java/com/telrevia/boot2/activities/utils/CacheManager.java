/*
 * Stores one boolean per content screen in a private SharedPreferences file, written through
 * setFlag and read through getFlag; each public setter and getter pair shares one key. Writes
 * commit synchronously, so a value is on disk before the setter returns and a read right after
 * sees it. Several CacheManager objects read and write the same file, so they agree on every flag.
 */
package com.telrevia.boot2.activities.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent flags telling which screens' data has been stored in the local databases, so the
 * offline branches know whether there is anything to show. Every flag defaults to false.
 */
public class CacheManager {

    /**
     * Name of the preferences file; changing it would make every flag read false again, as the old
     * file would no longer be opened.
     */
    private static final String PREFS_NAME = "com.telrevia.boot2.CACHE_PREFS";

    /**
     * Each key is a distinct string; two flags given the same key would overwrite each other.
     */
    private static final String MANIFESTO = "com.telrevia.boot2.MANIFESTO";
    private static final String OUR_TEAM = "com.telrevia.boot2.OUR_TEAM";
    private static final String VIDEO_MANIFESTO = "com.telrevia.boot2.VIDEO_MANIFESTO";
    private static final String ABOUT_US = "com.telrevia.boot2.ABOUT_US";
    private static final String DONATE = "com.telrevia.boot2.DONATE";
    private static final String EVENT = "com.telrevia.boot2.EVENT";
    private static final String FAQ = "com.telrevia.boot2.FAQ";
    private static final String E_FLYER = "com.telrevia.boot2.E_FLYER";
    private static final String ONLINE_TOOL = "com.telrevia.boot2.ONLINE_TOOL";
    /**
     * The key string itself is what is stored, so changing its spelling would make this flag read
     * false again on existing installs.
     */
    private static final String POLICY_FOURM = "com.telrevia.boot2.POLICY_FOURM";
    private static final String HEADER = "com.telrevia.boot2.HEADER";
    private static final String ADD_BAR = "com.telrevia.boot2.ADD_BAR";

    /**
     * Opened once in the constructor and reused for every read and write.
     */
    SharedPreferences mSharedPreferences;

    public CacheManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void setFlag(String key, boolean value) {
        // commit() writes to disk on the calling thread and blocks until done, unlike apply(); a
        // setter called on the main thread therefore does a small synchronous disk write.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit changes
        editor.commit();
    }

    /**
     * getBoolean throws ClassCastException if a key holds a non-boolean value; within this class
     * only putBoolean writes to the file.
     */
    private boolean getFlag(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setManifesto(boolean manifesto) {
        setFlag(MANIFESTO, manifesto);
    }

    public boolean getManifesto() {
        return getFlag(MANIFESTO);
    }

    public void setOurTeam(boolean ourTeam) {
        setFlag(OUR_TEAM, ourTeam);
    }

    public boolean getOurTeam() {
        return getFlag(OUR_TEAM);
    }

    public void setVideoManifesto(boolean videoManifesto) {
        setFlag(VIDEO_MANIFESTO, videoManifesto);
    }

    public boolean getVideoManifesto() {
        return getFlag(VIDEO_MANIFESTO);
    }

    public void setAboutUs(boolean aboutUs) {
        setFlag(ABOUT_US, aboutUs);
    }

    public boolean getAboutUs() {
        return getFlag(ABOUT_US);
    }

    // setDonate and getDontate share the DONATE key
    public void setDonate(boolean donate) {
        setFlag(DONATE, donate);
    }

    public boolean getDontate() {
        return getFlag(DONATE);
    }

    public void setEvent(boolean event) {
        setFlag(EVENT, event);
    }

    public boolean getEvent() {
        return getFlag(EVENT);
    }

    // setFaq and getFAQ share the FAQ key
    public void setFaq(boolean faq) {
        setFlag(FAQ, faq);
    }

    public boolean getFAQ() {
        return getFlag(FAQ);
    }

    // seteFlyer and getEFlayer share the E_FLYER key
    public void seteFlyer(boolean eFlyer) {
        setFlag(E_FLYER, eFlyer);
    }

    public boolean getEFlayer() {
        return getFlag(E_FLYER);
    }

    public void setOnlineTool(boolean onlineTool) {
        setFlag(ONLINE_TOOL, onlineTool);
    }

    public boolean getOnlineTool() {
        return getFlag(ONLINE_TOOL);
    }

    public void setPolicyFourm(boolean policyFourm) {
        setFlag(POLICY_FOURM, policyFourm);
    }

    public boolean getPolicyFourm() {
        return getFlag(POLICY_FOURM);
    }

    // setHeaderData and getHeader share the HEADER key
    public void setHeaderData(boolean headerData) {
        setFlag(HEADER, headerData);
    }

    public boolean getHeader() {
        return getFlag(HEADER);
    }

    // setAddBarData and getAdd_Data share the ADD_BAR key
    public void setAddBarData(boolean addBarData) {
        setFlag(ADD_BAR, addBarData);
    }

    public boolean getAdd_Data() {
        return getFlag(ADD_BAR);
    }
}
