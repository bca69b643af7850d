/*
 * Gson turns an "imei_list" array of objects into IMEINumber items, each holding one "imei_number"
 * string; callers walk getImeiList() and read each value through getImeiNumber().
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The admin devices; null when "imei_list" is missing.
 */
public class ImeiNumberModel {

    @SerializedName("imei_list")
    @Expose
    private List<IMEINumber> imeiList = null;

    /**
     * Returned as Gson built it; iterate only after a null check.
     */
    public List<IMEINumber> getImeiList() {
        return imeiList;
    }

    public void setImeiList(List<IMEINumber> imeiList) {
        this.imeiList = imeiList;
    }

    /**
     * One admin device id.
     */
    public class IMEINumber {

        @SerializedName("imei_number")
        @Expose
        private String imeiNumber;

        public String getImeiNumber() {
            return imeiNumber;
        }

        public void setImeiNumber(String imeiNumber) {
            this.imeiNumber = imeiNumber;
        }
    }
}
