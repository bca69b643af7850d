/*
 * Wraps three lists of TeamListModel that Gson fills from one JSON response, one list per key.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OurTeamModel  implements Serializable {

    /**
     * Each list starts null and stays null when its key is missing from the JSON, so callers must
     * check for null as well as for an empty list.
     */
    @SerializedName("ourteam_data")
    @Expose
    private List<TeamListModel> ourteamData = null;

    /**
     * The JSON key Candidate_data fills councilData, and the getter and setter follow the field
     * name rather than the key.
     */
    @SerializedName("Candidate_data")
    @Expose
    private List<TeamListModel> councilData = null;

    @SerializedName("Officers_model")
    @Expose
    private List<TeamListModel> officersModel = null;

    public List<TeamListModel> getOurteamData() {
        return ourteamData;
    }

    public void setOurteamData(List<TeamListModel> ourteamData) {
        this.ourteamData = ourteamData;
    }

    public List<TeamListModel> getCouncilData() {
        return councilData;
    }

    public void setCouncilData(List<TeamListModel> councilData) {
        this.councilData = councilData;
    }

    public List<TeamListModel> getOfficersModel() {
        return officersModel;
    }

    public void setOfficersModel(List<TeamListModel> officersModel) {
        this.officersModel = officersModel;
    }

}
