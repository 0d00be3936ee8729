/*
 * Holds an image path, a live path and a selection flag for one item, with every new instance
 * starting unselected.
 */
package com.quasarix.wenantiqu.util.entity;

public class LiveItem {
    private String imagePath;
    private String livePath;
    private boolean isSelected;

    public LiveItem(String imagePath, String livePath) {
        this.imagePath = imagePath;
        this.livePath = livePath;
        this.isSelected = false;
    }

    /**
     * Constructor for items with only a live path; imagePath is set to the empty string rather
     * than null, so getImagePath returns null only after setImagePath(null).
     */
    public LiveItem(String livePath) {
        this.imagePath = "";
        this.livePath = livePath;
        this.isSelected = false;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLivePath() {
        return livePath;
    }

    public void setLivePath(String livePath) {
        this.livePath = livePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
