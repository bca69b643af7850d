/*
 * Holds the parsed about-us response: Gson fills the two lists from the "aboutus" and
 * "aboutus_philosophy" JSON arrays, and callers read them back through the getters.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AboutUsModel implements Serializable {

    /**
     * Stays null when the response has no such key, so callers check before iterating.
     */
    @SerializedName("aboutus")
    @Expose
    private List<Aboutu> aboutus = null;
    @SerializedName("aboutus_philosophy")
    @Expose
    private List<AboutusPhilosophy> aboutusPhilosophy = null;

    public List<Aboutu> getAboutus() {
        return aboutus;
    }

    public void setAboutus(List<Aboutu> aboutus) {
        this.aboutus = aboutus;
    }

    public List<AboutusPhilosophy> getAboutusPhilosophy() {
        return aboutusPhilosophy;
    }

    public void setAboutusPhilosophy(List<AboutusPhilosophy> aboutusPhilosophy) {
        this.aboutusPhilosophy = aboutusPhilosophy;
    }

}
