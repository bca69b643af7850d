/*
 * Gson maps the "state_data" array onto StateDatum items, each holding a state's name and code as
 * strings; callers iterate getStateData() and read each item's getters.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the "state_data" list of states; null when the key is missing.
 */
public class StateModel {

    @SerializedName("state_data")
    @Expose
    private List<StateDatum> stateData = null;

    /**
     * Null when the key was absent; guard before iterating.
     */
    public List<StateDatum> getStateData() {
        return stateData;
    }

    public void setStateData(List<StateDatum> stateData) {
        this.stateData = stateData;
    }

    /**
     * A state's name (what nglga takes) and code.
     */
    public class StateDatum {

        @SerializedName("statename")
        @Expose
        private String statename;
        @SerializedName("statecode")
        @Expose
        private String statecode;

        /**
         * StateDatum does not override toString, so anything that displays items by toString shows
         * Object's default text, not this name.
         */
        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getStatecode() {
            return statecode;
        }

        public void setStatecode(String statecode) {
            this.statecode = statecode;
        }
    }
}
