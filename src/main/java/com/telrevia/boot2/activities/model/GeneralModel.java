/*
 * Gson reads a reply shaped as an object with a nested "response" object into this pair of
 * classes; callers go through getResponse() and then getMessage().
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a plain reply: the message sits under "response".
 */
public class GeneralModel {

    @SerializedName("response")
    @Expose
    private GeneralResponse response;

    /**
     * Null when the reply has no "response" object, so check it before calling getMessage.
     */
    public GeneralResponse getResponse() {
        return response;
    }

    public void setResponse(GeneralResponse response) {
        this.response = response;
    }

    /**
     * Only the message is read.
     */
    public class GeneralResponse {

        @SerializedName("message")
        @Expose
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
