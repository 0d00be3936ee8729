package com.quasarix.wenantiqu.util.entity;

/**
 * One translation language: its Chinese name, English name and Baidu code, and whether it is the
 * current choice.
 */
public class LanguageEntity {
    private String name;
    private String englishName;
    private String code;
    /**
     * setSelected changes only this entry; the owner clears the others so that one language stays
     * current.
     */
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
