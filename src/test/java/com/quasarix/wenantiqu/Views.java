package com.quasarix.wenantiqu;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Steps of the tests on views: a view found by its text, a dialog's message. */
public final class Views {
    /**
     * Holds static steps only.
     */
    private Views() {
    }

    /** The view under root that shows text (e.g. an item of an action sheet). */
    public static View withText(View root, String text) {
        // Unlike SavedTextTest's lookup, this one also matches hidden views. The first match in
        // depth-first order wins.
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    /** The message of an alert dialog, "" for other dialogs. */
    public static String message(Dialog dialog) {
        // android.R.id.message is where an AlertDialog shows its message. Other dialogs have no
        // such view.
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
