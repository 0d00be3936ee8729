/*
 * Holds typed references to the views of the activity_video layout, whose root is a LinearLayout
 * containing a JCVideoPlayerStandard and a top bar. inflate builds the tree and calls bind. bind
 * resolves each required view by id in a fixed order and constructs the binding only when all are
 * found. Otherwise it throws, naming the first missing id.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public final class ActivityVideoBinding implements ViewBinding {
    /**
     * Typed as LinearLayout; bind casts the root to this class when constructing the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    /**
     * Required under id playerstandard; only the reference is stored.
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
    public final TextView tvBaseTitle;

    @NonNull
    public final TextView tvRight;

    /**
     * Called only from bind after every lookup succeeded.
     */
    private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
            @NonNull JCVideoPlayerStandard playerstandard, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvBaseTitle, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.playerstandard = playerstandard;
        this.rlContainer = rlContainer;
        this.rlLeftBack = rlLeftBack;
        this.rlTop = rlTop;
        this.tvBaseTitle = tvBaseTitle;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unattached, with no parent layout params, for the caller to place.
     */
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because the root is added with
     * parent.addView.
     */
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the new root instead of parent; attaching is done
        // separately.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the whole subtree of rootView. The first id not found ends the search with an
     * exception, so no field is ever null.
     */
    @NonNull
    public static ActivityVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // If both iv_left and tv_right are missing, only iv_left is reported, because the checks
        // run in this order.
        missingId: {
            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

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

            // The cast happens only at this point, after every lookup succeeds; a root that is not
            // a LinearLayout throws ClassCastException here.
            return new ActivityVideoBinding((LinearLayout) rootView, ivLeft, playerstandard,
                    rlContainer, rlLeftBack, rlTop, tvBaseTitle, tvRight);
        }
        // Converts the failed id into a readable name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
