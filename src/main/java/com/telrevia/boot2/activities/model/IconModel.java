/*
 * Holds one icon entry, a title, an image string and an int, filled by setters rather than by Gson
 * since no field carries @SerializedName.
 */
package com.telrevia.boot2.activities.model;

import java.io.Serializable;

public class IconModel implements Serializable{
    private String iconTitle;
    private String iconImage;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int icon;

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

}
