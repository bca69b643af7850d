/*
 * Describes one video entry as Gson reads it: a name, a path, a thumbnail path, a show flag, and
 * entry and validation details. All values are kept as strings and passed through unchanged by the
 * accessors. VideoPolicyModelList gathers these records under its video_data key.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoPolicyModel  implements Serializable {

    /**
     * ID and SortNo are text, so comparing SortNo values as Strings puts "10" before "9".
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("SortNo")
    @Expose
    private String sortNo;
    @SerializedName("videoname")
    @Expose
    private String videoname;
    @SerializedName("videopath")
    @Expose
    private String videopath;
    /**
     * The JSON key thumbnailpath fills videothumbnail, so the accessor names follow the field
     * rather than the key.
     */
    @SerializedName("thumbnailpath")
    @Expose
    private String videothumbnail;
    /**
     * showvideo is a string, so any visibility test must compare text. No value is interpreted or
     * converted here.
     */
    @SerializedName("showvideo")
    @Expose
    private String showvideo;
    @SerializedName("entryby")
    @Expose
    private String entryby;
    @SerializedName("entrybydate")
    @Expose
    private String entrybydate;
    @SerializedName("validatedby")
    @Expose
    private String validatedby;
    /**
     * validated is kept as a string flag, and nothing in this class turns it into a boolean.
     */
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

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getVideopath() {
        return videopath;
    }
    /**
     * The thumbnail accessors sit among videopath's but read and write only videothumbnail.
     */
    public String getVideothumbnail() {
        return videothumbnail;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }
    public void setVideothumbnail(String videothumbnail) {
        this.videothumbnail = videothumbnail;
    }
    public String getShowvideo() {
        return showvideo;
    }

    public void setShowvideo(String showvideo) {
        this.showvideo = showvideo;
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

}
