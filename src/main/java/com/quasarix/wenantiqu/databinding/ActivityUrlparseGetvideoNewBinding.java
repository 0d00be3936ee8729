/*
 * Holds typed references to the views of the activity_urlparse_getvideo_new layout, including a
 * SlidingTabLayout and a ViewPager. inflate creates the tree and calls bind. bind finds each
 * required child by id in a fixed order and passes them to the private constructor. If any lookup
 * returns null, or the root is not a RelativeLayout, bind throws, so a returned instance always
 * has every field filled.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quasarix.wenantiqu.R;

public final class ActivityUrlparseGetvideoNewBinding implements ViewBinding {
    /**
     * The view bind received; getRoot returns it and lytSplash points to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnGet;

    @NonNull
    public final EditText etInput;

    /**
     * Typed as Button, so the view under iv_clean must be a Button for bind's assignment to
     * succeed.
     */
    @NonNull
    public final Button ivClean;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llClear;

    /**
     * Not found by id: bind stores the root view here.
     */
    @NonNull
    public final RelativeLayout lytSplash;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout rlLeftBack;

    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Looked up under id tabLayout. It is only held here; linking it to viewPager is left to
     * callers.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;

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
     * Found under id view_pager, the last id bind checks.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Invoked only by bind once every view is found; it performs no checks of its own.
     */
    private ActivityUrlparseGetvideoNewBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnGet, @NonNull EditText etInput, @NonNull Button ivClean,
            @NonNull ImageView ivLeft, @NonNull LinearLayout llClear,
            @NonNull RelativeLayout lytSplash, @NonNull RelativeLayout rlContainer,
            @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
            @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvBaseTitle,
            @NonNull TextView tvClear, @NonNull TextView tvIntro, @NonNull TextView tvPaste,
            @NonNull TextView tvRight, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnGet = btnGet;
        this.etInput = etInput;
        this.ivClean = ivClean;
        this.ivLeft = ivLeft;
        this.llClear = llClear;
        this.lytSplash = lytSplash;
        this.rlContainer = rlContainer;
        this.rlLeftBack = rlLeftBack;
        this.rlTop = rlTop;
        this.tabLayout = tabLayout;
        this.tvBaseTitle = tvBaseTitle;
        this.tvClear = tvClear;
        this.tvIntro = tvIntro;
        this.tvPaste = tvPaste;
        this.tvRight = tvRight;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the caller adds getRoot() to a window or container.
     */
    @NonNull
    public static ActivityUrlparseGetvideoNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since the root is added with parent.addView.
     */
    @NonNull
    public static ActivityUrlparseGetvideoNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the new root rather than parent; attaching happens
        // explicitly below.
        View root = inflater.inflate(R.layout.activity_urlparse_getvideo_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view makes bind throw after the root may already have been attached to parent.
        return bind(root);
    }

    /**
     * Searches rootView and its descendants. The first missing id aborts with an exception, so no
     * null field is ever returned.
     */
    @NonNull
    public static ActivityUrlparseGetvideoNewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The written order decides which id is reported when several are missing; with tabLayout
        // and view_pager both absent, tabLayout is named.
        missingId: {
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

            // The cast fails with ClassCastException when the root is not a RelativeLayout, before
            // rl_container and later ids are checked.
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

            // Unlike the snake_case ids in this method, this id is literally tabLayout, so the
            // layout must use that exact name.
            id = R.id.tabLayout;
            SlidingTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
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

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups above succeeded.
            return new ActivityUrlparseGetvideoNewBinding((RelativeLayout) rootView, btnGet,
                    etInput, ivClean, ivLeft, llClear, lytSplash, rlContainer, rlLeftBack, rlTop,
                    tabLayout, tvBaseTitle, tvClear, tvIntro, tvPaste, tvRight, viewPager);
        }
        // Converts the failed id into a readable name of the form package:id/entry for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
