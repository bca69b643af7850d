/*
 * Gson reads the login reply into LoginModel and its nested LoginResponse; callers take
 * getResponse() and then read the account number, the two flags and the message from it. Every
 * value, flags included, stays a string, so checks compare text such as "1" rather than numbers or
 * booleans.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the login reply: the fields sit under "response".
 */
public class LoginModel {

    @SerializedName("response")
    @Expose
    private LoginResponse response;

    /**
     * Null when the reply lacks a "response" object.
     */
    public LoginResponse getResponse() {
        return response;
    }

    public void setResponse(LoginResponse response) {
        this.response = response;
    }

    /**
     * acctno is "" when email and password don't match; is_liked and is_voted are "1" or "0".
     */
    public class LoginResponse {

        /**
         * Test the empty string with equals or isEmpty, since an empty value, not null, marks a
         * failed match.
         */
        @SerializedName("acctno")
        @Expose
        private String acctno;
        @SerializedName("is_liked")
        @Expose
        private String isLiked;
        @SerializedName("is_voted")
        @Expose
        private String isVoted;
        @SerializedName("message")
        @Expose
        private String message;

        public String getAcctno() {
            return acctno;
        }

        public void setAcctno(String acctno) {
            this.acctno = acctno;
        }

        public String getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(String isLiked) {
            this.isLiked = isLiked;
        }

        public String getIsVoted() {
            return isVoted;
        }

        public void setIsVoted(String isVoted) {
            this.isVoted = isVoted;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
