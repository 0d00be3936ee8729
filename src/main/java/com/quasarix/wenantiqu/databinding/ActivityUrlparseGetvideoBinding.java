/*
 * Holds typed references to the views of the activity_urlparse_getvideo layout, including a video
 * player widget from the jcvideoplayer library. The inflate overloads create the tree and delegate
 * to bind. bind finds each required child by id, in a fixed sequence, and only then builds the
 * instance through the private constructor. A single missing view, or a root that is not a
 * RelativeLayout, makes bind throw instead of returning, so every field of a returned binding is
 * set.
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public final class ActivityUrlparseGetvideoBinding implements ViewBinding {
    /**
     * Same object as lytSplash; returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnGet;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etInput;

    /**
     * Bound as Button, so bind fails with ClassCastException if the view under iv_clean is of an
     * unrelated class.
     */
    @NonNull
    public final Button ivClean;

    @NonNull
    public final ImageView ivLeft;

    /**
     * Bound as LinearLayout; the view with id iv_used must be a LinearLayout or subclass for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final LinearLayout ivUsed;

    @NonNull
    public final LinearLayout llClear;

    /**
     * Filled with the root view itself, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout lytSplash;

    /**
     * bind requires the layout to contain a JCVideoPlayerStandard under id playerstandard; only
     * the reference is kept here.
     */
    @NonNull
    public final JCVideoPlayerStandard playerstandard;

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
    public final TextView tvIntro;

    @NonNull
    public final TextView tvPaste;

    @NonNull
    public final TextView tvRight;

    /**
     * Called solely from bind once all lookups succeeded; it just stores the references.
     */
    private ActivityUrlparseGetvideoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGet,
            @NonNull Button btnSave, @NonNull EditText etInput, @NonNull Button ivClean,
            @NonNull ImageView ivLeft, @NonNull LinearLayout ivUsed, @NonNull LinearLayout llClear,
            @NonNull RelativeLayout lytSplash, @NonNull JCVideoPlayerStandard playerstandard,
            @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlLeftBack,
            @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlVideo,
            @NonNull TextView tvBaseTitle, @NonNull TextView tvClear, @NonNull TextView tvIntro,
            @NonNull TextView tvPaste, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.btnGet = btnGet;
        this.btnSave = btnSave;
        this.etInput = etInput;
        this.ivClean = ivClean;
        this.ivLeft = ivLeft;
        this.ivUsed = ivUsed;
        this.llClear = llClear;
        this.lytSplash = lytSplash;
        this.playerstandard = playerstandard;
        this.rlContainer = rlContainer;
        this.rlLeftBack = rlLeftBack;
        this.rlTop = rlTop;
        this.rlVideo = rlVideo;
        this.tvBaseTitle = tvBaseTitle;
        this.tvClear = tvClear;
        this.tvIntro = tvIntro;
        this.tvPaste = tvPaste;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root is created with no parent and left unattached, so the caller must add getRoot()
     * itself.
     */
    @NonNull
    public static ActivityUrlparseGetvideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false, because the true branch calls
     * parent.addView.
     */
    @NonNull
    public static ActivityUrlparseGetvideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent and from attaching on its own. parent, if
        // given, is used only for the root's layout params.
        View root = inflater.inflate(R.layout.activity_urlparse_getvideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Validation happens after attaching, so a missing view throws with the root already in
        // parent.
        return bind(root);
    }

    /**
     * Looks up views in the whole subtree of rootView. The first missing id stops the process with
     * an exception, so the result never has null fields.
     */
    @NonNull
    public static ActivityUrlparseGetvideoBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Checks run in the written sequence, so if btn_save and iv_used are both absent only
        // btn_save is reported.
        missingId: {
            id = R.id.btn_get;
            Button btnGet = rootView.findViewById(id);
            if (btnGet == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = rootView.findViewById(id);
            if (btnSave == null) {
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

            id = R.id.iv_used;
            LinearLayout ivUsed = rootView.findViewById(id);
            if (ivUsed == null) {
                break missingId;
            }

            id = R.id.ll_clear;
            LinearLayout llClear = rootView.findViewById(id);
            if (llClear == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout. This happens
            // after ll_clear is found and before playerstandard is checked.
            RelativeLayout lytSplash = (RelativeLayout) rootView;

            // The result is cast to JCVideoPlayerStandard. A view of another class under this id
            // gives ClassCastException rather than the missing-view error.
            id = R.id.playerstandard;
            JCVideoPlayerStandard playerstandard = rootView.findViewById(id);
            if (playerstandard == null) {
                break missingId;
            }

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

            id = R.id.tv_intro;
            TextView tvIntro = rootView.findViewById(id);
            if (tvIntro == null) {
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

            // Reached only when all lookups above returned non-null.
            return new ActivityUrlparseGetvideoBinding((RelativeLayout) rootView, btnGet, btnSave,
                    etInput, ivClean, ivLeft, ivUsed, llClear, lytSplash, playerstandard,
                    rlContainer, rlLeftBack, rlTop, rlVideo, tvBaseTitle, tvClear, tvIntro, tvPaste,
                    tvRight);
        }
        // id holds the failed lookup's value; getResourceName yields a name of the form
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
