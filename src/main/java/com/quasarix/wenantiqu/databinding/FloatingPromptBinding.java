/*
 * Wraps the floating_prompt layout: it inflates the layout or takes a view that is already built,
 * looks up 25 child views by id, and keeps them in public final fields. The chain is fixed: each
 * inflate overload ends in bind, and bind is the only caller of the private constructor, so an
 * instance exists only after every lookup has found a view. Callers then reach the controls
 * through the fields and add getRoot() to a window or parent. All state is set once and never
 * changes.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class FloatingPromptBinding implements ViewBinding {
    /**
     * The outermost view of the layout, reachable only through getRoot(). It is typed FrameLayout
     * because bind casts the root to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like every public view field below, this is never null: bind throws before it calls the
     * constructor if any lookup came back null.
     */
    @NonNull
    public final FrameLayout frameText;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDouyin;

    @NonNull
    public final ImageView ivDouyinJisu;

    @NonNull
    public final ImageView ivHidden;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivJianying;

    @NonNull
    public final ImageView ivKauishouJisu;

    @NonNull
    public final ImageView ivKuaishou;

    @NonNull
    public final ImageView ivKuaiying;

    @NonNull
    public final ImageView ivOpen;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivRestart;

    @NonNull
    public final ImageView ivRevolve;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivZoom;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final LinearLayout parentApp;

    @NonNull
    public final LinearLayout parentTop;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Space spaceViewCover;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvText;

    private FloatingPromptBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameText,
            @NonNull ImageView ivClose, @NonNull ImageView ivDouyin,
            @NonNull ImageView ivDouyinJisu, @NonNull ImageView ivHidden,
            @NonNull ImageView ivHome, @NonNull ImageView ivJianying,
            @NonNull ImageView ivKauishouJisu, @NonNull ImageView ivKuaishou,
            @NonNull ImageView ivKuaiying, @NonNull ImageView ivOpen,
            @NonNull ImageView ivPlay, @NonNull ImageView ivRestart,
            @NonNull ImageView ivRevolve, @NonNull ImageView ivSettings,
            @NonNull ImageView ivZoom, @NonNull LinearLayout llBottom, @NonNull LinearLayout llParent,
            @NonNull LinearLayout parentApp, @NonNull LinearLayout parentTop,
            @NonNull RelativeLayout rlContainer, @NonNull NestedScrollView scrollView,
            @NonNull Space spaceViewCover, @NonNull TextView tvCountdown,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.frameText = frameText;
        this.ivClose = ivClose;
        this.ivDouyin = ivDouyin;
        this.ivDouyinJisu = ivDouyinJisu;
        this.ivHidden = ivHidden;
        this.ivHome = ivHome;
        this.ivJianying = ivJianying;
        this.ivKauishouJisu = ivKauishouJisu;
        this.ivKuaishou = ivKuaishou;
        this.ivKuaiying = ivKuaiying;
        this.ivOpen = ivOpen;
        this.ivPlay = ivPlay;
        this.ivRestart = ivRestart;
        this.ivRevolve = ivRevolve;
        this.ivSettings = ivSettings;
        this.ivZoom = ivZoom;
        this.llBottom = llBottom;
        this.llParent = llParent;
        this.parentApp = parentApp;
        this.parentTop = parentTop;
        this.rlContainer = rlContainer;
        this.scrollView = scrollView;
        this.spaceViewCover = spaceViewCover;
        this.tvCountdown = tvCountdown;
        this.tvText = tvText;
    }

    /**
     * Returns the same FrameLayout object that bind received, not a copy or a new view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent. The inflater then has nothing to build LayoutParams from, so the root's
     * layout_ attributes in the XML go unused, and the caller must supply params when it adds the
     * view somewhere.
     */
    @NonNull
    public static FloatingPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static FloatingPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false here even when attachToParent is true. That way inflate returns the
        // layout's own root rather than parent, while parent is still used to create matching
        // LayoutParams. The root is added by hand afterwards.
        View root = inflater.inflate(R.layout.floating_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so inflated and pre-built views pass the same checks.
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, or the cast at the return throws ClassCastException.
     * findViewById also checks rootView itself as well as its descendants.
     */
    @NonNull
    public static FloatingPromptBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing id is reported.
        int id;
        // Each break leaves the block and skips the return, landing at the error lines with id
        // still holding the lookup that failed. For example, if frame_text and iv_close are found
        // but iv_douyin is not, id is R.id.iv_douyin when the break runs, and the message names
        // that entry.
        missingId: {
            id = R.id.frame_text;
            // findViewById infers its type from the variable. If a view with this id exists but is
            // not a FrameLayout, this assignment throws ClassCastException instead of breaking
            // out.
            FrameLayout frameText = rootView.findViewById(id);
            if (frameText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_douyin;
            ImageView ivDouyin = rootView.findViewById(id);
            if (ivDouyin == null) {
                break missingId;
            }

            id = R.id.iv_douyin_jisu;
            ImageView ivDouyinJisu = rootView.findViewById(id);
            if (ivDouyinJisu == null) {
                break missingId;
            }

            id = R.id.iv_hidden;
            ImageView ivHidden = rootView.findViewById(id);
            if (ivHidden == null) {
                break missingId;
            }

            id = R.id.iv_home;
            ImageView ivHome = rootView.findViewById(id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_jianying;
            ImageView ivJianying = rootView.findViewById(id);
            if (ivJianying == null) {
                break missingId;
            }

            id = R.id.iv_kauishou_jisu;
            ImageView ivKauishouJisu = rootView.findViewById(id);
            if (ivKauishouJisu == null) {
                break missingId;
            }

            id = R.id.iv_kuaishou;
            ImageView ivKuaishou = rootView.findViewById(id);
            if (ivKuaishou == null) {
                break missingId;
            }

            id = R.id.iv_kuaiying;
            ImageView ivKuaiying = rootView.findViewById(id);
            if (ivKuaiying == null) {
                break missingId;
            }

            id = R.id.iv_open;
            ImageView ivOpen = rootView.findViewById(id);
            if (ivOpen == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_restart;
            ImageView ivRestart = rootView.findViewById(id);
            if (ivRestart == null) {
                break missingId;
            }

            id = R.id.iv_revolve;
            ImageView ivRevolve = rootView.findViewById(id);
            if (ivRevolve == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView ivSettings = rootView.findViewById(id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.iv_zoom;
            ImageView ivZoom = rootView.findViewById(id);
            if (ivZoom == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_parent;
            LinearLayout llParent = rootView.findViewById(id);
            if (llParent == null) {
                break missingId;
            }

            id = R.id.parent_app;
            LinearLayout parentApp = rootView.findViewById(id);
            if (parentApp == null) {
                break missingId;
            }

            id = R.id.parent_top;
            LinearLayout parentTop = rootView.findViewById(id);
            if (parentTop == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = rootView.findViewById(id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.space_view_cover;
            Space spaceViewCover = rootView.findViewById(id);
            if (spaceViewCover == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = rootView.findViewById(id);
            if (tvCountdown == null) {
                break missingId;
            }

            // This id uses camelCase, unlike the others, so it must match the XML exactly as
            // R.id.tvText.
            id = R.id.tvText;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // Many arguments share the ImageView type, so swapping two of them still compiles and
            // silently mixes up the fields. The order must follow the constructor's parameter list
            // exactly.
            return new FloatingPromptBinding((FrameLayout) rootView, frameText, ivClose, ivDouyin,
                    ivDouyinJisu, ivHidden, ivHome, ivJianying, ivKauishouJisu, ivKuaishou,
                    ivKuaiying, ivOpen, ivPlay, ivRestart, ivRevolve, ivSettings, ivZoom,
                    llBottom, llParent, parentApp, parentTop, rlContainer, scrollView,
                    spaceViewCover, tvCountdown, tvText);
        }
        // getResourceName gives the package:type/entry form of the id. If the id is unknown to
        // these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partly filled binding ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
