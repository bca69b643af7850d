package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply: response is "success" or why not; pdf_url only comes from policy/get_pdf_url.
 */
public class RestModel {

    /**
     * Compare with "success" exactly. Any other text is the reason to show.
     */
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * Null on every other reply, so check it before use.
     */
    @SerializedName("pdf_url")
    @Expose
    private String pdfUrl;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }
}
