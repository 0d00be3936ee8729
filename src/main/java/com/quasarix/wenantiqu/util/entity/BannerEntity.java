package com.quasarix.wenantiqu.util.entity;

/**
 * One home-page banner. goType says what a tap opens and goContent is its target.
 */
public class BannerEntity {
    private String id;
    private String goContent;
    /**
     * A whole number as text.
     */
    private String goType;
    private String imgUrl;
    private String remarks;

    public void setId(String id) {
        this.id = id;
    }

    public String getGoContent() {
        return goContent;
    }

    public void setGoContent(String goContent) {
        this.goContent = goContent;
    }

    public String getGoType() {
        return goType;
    }

    public void setGoType(String goType) {
        this.goType = goType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
