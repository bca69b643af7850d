package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the "nglga_data" list of one state's local governments; null when absent.
 */
public class LocalGovermentModel {

    /**
     * Null, not an empty list, when the key is missing. A spinner fed this directly needs a check
     * first.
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
     * statecode is the code of the state the local government belongs to.
     */
    public class NglgaDatum {

        /**
         * This is also what toString returns, so changing the key or field changes what the
         * spinners show.
         */
        @SerializedName("lganame")
        @Expose
        private String lganame;
        @SerializedName("lgacode")
        @Expose
        private String lgacode;
        @SerializedName("statecode")
        @Expose
        private String statecode;

        public String getLganame() {
            return lganame;
        }

        public void setLganame(String lganame) {
            this.lganame = lganame;
        }

        public String getLgacode() {
            return lgacode;
        }

        public void setLgacode(String lgacode) {
            this.lgacode = lgacode;
        }

        public String getStatecode() {
            return statecode;
        }

        public void setStatecode(String statecode) {
            this.statecode = statecode;
        }

        /**
         * The spinners show items by toString, so it gives the LGA name.
         */
        @Override
        public String toString() {
            // Returns null when "lganame" was missing from the reply.
            return lganame;
        }
    }
}
