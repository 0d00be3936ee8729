/*
 * Holds typed references to the views of the activity_urlparse_gettext layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind can also be called on a tree inflated elsewhere. It looks up each required child by
 * id in a fixed order and hands them all to the private constructor. A missing view or a root that
 * is not a RelativeLayout makes bind throw, so a partly filled binding is never returned, and
 * every field is final and set once.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityUrlparseGettextBinding implements ViewBinding {
    /**
     * The exact view bind received. getRoot returns it, and lytSplash refers to this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnGet;

    @NonNull
    public final EditText etInput;

    /**
     * findViewById's generic result is cast to Button on assignment in bind, so a view of another
     * class under iv_clean fails there with ClassCastException.
     */
    @NonNull
    public final Button ivClean;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llClear;

    @NonNull
    public final LinearLayout llGoNext;

    @NonNull
    public final LinearLayout llResult;

    /**
     * Not looked up by id: bind assigns the root view itself here, so lytSplash and getRoot() are
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout lytSplash;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlLeftBack;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final TextView tvBaseTitle;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvGoNext;

    @NonNull
    public final TextView tvGoRewrite;

    @NonNull
    public final TextView tvIntro;

    @NonNull
    public final TextView tvOnlyHigh;

    @NonNull
    public final TextView tvPaste;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTxt;

    private ActivityUrlparseGettextBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCopy, @NonNull Button btnGet, @NonNull EditText etInput,
            @NonNull Button ivClean, @NonNull ImageView ivLeft, @NonNull LinearLayout llClear,
            @NonNull LinearLayout llGoNext, @NonNull LinearLayout llResult,
            @NonNull RelativeLayout lytSplash, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
            @NonNull RelativeLayout rlVideo, @NonNull TextView tvBaseTitle, @NonNull TextView tvClear,
            @NonNull TextView tvGoNext, @NonNull TextView tvGoRewrite, @NonNull TextView tvIntro,
            @NonNull TextView tvOnlyHigh, @NonNull TextView tvPaste, @NonNull TextView tvRight,
            @NonNull TextView tvTxt) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnGet = btnGet;
        this.etInput = etInput;
        this.ivClean = ivClean;
        this.ivLeft = ivLeft;
        this.llClear = llClear;
        this.llGoNext = llGoNext;
        this.llResult = llResult;
        this.lytSplash = lytSplash;
        this.rlContainer = rlContainer;
        this.rlLeftBack = rlLeftBack;
        this.rlTop = rlTop;
        this.rlVideo = rlVideo;
        this.tvBaseTitle = tvBaseTitle;
        this.tvClear = tvClear;
        this.tvGoNext = tvGoNext;
        this.tvGoRewrite = tvGoRewrite;
        this.tvIntro = tvIntro;
        this.tvOnlyHigh = tvOnlyHigh;
        this.tvPaste = tvPaste;
        this.tvRight = tvRight;
        this.tvTxt = tvTxt;
    }

    /**
     * Returns the root typed as RelativeLayout; after the one-argument inflate, this is the view
     * the caller must attach or set as content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a container
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityUrlparseGettextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; with true and a null parent the
     * addView call below throws NullPointerException.
     */
    @NonNull
    public static ActivityUrlparseGettextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true the inflater would return parent instead of the new root, so
        // false is passed and attaching is done by hand; a non-null parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_urlparse_gettext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching, so a missing view throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants. The first id not found ends the
     * search and the method throws rather than returning a binding with null fields.
     */
    @NonNull
    public static ActivityUrlparseGettextBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Ids are checked in the order written, so when several are absent only the earliest is
        // reported; if both tv_clear and tv_txt are missing, the error names tv_clear.
        missingId: {
            id = R.id.btn_copy;
            Button btnCopy = rootView.findViewById(id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_get;
            Button btnGet = rootView.findViewById(id);
            if (btnGet == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            Button ivClean = rootView.findViewById(id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ll_clear;
            LinearLayout llClear = rootView.findViewById(id);
            if (llClear == null) {
                break missingId;
            }

            id = R.id.ll_go_next;
            LinearLayout llGoNext = rootView.findViewById(id);
            if (llGoNext == null) {
                break missingId;
            }

            id = R.id.ll_result;
            LinearLayout llResult = rootView.findViewById(id);
            if (llResult == null) {
                break missingId;
            }

            // No lookup is needed here. The cast throws ClassCastException when rootView is not a
            // RelativeLayout, and that happens before any id after ll_result is checked.
            RelativeLayout lytSplash = (RelativeLayout) rootView;

            id = R.id.rl_container;
            RelativeLayout rlContainer = rootView.findViewById(id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_left_back;
            RelativeLayout rlLeftBack = rootView.findViewById(id);
            if (rlLeftBack == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rl_video;
            RelativeLayout rlVideo = rootView.findViewById(id);
            if (rlVideo == null) {
                break missingId;
            }

            id = R.id.tv_base_title;
            TextView tvBaseTitle = rootView.findViewById(id);
            if (tvBaseTitle == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_go_next;
            TextView tvGoNext = rootView.findViewById(id);
            if (tvGoNext == null) {
                break missingId;
            }

            id = R.id.tv_go_rewrite;
            TextView tvGoRewrite = rootView.findViewById(id);
            if (tvGoRewrite == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            TextView tvIntro = rootView.findViewById(id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_only_high;
            TextView tvOnlyHigh = rootView.findViewById(id);
            if (tvOnlyHigh == null) {
                break missingId;
            }

            id = R.id.tv_paste;
            TextView tvPaste = rootView.findViewById(id);
            if (tvPaste == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_txt;
            TextView tvTxt = rootView.findViewById(id);
            if (tvTxt == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; rootView is cast again to
            // fill the private root field.
            return new ActivityUrlparseGettextBinding((RelativeLayout) rootView, btnCopy, btnGet,
                    etInput, ivClean, ivLeft, llClear, llGoNext, llResult, lytSplash, rlContainer,
                    rlLeftBack, rlTop, rlVideo, tvBaseTitle, tvClear, tvGoNext, tvGoRewrite,
                    tvIntro, tvOnlyHigh, tvPaste, tvRight, tvTxt);
        }
        // id still holds the value whose lookup failed; getResourceName turns it into a readable
        // name of the form package:id/entry, e.g. ending in id/btn_get.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here surfaces a layout mismatch at bind time instead of as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
