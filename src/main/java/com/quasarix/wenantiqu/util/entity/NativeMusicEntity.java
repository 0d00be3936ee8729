package com.quasarix.wenantiqu.util.entity;

/**
 * One local music file found by the file scan, as listed for picking. isPlaying is the row's
 * client-side playback state and starts false.
 */
public class NativeMusicEntity {
    private String fileName;
    private String filePath;
    /**
     * Duration in whole seconds, with an optional "s" suffix (for example "125s").
     */
    private String fileLength;
    /**
     * Only setPlaying changes this.
     */
    private boolean isPlaying = false;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
