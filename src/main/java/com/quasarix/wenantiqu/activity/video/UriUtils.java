package com.quasarix.wenantiqu.activity.video;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or shared Uri into a file path. When the Uri names no readable file (as content
 * Uris from other apps mostly do), its content is copied into the app's own storage and that copy's
 * path is returned.
 */
public class UriUtils {
    /** Where copies of Uris without a readable file are put, under the app's external files folder. */
    private static final String COPY_FOLDER = "SelectFile";

    /** A readable file path for a shared file (VIEW or SEND); null if the Uri cannot be read. */
    public static String getFileFromUri(Context context, Uri uri) {
        // Same as getPath.
        return getPath(context, uri);
    }

    /** A readable file path for the Uri, resolving document Uris too; null if it cannot be read. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            // Any exception here, such as a null authority in the switch or a bad id, falls
            // through to the generic lookup.
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String path = getDocumentPath(context, uri);
                if (isReadable(path)) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for non-document Uris and for documents whose path cannot be read.
        return getReadablePath(context, uri);
    }

    /**
     * A readable file path for a picked file or content Uri; if it cannot be read, an empty path, which
     * names no file (the picture screen makes a File of it and answers a missing one).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String path = getReadablePath(context, uri);
        return path == null ? "" : path;
    }

    /** A readable file path for a file or content Uri; null if it cannot be read. */
    private static String getReadablePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain path. File paths are returned without a
        // readability check.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = getDataColumn(context, uri, null, null);
            if (isReadable(path)) {
                return path;
            }
            // Used when the provider has no _data column, or its path cannot be read by this app.
            return copyToAppStorage(context, uri);
        }
        return null;
    }

    /** The file behind a document of the external storage, downloads or media providers. */
    private static String getDocumentPath(Context context, Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        // The limit 2 keeps later colons in the path, so "primary:DCIM/a:b.mp4" splits into
        // "primary" and "DCIM/a:b.mp4".
        String[] split = documentId.split(":", 2);
        switch (uri.getAuthority()) {
            case "com.android.externalstorage.documents":
                // Only the primary volume maps to a path. Other volumes give null and end up
                // copied.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            case "com.android.providers.downloads.documents":
                // A "raw:" id holds the path itself, so "raw:/sdcard/Download/a.mp4" gives
                // "/sdcard/Download/a.mp4".
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                if (TextUtils.isDigitsOnly(documentId)) {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return getDataColumn(context, contentUri, null, null);
                }
                return null;
            case "com.android.providers.media.documents":
                if (split.length < 2) {
                    return null;
                }
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Any other media type is looked up in the generic files table by the same
                    // _ID.
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            default:
                return null;
        }
    }

    /** The _data column (the file path) of the Uri's row, if the provider has one. */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // providers without a _data column
        }
        return null;
    }

    private static boolean isReadable(String path) {
        return !TextUtils.isEmpty(path) && new File(path).canRead();
    }

    /** Copies the Uri's content into the app's storage under its display name; the copy's path, or null. */
    private static String copyToAppStorage(Context context, Uri uri) {
        File folder = context.getExternalFilesDir(null);
        // Falls back to internal storage when external storage is not available.
        folder = new File(folder != null ? folder : context.getFilesDir(), COPY_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        // A copy with the same name replaces the earlier one.
        File target = new File(folder, getFileName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written copy is deleted, so its path is never handed out.
            target.delete();
            return null;
        }
    }

    /** The Uri's display name (without folders), with an extension from its MIME type if it has none. */
    private static String getFileName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // no display name
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        // getName drops folders, so "a/b/c.mp4" becomes "c.mp4" and the copy stays inside folder.
        // Without any name, "file_" plus the current millis is used.
        name = TextUtils.isEmpty(name) ? "file_" + System.currentTimeMillis() : new File(name).getName();
        if (!name.contains(".")) {
            // Example: the type video/mp4 adds ".mp4".
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            if (!TextUtils.isEmpty(extension)) {
                name = name + "." + extension;
            }
        }
        return name;
    }
}
