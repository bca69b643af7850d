/*
 * Holds donation details from a single JSON object: an ID, bank account number and name, and two
 * instruction texts, each kept as a string and read back through plain getters and setters.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DonateModel implements Serializable {

    /**
     * Gson binds by field, so the lower-case field iD still reads the upper-case "ID" key; the
     * getID/setID names play no part in parsing.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    /**
     * The account number is a string, so leading zeros survive: "00123" stays "00123" where a
     * numeric type would keep 123.
     */
    @SerializedName("bank_account_number")
    @Expose
    private String bankAccountNumber;
    @SerializedName("bank_account_name")
    @Expose
    private String bankAccountName;
    @SerializedName("payment_instruction")
    @Expose
    private String paymentInstruction;
    @SerializedName("donate_instruction")
    @Expose
    private String donateInstruction;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getPaymentInstruction() {
        return paymentInstruction;
    }

    public void setPaymentInstruction(String paymentInstruction) {
        this.paymentInstruction = paymentInstruction;
    }

    public String getDonateInstruction() {
        return donateInstruction;
    }

    public void setDonateInstruction(String donateInstruction) {
        this.donateInstruction = donateInstruction;
    }

}
