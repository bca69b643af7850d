/*
 * Holds one FAQ entry as four strings that Gson fills from ID, question, answer and entrydate; a
 * missing key leaves its field null, and nothing is parsed.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One FAQ entry; the list comes as a bare JSON array. Serializable, as it travels in fragment
 * arguments.
 */
public class FAQsItemModel implements Serializable {

    /**
     * Gson matches the key "ID" through this annotation; the getter is named getID.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;
    /**
     * Kept as the raw string from the server; no date parsing happens here.
     */
    @SerializedName("entrydate")
    @Expose
    private String entrydate;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getEntrydate() {
        return entrydate;
    }

    public void setEntrydate(String entrydate) {
        this.entrydate = entrydate;
    }
}
