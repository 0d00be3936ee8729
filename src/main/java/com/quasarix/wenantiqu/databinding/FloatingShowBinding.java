/*
 * Binds the floating_show layout, a FrameLayout root with a single ImageView, through the same
 * inflate-then-bind path as the larger bindings. With one child there is no labelled block: bind
 * checks the single id directly and either builds the binding or throws.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class FloatingShowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivShow;

    private FloatingShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivShow) {
        this.rootView = rootView;
        this.ivShow = ivShow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root itself is returned; parent, if given, only shapes its
        // LayoutParams.
        View root = inflater.inflate(R.layout.floating_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingShowBinding bind(@NonNull View rootView) {
        // The cast below requires rootView to be a FrameLayout. If the view found under this id is
        // not an ImageView, the assignment throws ClassCastException.
        int id = R.id.iv_show;
        ImageView ivShow = rootView.findViewById(id);
        if (ivShow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FloatingShowBinding((FrameLayout) rootView, ivShow);
    }
}
