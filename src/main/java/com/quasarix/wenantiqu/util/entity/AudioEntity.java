package com.quasarix.wenantiqu.util.entity;

/**
 * One audio file of the device's media store, as listed for picking. isPlaying is the row's
 * client-side playback state and starts false.
 */
public class AudioEntity {
    private long fileId;
    private String artist;
    private String title;
    /**
     * Duration as "mm:ss".
     */
    private String fileLength;
    /**
     * Size in bytes, as text.
     */
    private String fileSize;
    /**
     * Extension ("mp3", "wav", "m4a", "ogg") or "0" when none of these.
     */
    private String type;
    private String filePath;
    /**
     * Nothing here reads playback state from the media store; only setPlaying changes it.
     */
    private boolean isPlaying = false;

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
