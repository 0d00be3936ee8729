/*
 * Binds empty_file, whose only exposed view is its LinearLayout root.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

/**
 * Binds empty_file, the "no files" hint that show_list includes as v_empty. It exposes no child
 * views, so the binding only wraps the root.
 */
public final class EmptyFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyFileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand means bind() receives the inflated
    // root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.empty_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root of empty_file must be a LinearLayout; any other view makes this cast throw
    // ClassCastException.
    return new EmptyFileBinding((LinearLayout) rootView);
  }
}
