/*
 * A plain holder filled through setters; only resultAudioUrl and makeContent can be read back, so
 * the job's settings, user fields, flags and times are write-only here. Every reference field is
 * null and the ints are 0 until their setters are called.
 */
package com.quasarix.wenantiqu.util.entity;

/**
 * One voice-over job as the server returns it: the settings it was made with, the text, and the URL
 * of the made audio.
 */
public class HistoryPeiYinEntity {
    private int id;
    private String resultAudioUrl;
    /**
     * Speed, volume and intonation are kept as the text received, not as numbers; nothing here
     * parses them or checks their range.
     */
    private String makeSpeed;
    private String zhuboId;
    private String makeVolume;
    private String makeIntonation;
    private String makeMusicUrl;
    private String userId;
    private String userPhone;
    /**
     * An int flag whose values are not interpreted by this class.
     */
    private int isEnable;
    /**
     * The voice-over service's error message; empty when the job succeeded.
     */
    private String remark;
    private String reserve;
    private String makeMusicVolume;
    private String makeContent;
    /**
     * Kept as the text received; it is not parsed into a date here.
     */
    private String createTime;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null until set; a job that failed may carry a message in remark instead.
     */
    public String getResultAudioUrl() {
        return resultAudioUrl;
    }

    public void setResultAudioUrl(String resultAudioUrl) {
        this.resultAudioUrl = resultAudioUrl;
    }

    public void setMakeSpeed(String makeSpeed) {
        this.makeSpeed = makeSpeed;
    }

    public void setZhuboId(String zhuboId) {
        this.zhuboId = zhuboId;
    }

    public void setMakeVolume(String makeVolume) {
        this.makeVolume = makeVolume;
    }

    public void setMakeIntonation(String makeIntonation) {
        this.makeIntonation = makeIntonation;
    }

    public void setMakeMusicUrl(String makeMusicUrl) {
        this.makeMusicUrl = makeMusicUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public void setMakeMusicVolume(String makeMusicVolume) {
        this.makeMusicVolume = makeMusicVolume;
    }

    public String getMakeContent() {
        return makeContent;
    }

    public void setMakeContent(String makeContent) {
        this.makeContent = makeContent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
