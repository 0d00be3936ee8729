package com.quasarix.wenantiqu.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quasarix.wenantiqu.util.entity.FileEntity;

import java.io.File;
import java.util.Locale;

/**
 * Searches a folder tree on a worker thread for files of one kind. Each file found is posted as
 * Message.what 1 with the FileEntity under "obj" in its Bundle; what 3 is posted when the search ends.
 */
public class ScanUtil {
    /**
     * Receivers match these what values, so they must stay 1 and 3.
     */
    public static final int MSG_FILE_FOUND = 1;
    public static final int MSG_SCAN_FINISHED = 3;

    private final Handler handler;

    /** handler gets the messages; the search itself needs no context. */
    public ScanUtil(Handler handler, Context context) {
        // The context is not kept.
        this.handler = handler;
    }

    /**
     * Starts the search of root: type "1" audio, "3" Word (.doc, .docx), "4" PDF, "9" text (.txt).
     * Hidden folders are skipped.
     */
    public void getFiles(final File root, final String type) {
        // Decided before the thread starts, and a null type throws here. An unknown type gives no
        // extensions, so the walk posts nothing.
        final String[] extensions = extensionsOf(type);
        new Thread(() -> {
            try {
                scan(root, type, extensions);
            } finally {
                // In finally, so the end message comes even when the walk throws, and the receiver
                // is not left waiting.
                handler.sendEmptyMessage(MSG_SCAN_FINISHED);
            }
        }, "ScanUtil").start();
    }

    private static String[] extensionsOf(String type) {
        switch (type) {
            case "1":
                return new String[]{".mp3", ".m4a", ".aac", ".wav", ".amr"};
            case "3":
                return new String[]{".doc", ".docx"};
            case "4":
                return new String[]{".pdf"};
            case "9":
                return new String[]{".txt"};
            default:
                return new String[0];
        }
    }

    private void scan(File dir, String type, String[] extensions) {
        // listFiles is null for a missing, unreadable or non-folder path, and that ends the
        // branch.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Hidden files are skipped, and hidden folders are not entered.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, type, extensions);
            } else if (matches(child.getName(), extensions)) {
                post(child, type);
            }
        }
    }

    private static boolean matches(String name, String[] extensions) {
        // Locale.ROOT makes the lowercasing the same in every device language, so ".PDF" matches
        // ".pdf".
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private void post(File file, String type) {
        FileEntity entity = new FileEntity();
        entity.setFileName(file.getName());
        entity.setFilePath(file.getAbsolutePath());
        if ("1".equals(type)) {
            // audio: the duration in whole seconds, e.g. "125s"
            entity.setFileLength(CommonUtil.getMediaDuration(file.getAbsolutePath()) / 1000 + "s");
        } else {
            // Other types give the size in bytes as text.
            entity.setFileLength(String.valueOf(file.length()));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", entity);
        // A separate message is sent for each file found.
        Message message = handler.obtainMessage(MSG_FILE_FOUND);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
