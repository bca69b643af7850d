/*
 * Gson maps a JSON object holding a "feedback_data" array onto this wrapper, turning each array
 * element into a FeedbackDatum; callers read the list through getFeedbackData and then each
 * entry's getters. All values stay strings as sent, and nothing here parses the entry date.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the comments list; null when "feedback_data" is missing.
 */
public class FeedbackListModel {

    @SerializedName("feedback_data")
    @Expose
    private List<FeedbackDatum> feedbackData = null;

    /**
     * Returns the list exactly as Gson built it, so callers must check for null before iterating.
     */
    public List<FeedbackDatum> getFeedbackData() {
        return feedbackData;
    }

    public void setFeedbackData(List<FeedbackDatum> feedbackData) {
        this.feedbackData = feedbackData;
    }

    /**
     * One comment: who wrote it, when, and the text.
     */
    public class FeedbackDatum {

        /**
         * Each field is filled only when its key is present in the element; a missing key leaves
         * that field null.
         */
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("entrydate")
        @Expose
        private String entrydate;
        @SerializedName("feedback")
        @Expose
        private String feedback;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEntrydate() {
            return entrydate;
        }

        public void setEntrydate(String entrydate) {
            this.entrydate = entrydate;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }
    }
}
