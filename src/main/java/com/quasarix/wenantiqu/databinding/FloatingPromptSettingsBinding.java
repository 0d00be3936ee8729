/*
 * Binds the floating_prompt_settings layout, a LinearLayout-rooted panel of seek bars, switches,
 * tab labels and two lists, to typed fields. It follows the same path as the prompt binding: both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, then run bind.
 * bind checks 26 ids in a fixed order and calls the private constructor only when all of them
 * resolve. The binding just holds references: listeners, seek bar ranges and list adapters must
 * all be set by the caller.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class FloatingPromptSettingsBinding implements ViewBinding {
    /**
     * Kept private and returned as a LinearLayout by getRoot(); bind casts the passed view to this
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same id name as the close button in the prompt layout. It does not clash,
     * because each bind searches only the root it was given.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llResetOther;

    @NonNull
    public final LinearLayout llResetTici;

    @NonNull
    public final LinearLayout llScrollSpeed;

    @NonNull
    public final LinearLayout parentBtMode;

    @NonNull
    public final LinearLayout parentCapture;

    @NonNull
    public final LinearLayout parentSwitch;

    @NonNull
    public final LinearLayout parentTici;

    /**
     * Only the view is stored here. No adapter or layout manager is attached, so the list shows
     * nothing until the caller supplies them.
     */
    @NonNull
    public final RecyclerView rvFontColor;

    @NonNull
    public final RecyclerView rvTaici;

    /**
     * bind does not read or set any of the four seek bars' progress or max, so their values come
     * from the XML until the caller changes them.
     */
    @NonNull
    public final SeekBar sbAlpha;

    @NonNull
    public final SeekBar sbAreaSize;

    @NonNull
    public final SeekBar sbScrollSpeed;

    @NonNull
    public final SeekBar sbTextSize;

    /**
     * The id must resolve to a SwitchCompat. A plain Switch with this id would make the typed
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final SwitchCompat swBtMode;

    @NonNull
    public final SwitchCompat swRepeatMode;

    @NonNull
    public final SwitchCompat swSimpleMode;

    @NonNull
    public final TextView tvAlpha;

    @NonNull
    public final TextView tvAreaSize;

    @NonNull
    public final TextView tvModeAi;

    @NonNull
    public final TextView tvModeScroll;

    @NonNull
    public final TextView tvScrollSpeed;

    @NonNull
    public final TextView tvTabOther;

    @NonNull
    public final TextView tvTabPrompt;

    @NonNull
    public final TextView tvTabSwitch;

    @NonNull
    public final TextView tvTextSize;

    /**
     * Reached only from bind after all 26 views have been found. Each parameter is stored
     * unchanged in the field of the same name.
     */
    private FloatingPromptSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout llResetOther, @NonNull LinearLayout llResetTici,
            @NonNull LinearLayout llScrollSpeed, @NonNull LinearLayout parentBtMode,
            @NonNull LinearLayout parentCapture, @NonNull LinearLayout parentSwitch,
            @NonNull LinearLayout parentTici, @NonNull RecyclerView rvFontColor,
            @NonNull RecyclerView rvTaici, @NonNull SeekBar sbAlpha, @NonNull SeekBar sbAreaSize,
            @NonNull SeekBar sbScrollSpeed, @NonNull SeekBar sbTextSize,
            @NonNull SwitchCompat swBtMode, @NonNull SwitchCompat swRepeatMode,
            @NonNull SwitchCompat swSimpleMode, @NonNull TextView tvAlpha,
            @NonNull TextView tvAreaSize, @NonNull TextView tvModeAi, @NonNull TextView tvModeScroll,
            @NonNull TextView tvScrollSpeed, @NonNull TextView tvTabOther,
            @NonNull TextView tvTabPrompt, @NonNull TextView tvTabSwitch,
            @NonNull TextView tvTextSize) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llResetOther = llResetOther;
        this.llResetTici = llResetTici;
        this.llScrollSpeed = llScrollSpeed;
        this.parentBtMode = parentBtMode;
        this.parentCapture = parentCapture;
        this.parentSwitch = parentSwitch;
        this.parentTici = parentTici;
        this.rvFontColor = rvFontColor;
        this.rvTaici = rvTaici;
        this.sbAlpha = sbAlpha;
        this.sbAreaSize = sbAreaSize;
        this.sbScrollSpeed = sbScrollSpeed;
        this.sbTextSize = sbTextSize;
        this.swBtMode = swBtMode;
        this.swRepeatMode = swRepeatMode;
        this.swSimpleMode = swSimpleMode;
        this.tvAlpha = tvAlpha;
        this.tvAreaSize = tvAreaSize;
        this.tvModeAi = tvModeAi;
        this.tvModeScroll = tvModeScroll;
        this.tvScrollSpeed = tvScrollSpeed;
        this.tvTabOther = tvTabOther;
        this.tvTabPrompt = tvTabPrompt;
        this.tvTabSwitch = tvTabSwitch;
        this.tvTextSize = tvTextSize;
    }

    /**
     * Returns the exact object given to bind, so adding it to a window puts these same field views
     * on screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Any layout_width or layout_height on the root tag therefore has no
     * LayoutParams to turn into, and whoever adds the view must supply them.
     */
    @NonNull
    public static FloatingPromptSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView below is called on
     * null.
     */
    @NonNull
    public static FloatingPromptSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the returned view is the layout root, which bind needs, rather than
        // parent. parent still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.floating_prompt_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every view, whether inflated here or passed in directly, goes through the same 26
        // checks.
        return bind(root);
    }

    /**
     * The passed view must be a LinearLayout. A different root type gets through every lookup and
     * then fails at the cast in the return statement.
     */
    @NonNull
    public static FloatingPromptSettingsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing id is reported.
        int id;
        // Any failed lookup breaks to the lines after this block, and id still holds the failing
        // entry. If iv_close resolves but ll_reset_other does not, id is R.id.ll_reset_other, and
        // that is the name put into the exception.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_reset_other;
            LinearLayout llResetOther = rootView.findViewById(id);
            if (llResetOther == null) {
                break missingId;
            }

            id = R.id.ll_reset_tici;
            LinearLayout llResetTici = rootView.findViewById(id);
            if (llResetTici == null) {
                break missingId;
            }

            id = R.id.ll_scroll_speed;
            LinearLayout llScrollSpeed = rootView.findViewById(id);
            if (llScrollSpeed == null) {
                break missingId;
            }

            id = R.id.parent_bt_mode;
            LinearLayout parentBtMode = rootView.findViewById(id);
            if (parentBtMode == null) {
                break missingId;
            }

            id = R.id.parent_capture;
            LinearLayout parentCapture = rootView.findViewById(id);
            if (parentCapture == null) {
                break missingId;
            }

            id = R.id.parent_switch;
            LinearLayout parentSwitch = rootView.findViewById(id);
            if (parentSwitch == null) {
                break missingId;
            }

            id = R.id.parent_tici;
            LinearLayout parentTici = rootView.findViewById(id);
            if (parentTici == null) {
                break missingId;
            }

            id = R.id.rv_font_color;
            RecyclerView rvFontColor = rootView.findViewById(id);
            if (rvFontColor == null) {
                break missingId;
            }

            id = R.id.rv_taici;
            RecyclerView rvTaici = rootView.findViewById(id);
            if (rvTaici == null) {
                break missingId;
            }

            id = R.id.sb_alpha;
            SeekBar sbAlpha = rootView.findViewById(id);
            if (sbAlpha == null) {
                break missingId;
            }

            id = R.id.sb_area_size;
            SeekBar sbAreaSize = rootView.findViewById(id);
            if (sbAreaSize == null) {
                break missingId;
            }

            id = R.id.sb_scroll_speed;
            SeekBar sbScrollSpeed = rootView.findViewById(id);
            if (sbScrollSpeed == null) {
                break missingId;
            }

            id = R.id.sb_text_size;
            SeekBar sbTextSize = rootView.findViewById(id);
            if (sbTextSize == null) {
                break missingId;
            }

            id = R.id.sw_bt_mode;
            SwitchCompat swBtMode = rootView.findViewById(id);
            if (swBtMode == null) {
                break missingId;
            }

            id = R.id.sw_repeat_mode;
            SwitchCompat swRepeatMode = rootView.findViewById(id);
            if (swRepeatMode == null) {
                break missingId;
            }

            id = R.id.sw_simple_mode;
            SwitchCompat swSimpleMode = rootView.findViewById(id);
            if (swSimpleMode == null) {
                break missingId;
            }

            id = R.id.tv_alpha;
            TextView tvAlpha = rootView.findViewById(id);
            if (tvAlpha == null) {
                break missingId;
            }

            id = R.id.tv_area_size;
            TextView tvAreaSize = rootView.findViewById(id);
            if (tvAreaSize == null) {
                break missingId;
            }

            id = R.id.tv_mode_ai;
            TextView tvModeAi = rootView.findViewById(id);
            if (tvModeAi == null) {
                break missingId;
            }

            id = R.id.tv_mode_scroll;
            TextView tvModeScroll = rootView.findViewById(id);
            if (tvModeScroll == null) {
                break missingId;
            }

            id = R.id.tv_scroll_speed;
            TextView tvScrollSpeed = rootView.findViewById(id);
            if (tvScrollSpeed == null) {
                break missingId;
            }

            id = R.id.tv_tab_other;
            TextView tvTabOther = rootView.findViewById(id);
            if (tvTabOther == null) {
                break missingId;
            }

            id = R.id.tv_tab_prompt;
            TextView tvTabPrompt = rootView.findViewById(id);
            if (tvTabPrompt == null) {
                break missingId;
            }

            id = R.id.tv_tab_switch;
            TextView tvTabSwitch = rootView.findViewById(id);
            if (tvTabSwitch == null) {
                break missingId;
            }

            id = R.id.tv_text_size;
            TextView tvTextSize = rootView.findViewById(id);
            if (tvTextSize == null) {
                break missingId;
            }

            // With 26 arguments, and several sharing the LinearLayout, SeekBar or TextView type,
            // only the order of the constructor's parameter list places each view in the right
            // field.
            return new FloatingPromptSettingsBinding((LinearLayout) rootView, ivClose, llResetOther,
                    llResetTici, llScrollSpeed, parentBtMode, parentCapture, parentSwitch,
                    parentTici, rvFontColor, rvTaici, sbAlpha, sbAreaSize, sbScrollSpeed,
                    sbTextSize, swBtMode, swRepeatMode, swSimpleMode, tvAlpha, tvAreaSize,
                    tvModeAi, tvModeScroll, tvScrollSpeed, tvTabOther, tvTabPrompt, tvTabSwitch,
                    tvTextSize);
        }
        // This turns the numeric id into its package:type/entry name for the message. An id these
        // resources do not know throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception instead of returning null means callers never check fields for
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
