package com.quasarix.wenantiqu.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes text files, e.g. a text to share.
 */
public class FileUtils {

    /** Makes the folder and its parents; true if it exists afterwards. */
    public boolean mkdir(String dir) {
        File folder = new File(dir);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Makes an empty file in the folder unless it is there; returns the file, or null on failure. */
    public File createFile(String dir, String fileName) {
        File file = new File(dir, fileName);
        try {
            // An existing file is returned untouched, keeping its content.
            if (!file.exists()) {
                mkdir(dir);
                // The results of mkdir and createNewFile are not checked, so only an IOException
                // gives null.
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes content as UTF-8 into the file, after what is there if append; true on success. */
    public boolean writeFile(String dir, String fileName, String content, boolean append) {
        // FileOutputStream throws if the folder is missing, so the folder is made first.
        mkdir(dir);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), append),
                StandardCharsets.UTF_8)) {
            // Null content writes nothing, but without append it still creates or empties the
            // file.
            writer.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
