package com.quasarix.wenantiqu.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web page of a tool that works on a file of the phone (文件转文字): a ProgressWebActivity whose
 * page may ask for a file, which the system picker then supplies. Extras "title" and "url".
 */
public class NativeProgressWebActivity extends ProgressWebActivity {
    /**
     * Only this screen's file picker uses this code.
     */
    private static final int REQUEST_FILE = 1;
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected WebChromeClient createChromeClient() {
        return new ProgressChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Only one chooser can be pending. The earlier callback gets null so the page
                // stops waiting on it.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    startActivityForResult(params.createIntent(), REQUEST_FILE);
                } catch (Exception e) {
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && filePathCallback != null) {
            // parseResult gives null on cancel, which tells the page no file was chosen.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
