/*
 * Holds one philosophy entry of the about-us reply as four strings that Gson fills from sno,
 * title, description and status; a missing key leaves its field null.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One "our philosophy" entry of the about-us reply; AboutUsDBHelper keeps the same four values.
 */
public class AboutusPhilosophy {

    /**
     * Kept as text, so any ordering or numeric use must parse it first.
     */
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Stored as text and not checked here; its meaning is left to the reader.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
