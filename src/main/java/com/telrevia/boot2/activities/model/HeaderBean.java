/*
 * Wraps the "applicationparameters_data" JSON object, which Gson parses into one
 * ApplicationparametersData holding app-wide settings: logo and image placeholders, name
 * placeholders, social and web addresses, store links, an admin address, counters and document
 * links. Callers get the inner object first and then read each setting; a missing key at either
 * level leaves null. It overlaps with ApplicationParameters but differs in shape:
 * image_placeholder is a list here, the counters are numbers, and several keys appear only here.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Not Serializable, so ObjectOutputStream rejects it with NotSerializableException.
 */
public class HeaderBean {

    /**
     * The whole settings block hangs off this one field; if the response lacks the key,
     * getApplicationparametersData returns null and any inner getter called on that result throws
     * NullPointerException.
     */
    @SerializedName("applicationparameters_data")
    @Expose
    private ApplicationparametersData applicationparametersData;

    public ApplicationparametersData getApplicationparametersData() {
        return applicationparametersData;
    }

    public void setApplicationparametersData(ApplicationparametersData applicationparametersData) {
        this.applicationparametersData = applicationparametersData;
    }

    /**
     * Non-static inner class, so creating one outside Gson takes an outer instance: bean.new
     * ApplicationparametersData().
     */
    public class ApplicationparametersData {

        @SerializedName("logo_placeholder")
        @Expose
        private String logoPlaceholder;

        /**
         * A list, not a single string: a JSON array such as ["a.png","b.png"] gives two entries,
         * an empty array gives an empty list, and a plain string value makes Gson fail with a
         * syntax error.
         */
        @SerializedName("image_placeholder")
        @Expose
        private List<String> imagePlaceholder = null;

        @SerializedName("name1_placeholder")
        @Expose
        private String name1Placeholder;

        @SerializedName("name2_placeholder")
        @Expose
        private String name2Placeholder;

        @SerializedName("name3_placeholder")
        @Expose
        private String name3Placeholder;

        /**
         * Web-view fields hold addresses as plain strings; news_web_view from
         * ApplicationParameters has no field here, so Gson drops that key when parsing into this
         * class.
         */
        @SerializedName("facebook_web_view")
        @Expose
        private String facebookWebView;

        @SerializedName("youtube_web_view")
        @Expose
        private String youtubeWebView;

        @SerializedName("twitter_web_view")
        @Expose
        private String twitterWebView;

        @SerializedName("instagram_web_view")
        @Expose
        private String instagramWebView;

        @SerializedName("google_play_store_downloadable_link")
        @Expose
        private String googlePlayStoreDownloadableLink;

        @SerializedName("app_store_downloadable_link")
        @Expose
        private String appStoreDownloadableLink;

        /**
         * admin_email, linkedin_web_view, prized_event_web_url, the two counters, edit_profile and
         * the two document links exist only in this class, not in ApplicationParameters.
         */
        @SerializedName("admin_email")
        @Expose
        private String adminEmail;

        @SerializedName("linkedin_web_view")
        @Expose
        private String linkedinWebView;

        @SerializedName("prized_event_web_url")
        @Expose
        private String prizedEventWebUrl;

        /**
         * Boxed Integer, so a missing key leaves null and auto-unboxing into an int throws
         * NullPointerException; a JSON number with a fraction such as 12.5, or one past the int
         * range, makes Gson fail.
         */
        @SerializedName("total_likes")
        @Expose
        private Integer totalLikes;

        /**
         * Same rules as totalLikes; the snake_case field name carries into the getter and setter
         * names, while the JSON key comes from the annotation.
         */
        @SerializedName("join_counter")
        @Expose
        private Integer join_counter;

        /**
         * edit_profile is kept as raw text; nothing here interprets its value.
         */
        @SerializedName("edit_profile")
        @Expose
        private String edit_profile;


        /**
         * Document addresses are stored as received, with no check that they are well formed.
         */
        @SerializedName("manifesto_pdf_url")
        @Expose
        private String manifesto_pdf_url;

