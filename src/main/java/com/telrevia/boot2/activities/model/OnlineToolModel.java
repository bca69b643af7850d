/*
 * Gson fills the "online_tool" array into OnlineTool items, each carrying an id, title, type and
 * url as strings; callers iterate getOnlineTool() and read those getters. Because OnlineTool is an
 * inner class, creating one in code needs an existing OnlineToolModel, as in outer.new
 * OnlineTool().
 */
package com.telrevia.boot2.activities.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the "online_tool" list; null when the key is missing.
 */
public class OnlineToolModel {

    @SerializedName("online_tool")
    @Expose
    private List<OnlineTool> onlineTool = null;

    /**
     * Null when the key was absent; check before iterating.
     */
    public List<OnlineTool> getOnlineTool() {
        return onlineTool;
    }

    public void setOnlineTool(List<OnlineTool> onlineTool) {
        this.onlineTool = onlineTool;
    }

    /**
     * Non-static: OnlineToolDBHelper builds one through an outer instance.
     */
    public class OnlineTool {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * Kept as the raw string sent; nothing here checks its value.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Stored as sent, with no check that it is a well-formed URL.
         */
        @SerializedName("url")
        @Expose
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
