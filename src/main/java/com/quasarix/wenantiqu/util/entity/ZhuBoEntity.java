/*
 * Holds one zhubo record as plain fields with getters and setters, plus an isPlaying flag for list
 * state. ZhuBoViewBinder reads the name, intro, image URL and id to fill a row, compares the id
 * with a stored selection, and flips isPlaying when the play control is tapped. Numeric fields use
 * Integer rather than int, so any of them is null until set.
 */
package com.quasarix.wenantiqu.util.entity;

public class ZhuBoEntity {

    /**
     * Boxed, so it stays null until set; ZhuBoViewBinder turns it into text with "" + id, and a
     * null id becomes the string "null", which a stored number does not equal.
     */
    private Integer id;
    /**
     * Unlike the other fields, this one is package-private. It starts false, is flipped by
     * ZhuBoViewBinder's play click before that class notifies its listener, and is read on the
     * next bind to choose the play or stop icon.
     */
    boolean isPlaying = false;
    private String zhuboFrom;

    private String zhuboName;
    private Integer peiyinSort;
    private Integer zhuboGender;
    private String zhuboSupportLanguage;
    private String zhuboMoraleStyle;
    private String zhuboIntro;
    private String zhuboVoice;
    private Integer isEnable;
    private String zhuboImageUrl;
    private Integer peiyinClassId;
    private Integer isVipFeatured;
    private String remark;

    public String getZhuboPingzhi() {
        return zhuboPingzhi;
    }

    public void setZhuboPingzhi(String zhuboPingzhi) {
        this.zhuboPingzhi = zhuboPingzhi;
    }

    private String zhuboPingzhi;
    public String getZhuboMoraleStyleUrl() {
        return zhuboMoraleStyleUrl;
    }

    public void setZhuboMoraleStyleUrl(String zhuboMoraleStyleUrl) {
        this.zhuboMoraleStyleUrl = zhuboMoraleStyleUrl;
    }

    private String zhuboMoraleStyleUrl;

    /**
     * Read both when the icon is chosen and inside the click handler, so it reflects any change
     * made by an earlier click on the same entity.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Only changes the flag; nothing is notified or redrawn, and the icon changes only when the
     * row is bound again.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Compared as text against the stored selectedZhuBoId by ZhuBoViewBinder, e.g. id 12 matches a
     * stored 12 because both become "12".
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getZhuboFrom() {
        return zhuboFrom;
    }

    public void setZhuboFrom(String zhuboFrom) {
        this.zhuboFrom = zhuboFrom;
    }

    public String getZhuboName() {
        return zhuboName;
    }

    public void setZhuboName(String zhuboName) {
        this.zhuboName = zhuboName;
    }

    public String getZhuboIntro() {
        return zhuboIntro;
    }

    public void setZhuboIntro(String zhuboIntro) {
        this.zhuboIntro = zhuboIntro;
    }

    public String getZhuboVoice() {
        return zhuboVoice;
    }

    public void setZhuboVoice(String zhuboVoice) {
        this.zhuboVoice = zhuboVoice;
    }

    public Integer getPeiyinClassId() {
        return peiyinClassId;
    }

    public void setPeiyinClassId(Integer peiyinClassId) {
        this.peiyinClassId = peiyinClassId;
    }

    public String getZhuboImageUrl() {
        return zhuboImageUrl;
    }

    public void setZhuboImageUrl(String zhuboImageUrl) {
        this.zhuboImageUrl = zhuboImageUrl;
    }

    public String getZhuboSupportLanguage() {
        return zhuboSupportLanguage;
    }

    public void setZhuboSupportLanguage(String zhuboSupportLanguage) {
        this.zhuboSupportLanguage = zhuboSupportLanguage;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    private String reserve;

    public Integer getZhuboGender() {
        return zhuboGender;
    }

    public void setZhuboGender(Integer zhuboGender) {
        this.zhuboGender = zhuboGender;
    }

    public String getZhuboMoraleStyle() {
        return zhuboMoraleStyle;
    }

    public void setZhuboMoraleStyle(String zhuboMoraleStyle) {
        this.zhuboMoraleStyle = zhuboMoraleStyle;
    }

    public Integer getIsVipFeatured() {
        return isVipFeatured;
    }

    public void setIsVipFeatured(Integer isVipFeatured) {
        this.isVipFeatured = isVipFeatured;
    }

    public Integer getPeiyinSort() {
        return peiyinSort;
    }

    public void setPeiyinSort(Integer peiyinSort) {
        this.peiyinSort = peiyinSort;
    }
}
