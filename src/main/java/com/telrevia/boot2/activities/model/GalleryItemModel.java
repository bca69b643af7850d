/*
 * Parses the "photogallery_data" array into PhotogalleryDatum records, each with an image path,
 * sort key, live flag and entry and validation fields, all as strings. It has the same fields as
 * EflayerItemModel's banner records minus image_title, but the two types are separate, so one
 * cannot be passed where the other is expected.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GalleryItemModel implements Serializable {

    /**
     * Null if the response lacks the key; getPhotogalleryData returns the stored list itself, not
     * a copy.
     */
    @SerializedName("photogallery_data")
    @Expose
    private List<PhotogalleryDatum> photogalleryData = null;

    public List<PhotogalleryDatum> getPhotogalleryData() {
        return photogalleryData;
    }

    public void setPhotogalleryData(List<PhotogalleryDatum> photogalleryData) {
        this.photogalleryData = photogalleryData;
    }


    /**
     * Non-static inner class: building one directly takes an enclosing instance, as in gallery.new
     * PhotogalleryDatum().
     */
    public class PhotogalleryDatum {

        @SerializedName("ID")
        @Expose
        private String iD;

        /**
         * SortNo is a string; comparing "10" with "9" as text puts "10" first, so numeric order
         * needs parsing.
         */
        @SerializedName("SortNo")
        @Expose
        private String sortNo;

        @SerializedName("image_path")
        @Expose
        private String imagePath;

        /**
         * live and validated keep the raw server text; no boolean conversion happens here.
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

        /**
         * Dates are strings in the server's format; nothing here parses them.
         */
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
