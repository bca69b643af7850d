package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a pass request; the message carries the pass, or why there is none.
 */
public class GetPassModel {

    /**
     * A pass and a refusal arrive in this same field, and nothing here tells them apart.
     */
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
