/*
 * Gson maps each team member object onto one TeamListModel, keeping every value, id and level
 * included, as a string. All fields are Strings, so Java serialization of this class needs no
 * extra handling.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One member of a team list. Serializable, like OurTeamModel that holds the lists.
 */
public class TeamListModel implements Serializable {

    /**
     * Keys are mostly capitalised ("ID", "FirstName", "Position") while profile_url and level are
     * lower-case; each SerializedName must match the server's exact case or its field stays null.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    @SerializedName("Surname")
    @Expose
    private String surname;
    @SerializedName("Position")
    @Expose
    private String position;
    /**
     * Stored as the raw string sent, with no check that it is a URL.
     */
    @SerializedName("profile_url")
    @Expose
    private String profileUrl;
    @SerializedName("Biography")
    @Expose
    private String biography;
    /**
     * A string, so grouping or ordering by it compares text, e.g. "10" comes before "2".
     */
    @SerializedName("level")
    @Expose
    private String level;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
