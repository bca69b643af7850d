/*
 * Gson maps each policy object onto one PolicyModel, keeping every value, numbers included, as a
 * string. All fields are Strings, so Java serialization of these objects needs no extra handling.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One manifesto policy; description is HTML. Serializable, as the list is passed around.
 */
public class PolicyModel implements Serializable {

    @SerializedName("ID")
    @Expose
    private String iD;
    /**
     * A string, so sorting by it compares text: "10" sorts before "9" unless it is converted to a
     * number first.
     */
    @SerializedName("SortNo")
    @Expose
    private String sortNo;
    @SerializedName("head")
    @Expose
    private String head;
    /**
     * Holds markup, so display it through an HTML renderer rather than as plain text.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("policyId")
    @Expose
    private String policyId;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }
}
