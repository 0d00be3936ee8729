package com.quasarix.wenantiqu.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog the app shows while it waits (requests, uploads, conversions).
 */
public class DialogMaker {
    /**
     * Only one dialog at a time: showing a new one dismisses the last.
     */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    public static void showProgressDialog(Context context, String msg, boolean cancelable) {
        dismissProgressDialog();
        // A finishing activity cannot host a new window, so nothing is shown then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        // A touch outside never closes it; the back key closes it only when cancelable.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /** Changes the message of the dialog on screen, e.g. an upload's percentage. */
    public static void updateLoadingMessage(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        }
    }

    /** Safe to call with no dialog showing. */
    public static void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // the dialog's activity is already gone
        }
        // Cleared even when dismiss threw, so the next call starts fresh.
        progressDialog = null;
    }
}
