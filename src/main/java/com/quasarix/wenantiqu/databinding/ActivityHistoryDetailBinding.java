/*
 * Gives typed access to each view with an id in the activity_history_detail layout. Compared with
 * the two other bindings, it has no video player, select button or next and rewrite text views,
 * and it adds an export button and four more LinearLayouts. Both inflate overloads end in bind,
 * which resolves all 16 ids in a fixed order. bind creates the object only when each lookup
 * succeeds, so the fields are all non-null and never change afterwards.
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

/**
 * A view binding for the layout file activity_history_detail.xml.
 * This class contains all the views with an id and handles inflating and configuring its children.
 */
public final class ActivityHistoryDetailBinding implements ViewBinding {
    /**
     * The bound root, private and handed out only through getRoot; FrameLayout matches the cast
     * made in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The public fields are final and set once by the constructor, so the object stays tied to one
     * view tree.
     */
    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnExport;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llAiFinderror;

    @NonNull
    public final LinearLayout llCorrect;

    @NonNull
    public final LinearLayout llResult;

    @NonNull
    public final LinearLayout llRewrite;

    @NonNull
    public final LinearLayout llSummary;

    @NonNull
    public final ProgressBar progressBar;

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
    public final TextView tvRight;

    @NonNull
    public final TextView tvTxt;

    /**
     * Private, so the only way to construct an instance is through bind, after its null checks
     * have passed.
     */
    private ActivityHistoryDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnCopy,
            @NonNull Button btnExport, @NonNull ImageView ivLeft, @NonNull LinearLayout llAiFinderror,
            @NonNull LinearLayout llCorrect, @NonNull LinearLayout llResult,
            @NonNull LinearLayout llRewrite, @NonNull LinearLayout llSummary,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
            @NonNull RelativeLayout rlVideo, @NonNull TextView tvBaseTitle, @NonNull TextView tvRight,
            @NonNull TextView tvTxt) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnExport = btnExport;
        this.ivLeft = ivLeft;
        this.llAiFinderror = llAiFinderror;
        this.llCorrect = llCorrect;
        this.llResult = llResult;
        this.llRewrite = llRewrite;
        this.llSummary = llSummary;
        this.progressBar = progressBar;
        this.rlContainer = rlContainer;
        this.rlLeftBack = rlLeftBack;
        this.rlTop = rlTop;
        this.rlVideo = rlVideo;
        this.tvBaseTitle = tvBaseTitle;
        this.tvRight = tvRight;
        this.tvTxt = tvTxt;
    }

    /**
     * Returns the view that bind received, which for an attaching inflate is already a child of
     * parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent without attaching, so the caller has to add the returned root itself.
     */
    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only provides layout params and any
     * attach happens through addView. A true flag with a null parent throws a NullPointerException
     * in addView.
     */
    @NonNull
    public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history_detail, parent, false);
        // The attach comes before bind, so the view stays in parent even when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before every lookup, so after a break it names the first view not found. For
     * example, if btn_copy and btn_export resolve but iv_left does not, the message names iv_left
     * and the remaining 13 ids are never searched.
     */
    @NonNull
    public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            id = R.id.btn_copy;
            // findViewById checks rootView and all its descendants.
            Button btnCopy = rootView.findViewById(id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_export;
            Button btnExport = rootView.findViewById(id);
            if (btnExport == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ll_ai_finderror;
            LinearLayout llAiFinderror = rootView.findViewById(id);
            if (llAiFinderror == null) {
                break missingId;
            }

            id = R.id.ll_correct;
            LinearLayout llCorrect = rootView.findViewById(id);
            if (llCorrect == null) {
                break missingId;
            }

            id = R.id.ll_result;
            LinearLayout llResult = rootView.findViewById(id);
            if (llResult == null) {
                break missingId;
            }

            id = R.id.ll_rewrite;
            LinearLayout llRewrite = rootView.findViewById(id);
            if (llRewrite == null) {
                break missingId;
            }

            id = R.id.ll_summary;
            LinearLayout llSummary = rootView.findViewById(id);
            if (llSummary == null) {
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

            // Needs the layout root to be a FrameLayout, otherwise a ClassCastException is thrown
            // here, once all 16 lookups have succeeded.
            return new ActivityHistoryDetailBinding((FrameLayout) rootView, btnCopy, btnExport, ivLeft,
                    llAiFinderror, llCorrect, llResult, llRewrite, llSummary, progressBar,
                    rlContainer, rlLeftBack, rlTop, rlVideo, tvBaseTitle, tvRight, tvTxt);
        }
        // Runs only after a break; getResourceName gives the package:type/name string used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A binding is never returned partly filled, so callers can use the fields without null
        // checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
