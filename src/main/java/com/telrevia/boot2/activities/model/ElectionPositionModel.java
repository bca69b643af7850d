/*
 * Maps the elections reply: a list of entries under "response", each with five string fields
 * filled by Gson from their keys. Nothing is parsed, so the open-state check is a string
 * comparison with "1" and the code and end date must be parsed by their readers.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The elections of one local government; the list sits under "response" and is null when
 * that key is missing.
 */
public class ElectionPositionModel {

    @SerializedName("response")
    @Expose
    private List<ElectionPosition> response = null;

    public List<ElectionPosition> getResponse() {
        return response;
    }

    public void setResponse(List<ElectionPosition> response) {
        this.response = response;
    }

    /**
     * status is the string "1" while the election is open; election_code is numeric text.
     */
    public class ElectionPosition {

        @SerializedName("election_name")
        @Expose
        private String electionName;
        /**
         * Raw text from the server; any date comparison must parse it first.
         */
        @SerializedName("end_date")
        @Expose
        private String endDate;
        /**
         * The underscore name carries through to getElection_pic_url and setElection_pic_url.
         */
        @SerializedName("election_pic_url")
        @Expose
        private String election_pic_url;
        /**
         * Compared as text, so "1" and 1 in the JSON give the same string but " 1" would not
         * match.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Numeric text stays a String; parse it before any arithmetic or numeric ordering.
         */
        @SerializedName("election_code")
        @Expose
        private String electionCode;

        public String getElectionName() {
            return electionName;
        }

        public void setElectionName(String electionName) {
            this.electionName = electionName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getElection_pic_url() {
            return election_pic_url;
        }

        public void setElection_pic_url(String election_pic_url) {
            this.election_pic_url = election_pic_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getElectionCode() {
            return electionCode;
        }

        public void setElectionCode(String electionCode) {
            this.electionCode = electionCode;
        }
    }
}
