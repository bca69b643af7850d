/*
 * Gson maps each element of a bare JSON array onto one NotificationModel, so callers parse a list
 * of this type directly with no wrapper class. Every value, id and entry date included, is kept as
 * the raw string sent.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One alert; the list comes as a bare JSON array.
 */
public class NotificationModel {

    /**
     * The JSON key is upper-case "ID", unlike the lower-case keys of the other fields.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("entrydate")
    @Expose
    private String entrydate;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getEntrydate() {
        return entrydate;
    }

    public void setEntrydate(String entrydate) {
        this.entrydate = entrydate;
    }
}
