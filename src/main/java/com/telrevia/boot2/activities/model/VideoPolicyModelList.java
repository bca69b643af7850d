/*
 * Wraps the list of VideoPolicyModel records that Gson reads from the video_data key of a
 * response.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoPolicyModelList implements Serializable {


    /**
     * Left null when the key is missing, so callers should test for null before looping.
     */
    @SerializedName("video_data")
    @Expose
    private List<VideoPolicyModel> videoData = null;

    public List<VideoPolicyModel> getVideoData() {
        return videoData;
    }

    public void setVideoData(List<VideoPolicyModel> videoData) {
        this.videoData = videoData;
    }

}
