package com.quasarix.wenantiqu.util.entity;

import java.io.Serializable;

/**
 * One saved text of the history table. It travels between screens in Intents and Bundles, so it is
 * Serializable. The id is the table's row id as text.
 */
public class HistoryEntity implements Serializable {
    /**
     * Every field is a String, so serialization needs nothing more. A new field of a
     * non-serializable type would make writing fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * As text, "10" sorts before "9", so compare ids as numbers.
     */
    private String id;
    private String userid;
    private String wenanContent;
    private String time;
    private String remark1;
    private String remark2;
    private String remark3;
    /**
     * The timed lines of a transcribed audio, a JSON array of LrcRow; null or empty for typed texts.
     */
    private String lrcData;
    private String audioPath;
    /**
     * The AI dialog's last answers for this text, kept so they are not asked for again.
     */
    private String aiFindError;
    private String aiRewrite;
    private String aiSummary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWenanContent() {
        return wenanContent;
    }

    public void setWenanContent(String wenanContent) {
        this.wenanContent = wenanContent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public String getLrcData() {
        return lrcData;
    }

    public void setLrcData(String lrcData) {
        this.lrcData = lrcData;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAiFindError(String aiFindError) {
        this.aiFindError = aiFindError;
    }

    public void setAiRewrite(String aiRewrite) {
        this.aiRewrite = aiRewrite;
    }

    public void setAiSummary(String aiSummary) {
        this.aiSummary = aiSummary;
    }
}
