package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a feedback entry; only the message is shown.
 */
public class FeedBackInsertModel {

    /**
     * The JSON key. Renaming the field is harmless, but changing this string leaves message null.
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
