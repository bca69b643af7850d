/*
 * Carries app-wide settings as plain strings: logo and image placeholders, three name
 * placeholders, web-view addresses for several social and news pages, and store download links.
 * Gson matches each JSON key to the field through its @SerializedName string, not the Java field
 * name, so renaming a field leaves parsing intact while changing the annotation string does not.
 * Every field is a String with no setter logic, so any absent key simply leaves null.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike most models in this package it does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class ApplicationParameters {


    @SerializedName("logo_placeholder")
    @Expose
    private String logoPlaceholder;

    /**
     * Typed as a single String here; HeaderBean maps the same "image_placeholder" key to a list,
     * so a response carrying a JSON array there makes Gson fail with a syntax error when parsed
     * into this class.
     */
    @SerializedName("image_placeholder")
    @Expose
    private String imagePlaceholder;

    @SerializedName("name1_placeholder")
    @Expose
    private String name1Placeholder;

    @SerializedName("name2_placeholder")
    @Expose
    private String name2Placeholder;

    @SerializedName("name3_placeholder")
    @Expose
    private String name3Placeholder;

    @SerializedName("facebook_web_view")
    @Expose
    private String facebookWebView;

    /**
     * news_web_view has no counterpart in HeaderBean, so only this class keeps that key.
     */
    @SerializedName("news_web_view")
    @Expose
    private String newsWebView;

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


    public String getLogoPlaceholder() {
        return logoPlaceholder;
    }

    public void setLogoPlaceholder(String logoPlaceholder) {
        this.logoPlaceholder = logoPlaceholder;
    }

    public String getImagePlaceholder() {
        return imagePlaceholder;
    }

    public void setImagePlaceholder(String imagePlaceholder) {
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

    public String getNewsWebView() {
        return newsWebView;
    }

    public void setNewsWebView(String newsWebView) {
        this.newsWebView = newsWebView;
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
}
