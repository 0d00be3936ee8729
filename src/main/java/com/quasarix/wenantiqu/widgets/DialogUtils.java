/*
 * Builds three dialogs in code or from bindings: a centred editor for one caption row, a bottom
 * list of strings, and a centred two-button question. Each result goes to a ConfirmListener or
 * Runnable only after the dialog has been dismissed. The centred ones share showCentered, which
 * shows the dialog first and then sizes its window to 85% of the screen width.
 */
package com.quasarix.wenantiqu.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.adapter.StringItemAdapter;
import com.quasarix.wenantiqu.databinding.DialogCustom2Binding;
import com.quasarix.wenantiqu.databinding.DialogEditContentBinding;
import com.quasarix.wenantiqu.util.entity.LrcRow;

import java.util.List;

/**
 * Small dialogs of the caption editor: edit one row, pick one string from a list, and a two-choice
 * question.
 */
public final class DialogUtils {

    /**
     * Receives the edited text or the chosen item.
     */
    public interface ConfirmListener {
        void confirm(String content);
    }

    /**
     * Only static helpers, so no instances.
     */
    private DialogUtils() {
    }

    /**
     * Edits the text of one caption row. The row itself is not changed: the edited text goes to
     * the listener, which stores it.
     */
    public static void showEditContentDialog(Context context, LrcRow row, int textSize, ConfirmListener listener) {
        // The binding's root becomes the dialog's content, so its views are used directly below.
        DialogEditContentBinding binding = DialogEditContentBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context, R.style.dialog_default_style);
        dialog.setContentView(binding.getRoot());

        // Times are kept in milliseconds.
        binding.tvTime.setText(DateUtils.formatElapsedTime(row.getStartTime() / 1000) + " - "
                + DateUtils.formatElapsedTime(row.getEndTime() / 1000));
        // Text size is in sp, so it follows the user's font scale.
        binding.etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // A null row content shows as an empty field.
        String content = row.getContent() == null ? "" : row.getContent();
        binding.etContent.setText(content);
        // The cursor starts after the last character, ready to append.
        binding.etContent.setSelection(content.length());

        binding.tvClose.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the listener may open another dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.confirm(binding.etContent.getText().toString());
            }
        });
        // Shown before the focus and keyboard setup, which need the dialog's window to be up.
        showCentered(dialog);
        binding.etContent.requestFocus();
        // Opens the keyboard with the dialog and shrinks the window so the field stays visible
        // above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * A bottom list of choices with the current one highlighted; a tap closes it and hands the
     * chosen string to the listener.
     */
    public static void showSelectDataDialog(Context context, String title, List<String> items, String selected,
                                            ConfirmListener listener) {
        // 16 dp in pixels: on a density of 3 this is 48 px.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        root.setPadding(0, 0, 0, padding);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
        tvTitle.setPadding(padding, padding, padding, padding);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(context, R.style.dialog_default_style);
        // The selected string is handed to the adapter so it can mark the current choice.
        StringItemAdapter adapter = new StringItemAdapter(items, selected);
        // A tap closes the list first, then reports the tapped string.
        adapter.setItemClickListener(item -> {
            dialog.dismiss();
            if (listener != null) {
                listener.confirm(item);
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        // A touch outside closes the list without reporting anything.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Gravity and animation are set before show, so the list slides in at the bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        dialog.show();
        // Full width is set after show(), as in showCentered.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A question with two answers. Either button closes the dialog first and then runs its action
     * (null for none); the back key only closes it.
     */
    public static void showCustomDialog2(Context context, String title, String message, String positiveText,
                                         String negativeText, Runnable onPositive, Runnable onNegative) {
        DialogCustom2Binding binding = DialogCustom2Binding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context, R.style.dialog_default_style);
        dialog.setContentView(binding.getRoot());
        // Only the buttons or the back key close this dialog, never a touch outside.
        dialog.setCanceledOnTouchOutside(false);

        // A null or empty title hides the title view completely instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(title);
        }
        binding.tvContent.setText(message);
        binding.tvConfirm.setText(positiveText);
        binding.tvClose.setText(negativeText);
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (onPositive != null) {
                onPositive.run();
            }
        });
        binding.tvClose.setOnClickListener(v -> {
            dialog.dismiss();
            if (onNegative != null) {
                onNegative.run();
            }
        });
        showCentered(dialog);
    }

    /**
     * Shows a dialog in the middle of the screen, 85% of the screen wide.
     */
    private static void showCentered(Dialog dialog) {
        dialog.show();
        // 85% of the screen width: 1080 px becomes 918 px.
        int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
