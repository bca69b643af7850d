/*
 * Holds the volunteer field names that Gson reads from the volunteerfield_data key, each inside a
 * VolunteerFieldDatum carrying one vfieldname string.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VolunteerFieldModel implements Serializable {

    @SerializedName("volunteerfield_data")
    @Expose
    private List<VolunteerFieldDatum> volunteerfieldData = null;

    /**
     * Returns the stored list itself, so changes made through it alter this model. It is null when
     * the key was missing.
     */
    public List<VolunteerFieldDatum> getVolunteerFieldData() {
        return volunteerfieldData;
    }

    public void setVolunteerFieldData(List<VolunteerFieldDatum> volunteerfieldData) {
        this.volunteerfieldData = volunteerfieldData;
    }

    public class VolunteerFieldDatum {

        @SerializedName("vfieldname")
        @Expose
        private String vfieldname;


        public String getVfieldname() {
            return vfieldname;
        }

        public void setVfieldname(String vfieldname) {
            this.vfieldname = vfieldname;
        }

    }
}
