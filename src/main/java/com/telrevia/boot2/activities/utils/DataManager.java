package com.telrevia.boot2.activities.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.telrevia.boot2.activities.model.DonateModel;
import com.telrevia.boot2.activities.model.EflayerItemModel;
import com.telrevia.boot2.activities.model.EventScheduleBean;
import com.telrevia.boot2.activities.model.ImeiNumberModel;
import com.telrevia.boot2.activities.model.OnlineToolModel;

import java.util.ArrayList;

/**
 * App-wide singleton: the progress message shown while a request runs, and the values one screen
 * leaves for another (kept in memory only, so they are gone after the process dies).
 */
public class DataManager {

    private static DataManager mInstance;

    /**
     * Holds the activity it was built with, so hideProgressMessage clears it and the singleton
     * does not keep that activity.
     */
    private ProgressDialog mProgressDialog;

    private String mImeiNUmber;
    private String mIpAddress;
    private String mManifesto_pdf_url;
    private String mTerm_and_condition_url;
    /**
     * This is an Integer, not an int, so it is null until set. Unboxing it before then throws
     * NullPointerException.
     */
    private Integer mJoinCounter;
    private String mVideo_Play_Url;
    /**
     * Null until set. Nothing here loads it.
     */
    private ImeiNumberModel mImeiNumberModel;
    private EflayerItemModel mEflayerItemModel;
    private OnlineToolModel mOnlineToolModel;
    /**
     * These start as empty lists, so a get before any set returns an empty list, not null. A
     * setter passed null undoes that.
     */
    private ArrayList<DonateModel> mDonateModelArrayList = new ArrayList<>();
    private ArrayList<EventScheduleBean.EventDatum> mEventDatumArrayList = new ArrayList<>();

    private DataManager() {
    }

    /**
     * synchronized so two threads calling it first at the same moment can't build two instances.
     */
    public static synchronized DataManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataManager();
        }
        return mInstance;
    }

    /**
     * Shows a "Please wait..." progress dialog over the given activity; one that is still showing
     * is closed first, so only one shows at a time. Call on the main thread.
     */
    public void showProgressMessage(Context context) {
        // The old dialog is closed first because once its reference is replaced it can no longer
        // be dismissed.
        hideProgressMessage();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.show();
    }

    /**
     * Closes the progress dialog; does nothing when none shows.
     */
    public void hideProgressMessage() {
        // isShowing() keeps a dialog that is already closed from being dismissed again.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity's window is already gone
                e.printStackTrace();
            }
        }
        // Cleared even when dismiss threw, so the next show starts fresh.
        mProgressDialog = null;
    }

    // this device's IMEI, or its serial when there is none
    public String getImeiNUmber() {
        return mImeiNUmber;
    }

    public void setImeiNUmber(String imeiNUmber) {
        this.mImeiNUmber = imeiNUmber;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.mIpAddress = ipAddress;
    }

    public String getManifesto_pdf_url() {
        return mManifesto_pdf_url;
    }

    public void setManifesto_pdf_url(String manifesto_pdf_url) {
        this.mManifesto_pdf_url = manifesto_pdf_url;
    }

    public String getTerm_and_condition_url() {
        return mTerm_and_condition_url;
    }

    public void setTerm_and_condition_url(String term_and_condition_url) {
        this.mTerm_and_condition_url = term_and_condition_url;
    }

    public Integer getJoinCounter() {
        return mJoinCounter;
    }

    public void setJoinCounter(Integer joinCounter) {
        this.mJoinCounter = joinCounter;
    }

    // the video VideoPlayerFragment plays
    public String getVideo_Play_Url() {
        return mVideo_Play_Url;
    }

    public void setVideo_Play_Url(String video_Play_Url) {
        this.mVideo_Play_Url = video_Play_Url;
    }

    // the admin devices, loaded by SplashActivity
    public ImeiNumberModel getImeiNumberModel() {
        return mImeiNumberModel;
    }

    public void setImeiNumberModel(ImeiNumberModel imeiNumberModel) {
        this.mImeiNumberModel = imeiNumberModel;
    }

    public EflayerItemModel getEflayerItemModel() {
        return mEflayerItemModel;
    }

    public void setEflayerItemModel(EflayerItemModel eflayerItemModel) {
        this.mEflayerItemModel = eflayerItemModel;
    }

    public OnlineToolModel getOnlineToolModel() {
        return mOnlineToolModel;
    }

    public void setOnlineToolModel(OnlineToolModel onlineToolModel) {
        this.mOnlineToolModel = onlineToolModel;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes are seen by every screen.
     */
    public ArrayList<DonateModel> getDonateModelArrayList() {
        return mDonateModelArrayList;
    }

    public void setDonateModelArrayList(ArrayList<DonateModel> donateModelArrayList) {
        this.mDonateModelArrayList = donateModelArrayList;
    }

    public ArrayList<EventScheduleBean.EventDatum> getEventDatumArrayList() {
        return mEventDatumArrayList;
    }

    public void setEventDatumArrayList(ArrayList<EventScheduleBean.EventDatum> eventDatumArrayList) {
        this.mEventDatumArrayList = eventDatumArrayList;
    }
}
