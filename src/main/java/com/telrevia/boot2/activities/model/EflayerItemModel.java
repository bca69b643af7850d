/*
 * Parses the "ebanner_data" array into a list of EbannerDatum records, one per banner image, each
 * with a sort key, title, image path, a live flag and entry and validation details. Gson fills
 * both levels from the response; callers take the list from getEbannerData and read each record
 * through its getters. Every record field is a string, so any number, flag or date in it needs
 * parsing by the caller.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EflayerItemModel implements Serializable {
    /**
     * Left null when the key is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("ebanner_data")
    @Expose
    private List<EbannerDatum> ebannerData = null;

    public List<EbannerDatum> getEbannerData() {
        return ebannerData;
    }

    public void setEbannerData(List<EbannerDatum> ebannerData) {
        this.ebannerData = ebannerData;
    }


    /**
     * Inner class, and Serializable like its outer model; one built with model.new EbannerDatum()
     * holds a reference to that model, which Java serialization writes out with it.
     */
    public class EbannerDatum implements Serializable {

        @SerializedName("ID")
        @Expose
        private String iD;
        /**
         * SortNo is text, so a direct string sort puts "10" before "2"; numeric order means
         * converting first, and Integer.parseInt throws NumberFormatException on empty or
         * non-numeric text.
         */
        @SerializedName("SortNo")
        @Expose
        private String sortNo;
        @SerializedName("image_title")
        @Expose
        private String imageTitle;
        @SerializedName("image_path")
        @Expose
        private String imagePath;
        /**
         * live and validated arrive as strings in whatever form the server sends; nothing here
         * turns them into booleans.
         */
        @SerializedName("live")
        @Expose
        private String live;
        @SerializedName("entryby")
        @Expose
        private String entryby;
        @SerializedName("entrybydate")
        @Expose
        private String entrybydate;
        @SerializedName("validatedby")
        @Expose
        private String validatedby;
        @SerializedName("validated")
        @Expose
        private String validated;
        @SerializedName("validateddate")
        @Expose
        private String validateddate;

        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getImageTitle() {
            return imageTitle;
        }

        public void setImageTitle(String imageTitle) {
            this.imageTitle = imageTitle;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getLive() {
            return live;
        }

        public void setLive(String live) {
            this.live = live;
        }

        public String getEntryby() {
            return entryby;
        }

        public void setEntryby(String entryby) {
            this.entryby = entryby;
        }

        public String getEntrybydate() {
            return entrybydate;
        }

        public void setEntrybydate(String entrybydate) {
            this.entrybydate = entrybydate;
        }

        public String getValidatedby() {
            return validatedby;
        }

        public void setValidatedby(String validatedby) {
            this.validatedby = validatedby;
        }

        public String getValidated() {
            return validated;
        }

        public void setValidated(String validated) {
            this.validated = validated;
        }

        public String getValidateddate() {
            return validateddate;
        }

        public void setValidateddate(String validateddate) {
            this.validateddate = validateddate;
        }

    }
}
