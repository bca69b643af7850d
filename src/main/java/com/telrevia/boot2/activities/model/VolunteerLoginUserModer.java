/*
 * Gson maps a flat JSON object straight onto this class, with no wrapper key, filling the account
 * number, names, email and phone as strings for callers to read through the getters.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The member's details for the volunteer form.
 */
public class VolunteerLoginUserModer {

    /**
     * Each key must match exactly; a missing one leaves its field null, so guard before display or
     * string operations.
     */
    @SerializedName("acctno")
    @Expose
    private String acctno;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("surname")
    @Expose
    private String surname;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as a string, so any leading zero or plus sign is preserved.
     */
    @SerializedName("phoneno")
    @Expose
    private String phoneno;

    public String getAcctno() {
        return acctno;
    }

    public void setAcctno(String acctno) {
        this.acctno = acctno;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }
}
