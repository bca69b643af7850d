/*
 * Holds one FAQ answer as two strings that Gson fills from "question" and "answer"; a missing key
 * leaves its field null.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question with its answer (HTML).
 */
public class FAQAnswerModel {

    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Stored raw; any HTML rendering is left to whoever displays it.
     */
    @SerializedName("answer")
    @Expose
    private String answer;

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
}
