package com.quasarix.wenantiqu.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts downloaded pictures and videos into the phone's album: a copy in the public Pictures or
 * Movies folder, made known to the media store by a media scan.
 */
public class SaveUtils {
    /** The app's folder under Pictures and under Movies. */
    private static final String PICTURE_FOLDER = "copyWritingPicture";
    private static final String VIDEO_FOLDER = "copyWritingVideo";

    /** Copies the picture at path into Pictures/copyWritingPicture and scans it into the album. */
    public static void saveImgFileToAlbum(Context context, String path) {
        saveToAlbum(context, path, Environment.DIRECTORY_PICTURES, PICTURE_FOLDER, "image_", ".jpg");
    }

    /** Copies the video at path into Movies/copyWritingVideo and scans it into the album. */
    public static void saveVideoToAlbum(Context context, String path) {
        saveToAlbum(context, path, Environment.DIRECTORY_MOVIES, VIDEO_FOLDER, "video_", ".mp4");
    }

    /** The copy's path, or null when path is no file or the copy failed. */
    private static String saveToAlbum(Context context, String path, String publicDir, String folderName,
                                      String prefix, String defaultExtension) {
        // Nothing is created unless there is a source file to copy.
        if (context == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(publicDir), folderName);
        // isDirectory is checked first because mkdirs returns false for an existing folder.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        String name = new File(path).getName();
        // The source's extension is kept with its dot. A name without a dot, or with only a
        // leading one such as ".x", gets the default.
        String extension = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : defaultExtension;
        // Milliseconds plus the hex hash of the source path keep copies apart, as
        // prefix_<millis>_<hex><extension>.
        File target = new File(folder, prefix + System.currentTimeMillis() + "_" + Integer.toHexString(path.hashCode()) + extension);
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A half-written copy is removed, so no broken file is left for the album.
            target.delete();
            return null;
        }
        // Only a finished copy is scanned. The application context keeps the scan from holding a
        // screen.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }
}
