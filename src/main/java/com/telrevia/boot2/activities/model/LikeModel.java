/*
 * Wraps the "ballotlike_data" JSON object, which Gson parses into one BallotlikeData with headings
 * and body texts for a like section and a vote section plus five social profile addresses. Callers
 * fetch the inner object and read each text or address through its getter; a key missing from the
 * response leaves that field null. Both classes are Serializable and hold only strings, so a
 * filled model can be written with ObjectOutputStream.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LikeModel implements Serializable {

    /**
     * A single object, not a list: a JSON array under this key makes Gson fail with a syntax
     * error.
     */
    @SerializedName("ballotlike_data")
    @Expose
    private BallotlikeData ballotlikeData;

    public BallotlikeData getBallotlikeData() {
        return ballotlikeData;
    }

    public void setBallotlikeData(BallotlikeData ballotlikeData) {
        this.ballotlikeData = ballotlikeData;
    }


    /**
     * Inner class; one created by hand needs an outer instance, as in model.new BallotlikeData(),
     * and then keeps a reference to it that Java serialization also writes.
     */
    public class BallotlikeData implements Serializable {

        /**
         * Headings and contents are held as received; any markup or line breaks in them pass
         * through untouched.
         */
        @SerializedName("like_heading")
        @Expose
        private String likeHeading;
        @SerializedName("like_content")
        @Expose
        private String likeContent;
        @SerializedName("vote_heading")
        @Expose
        private String voteHeading;
        @SerializedName("vote_content")
        @Expose
        private String voteContent;

        /**
         * Each social address is a plain string kept as received, with no format check on it.
         */
        @SerializedName("twitter_url")
        @Expose
        private String twitterUrl;

        @SerializedName("linkedin_url")
        @Expose
        private String linkedinUrl;

        @SerializedName("facebook_url")
        @Expose
        private String facebookUrl;

        @SerializedName("instagram_url")
        @Expose
        private String instagramUrl;

        @SerializedName("youtube_url")
        @Expose
        private String youtubeUrl;


        public String getLikeHeading() {
            return likeHeading;
        }

        public void setLikeHeading(String likeHeading) {
            this.likeHeading = likeHeading;
        }

        public String getLikeContent() {
            return likeContent;
        }

        public void setLikeContent(String likeContent) {
            this.likeContent = likeContent;
        }

        public String getVoteHeading() {
            return voteHeading;
        }

        public void setVoteHeading(String voteHeading) {
            this.voteHeading = voteHeading;
        }

        public String getVoteContent() {
            return voteContent;
        }

        public void setVoteContent(String voteContent) {
            this.voteContent = voteContent;
        }

        public String getTwitterUrl() {
            return twitterUrl;
        }

        public void setTwitterUrl(String twitterUrl) {
            this.twitterUrl = twitterUrl;
        }

        public String getLinkedinUrl() {
            return linkedinUrl;
        }

        public void setLinkedinUrl(String linkedinUrl) {
            this.linkedinUrl = linkedinUrl;
        }

        public String getFacebookUrl() {
            return facebookUrl;
        }

        public void setFacebookUrl(String facebookUrl) {
            this.facebookUrl = facebookUrl;
        }

        public String getInstagramUrl() {
            return instagramUrl;
        }

        public void setInstagramUrl(String instagramUrl) {
            this.instagramUrl = instagramUrl;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }

        public void setYoutubeUrl(String youtubeUrl) {
            this.youtubeUrl = youtubeUrl;
        }
    }
}
