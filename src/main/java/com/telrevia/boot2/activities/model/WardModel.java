/*
 * Holds the wards that Gson reads from the nglga_data key. Each NglgaDatum carries an id, the ward
 * name, and its state, LGA and ward codes, all as strings. NglgaDatum overrides toString to return
 * only the ward name, so any code that renders a datum as text shows that name.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WardModel implements Serializable {

    /**
     * Stays null when the key is missing, so callers must check it before iterating.
     */
    @SerializedName("nglga_data")
    @Expose
    private List<NglgaDatum> nglgaData = null;

    public List<NglgaDatum> getNglgaData() {
        return nglgaData;
    }

    public void setNglgaData(List<NglgaDatum> nglgaData) {
        this.nglgaData = nglgaData;
    }

    /**
     * NglgaDatum implements Serializable itself. As a non-static inner class, it also keeps a
     * reference to the WardModel that encloses it.
     */
    public class NglgaDatum implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @SerializedName("WardName")
        @Expose
        private String wardName;
        @SerializedName("StateCode")
        @Expose
        private String stateCode;
        @SerializedName("LGACode")
        @Expose
        private String lGACode;
        @SerializedName("WardCode")
        @Expose
        private String wardCode;

        public String getWardName() {
            return wardName;
        }

        public void setWardName(String wardName) {
            this.wardName = wardName;
        }

        public String getStateCode() {
            return stateCode;
        }

        public void setStateCode(String stateCode) {
            this.stateCode = stateCode;
        }

        public String getLGACode() {
            return lGACode;
        }

        public void setLGACode(String lGACode) {
            this.lGACode = lGACode;
        }

        public String getWardCode() {
            return wardCode;
        }

        public void setWardCode(String wardCode) {
            this.wardCode = wardCode;
        }

        /**
         * Returns wardName alone, so two wards with the same name print the same. A null name
         * makes toString return null, and string concatenation then shows "null".
         */
        @Override
        public String toString() {
            return wardName;
        }
    }
}
