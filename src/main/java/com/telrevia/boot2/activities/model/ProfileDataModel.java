/*
 * Gson reads the profile reply into ProfileDataModel and its one nested ProfilejoinusData; callers
 * call getProfilejoinusData() and then read the member's account, name, contact, address and
 * region fields. Every value is a plain string as sent, the passkey flag included, so checks
 * compare text. The inner class is non-static, so building one by hand needs an outer instance.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the member's profile: one object under "profilejoinus_data", null when absent.
 */
public class ProfileDataModel {

    @SerializedName("profilejoinus_data")
    @Expose
    private ProfilejoinusData profilejoinusData;

    /**
     * Null when the reply lacks the "profilejoinus_data" object, so guard before reading any
     * field.
     */
    public ProfilejoinusData getProfilejoinusData() {
        return profilejoinusData;
    }

    public void setProfilejoinusData(ProfilejoinusData profilejoinusData) {
        this.profilejoinusData = profilejoinusData;
    }

    /**
     * token_passkey is "false" when no passkey was issued.
     */
    public class ProfilejoinusData {

        /**
         * Each field stays null when its key is missing from the object.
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
        /**
         * No default is applied here, so a missing middle name reads as null and must be guarded
         * before joining names.
         */
        @SerializedName("middlename")
        @Expose
        private String middlename;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Held as a string, so any leading zero or plus sign sent is kept.
         */
        @SerializedName("phoneno")
        @Expose
        private String phoneno;
        @SerializedName("address1")
        @Expose
        private String address1;
        @SerializedName("address2")
        @Expose
        private String address2;
        @SerializedName("town")
        @Expose
        private String town;
        /**
         * state, lga and ward hold names as sent, while lgaCode holds the separate "lga_code" key,
         * so a local government is kept both by name and by code.
         */
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("lga")
        @Expose
        private String lga;
        @SerializedName("ward")
        @Expose
        private String ward;
        /**
         * Maps the JSON key "lga_code" onto the camel-case field lgaCode.
         */
        @SerializedName("lga_code")
        @Expose
        private String lgaCode;
        /**
         * Because it is a string, test it with "false".equals(...) rather than as a boolean; a
         * missing key leaves it null, which matches neither case.
         */
        @SerializedName("token_passkey")
        @Expose
        private String tokenPasskey;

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

        public String getMiddlename() {
            return middlename;
        }

        public void setMiddlename(String middlename) {
            this.middlename = middlename;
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

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLga() {
            return lga;
        }

        public void setLga(String lga) {
            this.lga = lga;
        }

        public String getWard() {
            return ward;
        }

        public void setWard(String ward) {
            this.ward = ward;
        }

        public String getLgaCode() {
            return lgaCode;
        }

        public void setLgaCode(String lgaCode) {
            this.lgaCode = lgaCode;
        }

        /**
         * Returns the raw string, so callers decide how to treat "false" and null.
         */
        public String getTokenPasskey() {
            return tokenPasskey;
        }

        public void setTokenPasskey(String tokenPasskey) {
            this.tokenPasskey = tokenPasskey;
        }
    }
}
