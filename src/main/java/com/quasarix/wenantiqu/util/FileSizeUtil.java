package com.quasarix.wenantiqu.util;

import java.io.File;

/**
 * The size of a file or of a folder's whole content.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /** Size of the file or folder at path in the given unit (SIZETYPE_*); 0 if there is none. */
    public static double getFileOrFilesSize(String path, int sizeType) {
        if (path == null) {
            return 0;
        }
        // A path that is neither file nor folder sums to 0.
        double bytes = getSize(new File(path));
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024;
            case SIZETYPE_MB:
                // Division is in double, so fractions are kept, e.g. 1536 bytes is 1.5 KB.
                return bytes / (1024 * 1024);
            case SIZETYPE_GB:
                // 1024 * 1024 * 1024 is 1073741824, still within int range.
                return bytes / (1024 * 1024 * 1024);
            default:
                return bytes;
        }
    }

    private static long getSize(File file) {
        // A folder is summed recursively, and an unreadable one adds 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
