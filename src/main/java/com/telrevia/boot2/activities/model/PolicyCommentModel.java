/*
 * Carries the policy comments that Gson reads from the policy_comment key. Each PolicyComment
 * holds an id, a sort id, the comment text, who posted it and its date, all as strings.
 * PolicyComment is a non-static inner class, so each instance keeps a reference to an enclosing
 * PolicyCommentModel.
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PolicyCommentModel implements Serializable {
    /**
     * Null until it is set or parsed, and a response without the key leaves it null rather than
     * empty.
     */
    @SerializedName("policy_comment")
    @Expose
    private List<PolicyComment> policyComment = null;

    public List<PolicyComment> getPolicyComment() {
        return policyComment;
    }

    public void setPolicyComment(List<PolicyComment> policyComment) {
        this.policyComment = policyComment;
    }

    public class PolicyComment {
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * sortid is text, so String order puts "10" before "2".
         */
        @SerializedName("sortid")
        @Expose
        private String sortid;
        @SerializedName("commenttxt")
        @Expose
        private String commenttxt;
        @SerializedName("postedby")
        @Expose
        private String postedby;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public String getCommenttxt() {
            return commenttxt;
        }

        public void setCommenttxt(String commenttxt) {
            this.commenttxt = commenttxt;
        }

        public String getPostedby() {
            return postedby;
        }

        public void setPostedby(String postedby) {
            this.postedby = postedby;
        }



        public String getCommentdate() {
            return commentdate;
        }

        public void setCommentdate(String commentdate) {
            this.commentdate = commentdate;
        }

        /**
         * Declared after its accessors, but when reading, Gson binds it by the key commentdate
         * alone, whatever its position in the class.
         */
        @SerializedName("commentdate")
        @Expose
        private String  commentdate;
    }
}
