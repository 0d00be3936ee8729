/*
 * Wraps the activity_file layout, whose root is a LinearLayout and which has no child views
 * referenced here, so the binding holds only that root. Either inflate method builds the tree and
 * passes it to bind, which checks the root for null and casts it.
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

import java.util.Objects;

public final class ActivityFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityFileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBinding bind(@NonNull View rootView) {
    // Fails at once with a NullPointerException naming rootView, because no child lookups follow
    // that would otherwise touch it. A root of another type fails the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityFileBinding((LinearLayout) rootView);
  }
}
