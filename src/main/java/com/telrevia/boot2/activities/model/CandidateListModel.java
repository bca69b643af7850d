/*
 * Wraps the "candidate_list" array of a response: each element becomes a CandidateList record of
 * election and candidate fields, all kept as strings. Gson fills the outer list and its elements;
 * the getters hand back that same list object, so changes made to it show up in the model.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CandidateListModel implements Serializable {

    /**
     * Null until set or parsed from a response that has the key; an empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("candidate_list")
    @Expose
    private List<CandidateList> candidateList = null;

    public List<CandidateList> getCandidateList() {
        return candidateList;
    }

    public void setCandidateList(List<CandidateList> candidateList) {
        this.candidateList = candidateList;
    }


    /**
     * Non-static inner class: code that builds one by hand needs an enclosing model, as in
     * model.new CandidateList().
     */
    public class CandidateList {

        /**
         * electionno and candidateno are strings, so comparing or sorting them directly goes by
         * characters: "10" comes before "9".
         */
        @SerializedName("electionno")
        @Expose
        private String electionno;

        @SerializedName("electionname")
        @Expose
        private String electionname;

        @SerializedName("electionposition")
        @Expose
        private String electionposition;

        @SerializedName("candidateno")
        @Expose
        private String candidateno;

        @SerializedName("candidatename")
        @Expose
        private String candidatename;

        /**
         * Holds the picture address as received; nothing here checks it.
         */
        @SerializedName("candidate_pic_url")
        @Expose
        private String candidatePicUrl;

        public String getElectionno() {
            return electionno;
        }

        public void setElectionno(String electionno) {
            this.electionno = electionno;
        }

        public String getElectionname() {
            return electionname;
        }

        public void setElectionname(String electionname) {
            this.electionname = electionname;
        }

        public String getElectionposition() {
            return electionposition;
        }

        public void setElectionposition(String electionposition) {
            this.electionposition = electionposition;
        }

        public String getCandidateno() {
            return candidateno;
        }

        public void setCandidateno(String candidateno) {
            this.candidateno = candidateno;
        }

        public String getCandidatename() {
            return candidatename;
        }

        public void setCandidatename(String candidatename) {
            this.candidatename = candidatename;
        }

        public String getCandidatePicUrl() {
            return candidatePicUrl;
        }

        public void setCandidatePicUrl(String candidatePicUrl) {
            this.candidatePicUrl = candidatePicUrl;
        }

    }
}
