/*
 * Gives typed access to each view with an id in the activity_get_text_from_native layout, so
 * callers avoid repeated lookups. An instance comes from one of the two inflate overloads or from
 * bind on a view that is already inflated; both inflate paths end in bind. bind resolves all 18
 * ids in a fixed order and builds the object only when every one is found, so a binding never
 * exists with an absent view. The instance holds no other state, and its fields never change after
 * construction.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * A view binding for the layout file activity_get_text_from_native.xml.
 * This class contains all the views with an id and handles inflating and configuring its children.
 */
public final class ActivityGetTextFromNativeBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed only through getRoot; it is typed as FrameLayout
     * because bind casts the root view to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is final and set once by the constructor, so an instance always refers to
     * the same view objects; binding a new view tree needs a new instance.
     */
    @NonNull
    public final Button btnCopy;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llGoNext;

    @NonNull
    public final LinearLayout llResult;

    /**
     * Video player view from the jcvideoplayer library, looked up like the platform widgets; if
     * the view under this id has another class, bind fails with a ClassCastException rather than a
     * null.
     */
    @NonNull
    public final JCVideoPlayerStandard playerstandard;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlLeftBack;

    @NonNull
    public final RelativeLayout rlTipSelectVideo;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlVideo;

    @NonNull
    public final Button selectVideo;

    @NonNull
    public final TextView tvBaseTitle;

    @NonNull
    public final TextView tvGoNext;

    @NonNull
    public final TextView tvGoRewrite;

    @NonNull
    public final TextView tvOnlyHigh;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTxt;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private ActivityGetTextFromNativeBinding(@NonNull FrameLayout rootView, @NonNull Button btnCopy,
            @NonNull ImageView ivLeft, @NonNull LinearLayout llGoNext, @NonNull LinearLayout llResult,
            @NonNull JCVideoPlayerStandard playerstandard, @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlLeftBack,
            @NonNull RelativeLayout rlTipSelectVideo, @NonNull RelativeLayout rlTop,
            @NonNull RelativeLayout rlVideo, @NonNull Button selectVideo, @NonNull TextView tvBaseTitle,
            @NonNull TextView tvGoNext, @NonNull TextView tvGoRewrite, @NonNull TextView tvOnlyHigh,
            @NonNull TextView tvRight, @NonNull TextView tvTxt) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.ivLeft = ivLeft;
        this.llGoNext = llGoNext;
        this.llResult = llResult;
        this.playerstandard = playerstandard;
        this.progressBar = progressBar;
        this.rlContainer = rlContainer;
        this.rlLeftBack = rlLeftBack;
        this.rlTipSelectVideo = rlTipSelectVideo;
        this.rlTop = rlTop;
        this.rlVideo = rlVideo;
        this.selectVideo = selectVideo;
        this.tvBaseTitle = tvBaseTitle;
        this.tvGoNext = tvGoNext;
        this.tvGoRewrite = tvGoRewrite;
        this.tvOnlyHigh = tvOnlyHigh;
        this.tvRight = tvRight;
        this.tvTxt = tvTxt;
    }

    /**
     * Returns the same view object that was passed to bind; after an attaching inflate it is the
     * view already added to the parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container
     * and the caller must place it in a window or view group.
     */
    @NonNull
    public static ActivityGetTextFromNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false to the inflater, so parent only supplies layout params and the
     * attach is done here with addView instead. When attachToParent is true, parent must be
     * non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityGetTextFromNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_get_text_from_native, parent, false);
        // The view is added before bind runs, so if bind then throws, the inflated view stays
        // attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because id is overwritten before each lookup, after a break it holds exactly the id that
     * failed. For example, if btn_copy resolves but iv_left does not, id equals R.id.iv_left and
     * the exception names that resource; later ids are never looked up.
     */
    @NonNull
    public static ActivityGetTextFromNativeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.btn_copy;
            // findViewById searches rootView and all its descendants, so rootView itself can
            // satisfy an id.
            Button btnCopy = rootView.findViewById(id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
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

            id = R.id.playerstandard;
            JCVideoPlayerStandard playerstandard = rootView.findViewById(id);
            if (playerstandard == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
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

            id = R.id.rl_tip_select_video;
            RelativeLayout rlTipSelectVideo = rootView.findViewById(id);
            if (rlTipSelectVideo == null) {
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

            id = R.id.selectVideo;
            Button selectVideo = rootView.findViewById(id);
            if (selectVideo == null) {
                break missingId;
            }

            id = R.id.tv_base_title;
            TextView tvBaseTitle = rootView.findViewById(id);
            if (tvBaseTitle == null) {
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

            id = R.id.tv_only_high;
            TextView tvOnlyHigh = rootView.findViewById(id);
            if (tvOnlyHigh == null) {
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

            // The cast needs the layout root to be a FrameLayout; any other root class fails here
            // with a ClassCastException, after all 18 lookups have succeeded.
            return new ActivityGetTextFromNativeBinding((FrameLayout) rootView, btnCopy, ivLeft,
                    llGoNext, llResult, playerstandard, progressBar, rlContainer, rlLeftBack,
                    rlTipSelectVideo, rlTop, rlVideo, selectVideo, tvBaseTitle, tvGoNext,
                    tvGoRewrite, tvOnlyHigh, tvRight, tvTxt);
        }
        // Reached only through a break; getResourceName turns the numeric id into a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns a partial object: any absent view ends in this exception, so callers
        // need no null checks on the fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
