/*
 * Maps the ad bar reply: a list under "add_bar" whose entries each hold six string fields filled
 * by Gson from the keys named on them. All values, including the id, active flag, count and date,
 * stay text; anything numeric or date-like is parsed by its reader.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the bottom ad bar list; null when "add_bar" is missing.
 */
public class AddBarModel {

    @SerializedName("add_bar")
    @Expose
    private List<AddBar> addBar = null;

    public List<AddBar> getAddBar() {
        return addBar;
    }

    public void setAddBar(List<AddBar> addBar) {
        this.addBar = addBar;
    }

    /**
     * Non-static: AddBarDBHelper builds one through an outer instance (addBarModel.new AddBar()).
     * image_url and refer_url come wrapped in one extra character at each end, which
     * SlidingImage_Adapter cuts off.
     */
    public class AddBar {

        /**
         * Text, not a number, so any ordering must parse it.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        /**
         * Carries the same wrapping characters as image_url, so it is trimmed the same way before
         * use.
         */
        @SerializedName("refer_url")
        @Expose
        private String referUrl;
        /**
         * A string, not a boolean; this class does not interpret it.
         */
        @SerializedName("active")
        @Expose
        private String active;
        /**
         * Text; arithmetic on it needs parsing first.
         */
        @SerializedName("count")
        @Expose
        private String count;
        /**
         * Kept as the raw string from the server; no date parsing happens here.
         */
        @SerializedName("dateadded")
        @Expose
        private String dateadded;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getReferUrl() {
            return referUrl;
        }

        public void setReferUrl(String referUrl) {
            this.referUrl = referUrl;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getDateadded() {
            return dateadded;
        }

        public void setDateadded(String dateadded) {
            this.dateadded = dateadded;
        }
    }
}
