package com.quasarix.wenantiqu.util.entity;

import java.io.Serializable;

/**
 * One file found by the file scan. It is handed to the screen in a Bundle, so it is Serializable.
 */
public class FileEntity implements Serializable {
    /**
     * A fixed serialVersionUID lets a FileEntity written into a saved Bundle be read back after
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String filePath;
    /**
     * For audio files, the duration in whole seconds with an optional "s" suffix (for example
     * "125s").
     */
    private String fileLength;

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
}
