package com.quasarix.wenantiqu.util;

import java.io.File;
import java.io.IOException;

/**
 * Prepares the folder and the file that a picked file is copied into.
 */
public class FileSaveUtils {

    /** Makes the folder and its parents; true if it exists afterwards. */
    public boolean mkdir(String dir) {
        File folder = new File(dir);
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Makes an empty file in the folder unless it is there; returns the file, or null on failure. */
    public File createFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                mkdir(dir);
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
