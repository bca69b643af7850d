/*
 * Maps the event schedule reply: a list under "event_data" of EventDatum entries, each holding
 * fifteen string fields filled by Gson from the keys named on them. Times, coordinates and the
 * reservation fields all stay text, so sorting, date maths or map use must parse them first. Both
 * classes are Serializable, and because EventDatum is an inner class, writing one entry also
 * writes its outer bean.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for the "event_data" list; null when the key is missing.
 */
public class EventScheduleBean implements Serializable {

    @SerializedName("event_data")
    @Expose
    private List<EventDatum> eventData = null;

    public List<EventDatum> getEventData() {
        return eventData;
    }

    public void setEventData(List<EventDatum> eventData) {
        this.eventData = eventData;
    }

    /**
     * Non-static: EventScheduleDBHelper builds one through an outer instance. Serializable, as it
     * travels in fragment arguments. starttime and endtime are "yyyy-MM-dd HH:mm:ss".
     */
    public class EventDatum implements Serializable {

        /**
         * Each EventDatum holds a hidden reference to its outer EventScheduleBean, so serializing
         * one entry also writes the outer bean and its whole list; the outer class implementing
         * Serializable is what lets this succeed.
         */
        @SerializedName("ID")
        @Expose
        private String iD;
        @SerializedName("eventno")
        @Expose
        private String eventno;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Being "yyyy-MM-dd HH:mm:ss" text, these order correctly as plain strings, e.g.
         * "2020-01-02 09:00:00" sorts before "2020-01-02 10:00:00".
         */
        @SerializedName("starttime")
        @Expose
        private String starttime;
        @SerializedName("endtime")
        @Expose
        private String endtime;
        @SerializedName("location")
        @Expose
        private String location;
        /**
         * Both reservation fields are raw strings; their values are not interpreted here.
         */
        @SerializedName("reservation")
        @Expose
        private String reservation;
        @SerializedName("reserved")
        @Expose
        private String reserved;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Raw text from the server, passed on unchanged.
         */
        @SerializedName("document")
        @Expose
        private String document;
        @SerializedName("meetingtype")
        @Expose
        private String meetingtype;
        @SerializedName("speakers_name")
        @Expose
        private String speakersName;
        @SerializedName("speakers_img")
        @Expose
        private String speakersImg;
        /**
         * Coordinates arrive as strings and need parsing to numbers before use; a missing key
         * leaves null.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;

        /**
         * Gson matches the JSON key "ID" through the annotation on iD, not through this getter's
         * name.
         */
        public String getID() {
            return iD;
        }

        public void setID(String iD) {
            this.iD = iD;
        }

        public String getEventno() {
            return eventno;
        }

        public void setEventno(String eventno) {
            this.eventno = eventno;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getReservation() {
            return reservation;
        }

        public void setReservation(String reservation) {
            this.reservation = reservation;
        }

        public String getReserved() {
            return reserved;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDocument() {
            return document;
        }

        public void setDocument(String document) {
            this.document = document;
        }

        public String getMeetingtype() {
            return meetingtype;
        }

        public void setMeetingtype(String meetingtype) {
            this.meetingtype = meetingtype;
        }

        public String getSpeakersName() {
            return speakersName;
        }

        public void setSpeakersName(String speakersName) {
            this.speakersName = speakersName;
        }

        public String getSpeakersImg() {
            return speakersImg;
        }

        public void setSpeakersImg(String speakersImg) {
            this.speakersImg = speakersImg;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
