package com.quasarix.wenantiqu.util.entity;

/**
 * A selectable image path of an extraction result. Items start unselected unless made selected.
 */
public class ImageItem {
    private String imagePath;
    private boolean isSelected;

    /**
     * Items start unselected, so a new list has nothing picked.
     */
    public ImageItem(String imagePath) {
        this(imagePath, false);
    }

    public ImageItem(String imagePath, boolean selected) {
        this.imagePath = imagePath;
        this.isSelected = selected;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
