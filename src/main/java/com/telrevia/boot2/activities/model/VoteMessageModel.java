/*
 * Carries the text and social links shown around liking and voting, as Gson reads them from the
 * ballotlike_data object. BallotlikeData holds a like heading and content, a vote heading and
 * content, and five link strings, and its accessors return them unchanged. The wrapper holds a
 * single object rather than a list, so the JSON must carry ballotlike_data as an object; an array
 * there makes Gson fail with a JsonSyntaxException.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteMessageModel implements Serializable {
    /**
     * Null when the key is absent, so a chain such as getBallotlikeData().getLikeHeading() needs a
     * null check on the first call.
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

    public class BallotlikeData {

        /**
         * The field order here differs from the getter order below, but Gson binds each field by
         * its key name when reading.
         */
        @SerializedName("like_heading")
        @Expose
        private String likeHeading;
        /**
         * The URL fields are stored exactly as received. Nothing here checks that they are
         * well-formed links, so an empty string or a null passes through to callers.
         */
        @SerializedName("twitter_url")
        @Expose
        private String twitterUrl;
        @SerializedName("like_content")
        @Expose
        private String likeContent;
        @SerializedName("vote_heading")
        @Expose
        private String voteHeading;
        @SerializedName("vote_content")
        @Expose
        private String voteContent;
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