        @SerializedName("term_and_condition_url")
        @Expose
        private String term_and_condition_url;



        public String getLogoPlaceholder() {
            return logoPlaceholder;
        }

        public void setLogoPlaceholder(String logoPlaceholder) {
            this.logoPlaceholder = logoPlaceholder;
        }

        /**
         * Returns the stored reference, so this is the same list object Gson built and changes to
         * it show on later calls.
         */
        public List<String> getImagePlaceholder() {
            return imagePlaceholder;
        }

        public void setImagePlaceholder(List<String> imagePlaceholder) {
            this.imagePlaceholder = imagePlaceholder;
        }

        public String getName1Placeholder() {
            return name1Placeholder;
        }

        public void setName1Placeholder(String name1Placeholder) {
            this.name1Placeholder = name1Placeholder;
        }

        public String getName2Placeholder() {
            return name2Placeholder;
        }

        public void setName2Placeholder(String name2Placeholder) {
            this.name2Placeholder = name2Placeholder;
        }

        public String getName3Placeholder() {
            return name3Placeholder;
        }

        public void setName3Placeholder(String name3Placeholder) {
            this.name3Placeholder = name3Placeholder;
        }

        public String getFacebookWebView() {
            return facebookWebView;
        }

        public void setFacebookWebView(String facebookWebView) {
            this.facebookWebView = facebookWebView;
        }

        public String getYoutubeWebView() {
            return youtubeWebView;
        }

        public void setYoutubeWebView(String youtubeWebView) {
            this.youtubeWebView = youtubeWebView;
        }

        public String getTwitterWebView() {
            return twitterWebView;
        }

        public void setTwitterWebView(String twitterWebView) {
            this.twitterWebView = twitterWebView;
        }

        public String getInstagramWebView() {
            return instagramWebView;
        }

        public void setInstagramWebView(String instagramWebView) {
            this.instagramWebView = instagramWebView;
        }

        public String getGooglePlayStoreDownloadableLink() {
            return googlePlayStoreDownloadableLink;
        }

        public void setGooglePlayStoreDownloadableLink(String googlePlayStoreDownloadableLink) {
            this.googlePlayStoreDownloadableLink = googlePlayStoreDownloadableLink;
        }

        public String getAppStoreDownloadableLink() {
            return appStoreDownloadableLink;
        }

        public void setAppStoreDownloadableLink(String appStoreDownloadableLink) {
            this.appStoreDownloadableLink = appStoreDownloadableLink;
        }

        public String getAdminEmail() {
            return adminEmail;
        }

        public void setAdminEmail(String adminEmail) {
            this.adminEmail = adminEmail;
        }

        public String getLinkedinWebView() {
            return linkedinWebView;
        }

        public void setLinkedinWebView(String linkedinWebView) {
            this.linkedinWebView = linkedinWebView;
        }

        public String getPrizedEventWebUrl() {
            return prizedEventWebUrl;
        }

        public void setPrizedEventWebUrl(String prizedEventWebUrl) {
            this.prizedEventWebUrl = prizedEventWebUrl;
        }

        public Integer getTotalLikes() {
            return totalLikes;
        }

        public void setTotalLikes(Integer totalLikes) {
            this.totalLikes = totalLikes;
        }

        public Integer getJoin_counter() {
            return join_counter;
        }

        public void setJoin_counter(Integer join_counter) {
            this.join_counter = join_counter;
        }

        public String getEdit_profile() {
            return edit_profile;
        }

        public void setEdit_profile(String edit_profile) {
            this.edit_profile = edit_profile;
        }

        public String getManifesto_pdf_url() {
            return manifesto_pdf_url;
        }

        public void setManifesto_pdf_url(String manifesto_pdf_url) {
            this.manifesto_pdf_url = manifesto_pdf_url;
        }

        public String getTerm_and_condition_url() {
            return term_and_condition_url;
        }

        public void setTerm_and_condition_url(String term_and_condition_url) {
            this.term_and_condition_url = term_and_condition_url;
        }
    }
}
