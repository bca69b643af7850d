/*
 * Holds the result of casting a vote as Gson reads it: the election and position, the candidate,
 * the vote count, and a status code with a message. Identifiers and names stay strings. votecount
 * and status are boxed Integers, so a missing or null JSON value stays null instead of becoming 0.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteCastModel implements Serializable {

    /**
     * electionno and candidateno are strings, so "007" and "7" remain different values.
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
     * This field is an Integer, not an int. Auto-unboxing a null votecount, as in votecount + 1,
     * throws NullPointerException, so check it for null first.
     */
    @SerializedName("votecount")
    @Expose
    private Integer votecount;
    /**
     * status is a bare number with no meaning assigned in this class, so readable text comes only
     * from message.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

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

    public Integer getVotecount() {
        return votecount;
    }

    public void setVotecount(Integer votecount) {
        this.votecount = votecount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



}
