/*
 * Holds the list of title names that Gson reads from the title_data key, each wrapped in a
 * TitleDatum with its single titlename string.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TitleModel implements Serializable {

    /**
     * Stays null when the key is absent, so check it before iterating.
     */
    @SerializedName("title_data")
    @Expose
    private List<TitleDatum> titleData = null;

    public List<TitleDatum> getTitleData() {
        return titleData;
    }

    public void setTitleData(List<TitleDatum> titleData) {
        this.titleData = titleData;
    }

    public class TitleDatum {

        @SerializedName("titlename")
        @Expose
        private String titlename;


        public String getTitlename() {
            return titlename;
        }

        public void setTitlename(String titlename) {
            this.titlename = titlename;
        }

    }
}
