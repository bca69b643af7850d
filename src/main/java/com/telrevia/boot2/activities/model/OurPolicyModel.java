/*
 * Wraps the "policy_data" JSON array as a list of PolicyModel entries, which Gson fills; the list
 * stays null if the key is absent.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OurPolicyModel implements Serializable{
    @SerializedName("policy_data")
    @Expose
    private List<PolicyModel> policyData = null;

    public List<PolicyModel> getPolicyData() {
        return policyData;
    }

    public void setPolicyData(List<PolicyModel> policyData) {
        this.policyData = policyData;
    }

}
