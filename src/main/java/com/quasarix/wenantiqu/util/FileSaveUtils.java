package com.quasarix.wenantiqu.util;

/**
 * Prepares the folder and the file that a picked file is copied into: FileUtils under the name the
 * audio and video screens use.
 */
public class FileSaveUtils extends FileUtils {
}
