/*
 * Wraps the object that Gson reads for a vote login under the response key. VoteLoginResponse
 * holds status and the is_liked and is_voted flags as boxed Integers, the account number as an
 * untyped Object, and the message and lga_code as strings.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteLoginModel  implements Serializable {

    @SerializedName("response")
    @Expose
    private VoteLoginResponse response;

    public VoteLoginResponse getResponse() {
        return response;
    }

    public void setResponse(VoteLoginResponse response) {
        this.response = response;
    }

    public class VoteLoginResponse {

        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("is_liked")
        @Expose
        private Integer isLiked;
        /**
         * is_liked and is_voted are Integers, so a missing flag is null and unboxing it throws
         * NullPointerException.
         */
        @SerializedName("is_voted")
        @Expose
        private Integer isVoted;
        /**
         * account_no is an Object, so its runtime type follows the JSON. "123" gives a String,
         * while 123 gives a Double 123.0 whose toString is "123.0", so convert it with care before
         * using it as text.
         */
        @SerializedName("account_no")
        @Expose
        private Object acctno;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("lga_code")
        @Expose
        private String lga_code;


        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(Integer isLiked) {
            this.isLiked = isLiked;
        }

        public Integer getIsVoted() {
            return isVoted;
        }

        public void setIsVoted(Integer isVoted) {
            this.isVoted = isVoted;
        }

        public Object getAcctno() {
            return acctno;
        }

        public void setAcctno(Object acctno) {
            this.acctno = acctno;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLga_code() {
            return lga_code;
        }

        public void setLga_code(String lga_code) {
            this.lga_code = lga_code;
        }
    }
}
