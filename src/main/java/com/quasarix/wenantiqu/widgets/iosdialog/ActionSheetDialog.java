/*
 * Collects choices with addSheetItem and turns them into rows only in show(). builder() must be
 * called first, because it creates the dialog and binding that setCancelable,
 * setCanceledOnTouchOutside and show use. Each row and the cancel row dismiss the dialog, and a
 * row then calls its own listener with its position counted from 1.
 */
package com.quasarix.wenantiqu.widgets.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.databinding.ViewActionsheetBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * An iOS-style action sheet: a column of choices above a cancel row, sliding in at the bottom of
 * the screen. Build it with builder(), add the items, then show().
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Text colours as ARGB ints; customBlack is plain black.
         */
        Blue(0xFF1E6FFF), Red(0xFFFF2D2D), Green(0xFF2EAA5C), customBlack(Color.BLACK);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    /**
     * Called after the sheet has closed.
     */
    public interface OnSheetItemClickListener {
        /**
         * @param which the item's position, counting from 1 in the order added
         */
        void onClick(int which);
    }

    /**
     * One choice as added, kept until show() builds its row.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    /**
     * Null until builder() runs.
     */
    private Dialog dialog;
    private ViewActionsheetBinding binding;
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        binding = ViewActionsheetBinding.inflate(LayoutInflater.from(context));
        // The cancel row only closes the sheet; no item listener is called.
        binding.txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.dialog_default_style);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        // Combined with the full-width layout set in show(), the sheet spans the bottom edge.
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        window.setWindowAnimations(R.style.DialogAnimation);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param color null shows the item in blue
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // Rows are not built here, so items added after show() appear only on the next show().
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Lays out the items in the order added; a tap closes the sheet, then calls the item's
     * listener.
     */
    public void show() {
        LinearLayout content = binding.lLayoutContent;
        // Cleared first so calling show() again does not repeat the rows.
        content.removeAllViews();
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Positions count from 1: the third item added reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItemList.get(i);

            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.box_bg));
            // A null colour falls back to Blue.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            textView.setTextColor(color.color);
            textView.setOnClickListener(v -> {
                // The sheet closes before the listener runs.
                dialog.dismiss();
                if (item.listener != null) {
                    item.listener.onClick(which);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A one-pixel gap between rows shows the sheet's grey background as a divider.
            params.topMargin = i == 0 ? 0 : 1;
            content.addView(textView, params);
        }

        dialog.show();
        // Full width is set after show(), once the window is showing.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
