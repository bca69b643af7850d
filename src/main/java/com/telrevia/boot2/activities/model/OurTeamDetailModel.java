/*
 * Holds one team member's record as Gson reads it from JSON, with each field bound to a JSON key
 * through @SerializedName and exposed unchanged by a plain getter and setter. Every value except
 * picture is a String, so numbers and dates arrive as the server's text and any parsing is left to
 * the caller. The class implements Serializable, so a whole record can pass through Java
 * serialization.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming a field changes it, and bytes written before the change then fail to deserialize
 * with InvalidClassException.
 */
public class OurTeamDetailModel  implements Serializable {

    @SerializedName("ID")
    @Expose
    private String iD;
    /**
     * Kept as text, so comparing two sortNo values as Strings puts "10" before "9".
     */
    @SerializedName("SortNo")
    @Expose
    private String sortNo;
    @SerializedName("AcctNo")
    @Expose
    private String acctNo;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("MiddleName")
    @Expose
    private String middleName;
    @SerializedName("Surname")
    @Expose
    private String surname;
    @SerializedName("AKA")
    @Expose
    private String aKA;
    @SerializedName("Position")
    @Expose
    private String position;
    @SerializedName("Biography")
    @Expose
    private String biography;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON shape. A string gives a
     * String, a number such as 5 gives a Double 5.0, an object gives a map and an array gives a
     * list, so callers must check the type before casting.
     */
    @SerializedName("picture")
    @Expose
    private Object picture;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("entryby")
    @Expose
    private String entryby;
    /**
     * Dates stay as unparsed strings, and no format is enforced here.
     */
    @SerializedName("entrybydate")
    @Expose
    private String entrybydate;
    @SerializedName("validatedby")
    @Expose
    private String validatedby;
    @SerializedName("validated")
    @Expose
    private String validated;
    @SerializedName("validateddate")
    @Expose
    private String validateddate;
    @SerializedName("profile_url")
    @Expose
    private String profileUrl;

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

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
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

    public String getAKA() {
        return aKA;
    }

    public void setAKA(String aKA) {
        this.aKA = aKA;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public Object getPicture() {
        return picture;
    }

    public void setPicture(Object picture) {
        this.picture = picture;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEntryby() {
        return entryby;
    }

    public void setEntryby(String entryby) {
        this.entryby = entryby;
    }

    public String getEntrybydate() {
        return entrybydate;
    }

    public void setEntrybydate(String entrybydate) {
        this.entrybydate = entrybydate;
    }

    public String getValidatedby() {
        return validatedby;
    }

    public void setValidatedby(String validatedby) {
        this.validatedby = validatedby;
    }

    public String getValidated() {
        return validated;
    }

    public void setValidated(String validated) {
        this.validated = validated;
    }

    public String getValidateddate() {
        return validateddate;
    }

    public void setValidateddate(String validateddate) {
        this.validateddate = validateddate;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

}
