package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the check-vote reply: is_voted and message sit under "response".
 */
public class CheckVotedModel {

    @SerializedName("response")
    @Expose
    private CheckVotedResponse response;

    public CheckVotedResponse getResponse() {
        return response;
    }

    public void setResponse(CheckVotedResponse response) {
        this.response = response;
    }

    /**
     * is_voted is 1 when this account has voted in the election; boxed, so null when absent.
     */
    public class CheckVotedResponse {

        /**
         * Compare with Integer.valueOf(1).equals(isVoted). Unboxing a missing value into an int
         * throws NullPointerException.
         */
        @SerializedName("is_voted")
        @Expose
        private Integer isVoted;
        @SerializedName("message")
        @Expose
        private String message;

        public Integer getIsVoted() {
            return isVoted;
        }

        public void setIsVoted(Integer isVoted) {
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
