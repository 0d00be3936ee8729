/*
 * Binds the fragment_copywrite_result layout, whose root must be a LinearLayout, to a copy button
 * and a result text view. inflate builds the tree and passes its root to bind. bind looks up
 * btn_copy and then tv_result, and either constructs the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class FragmentCopywriteResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView tvResult;

  private FragmentCopywriteResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopywriteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopywriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done separately with addView so
    // that bind receives the inflated root, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_copywrite_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopywriteResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A break leaves id at the failed lookup. If btn_copy is found but tv_result is not, the
    // message names tv_result.
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new FragmentCopywriteResultBinding((LinearLayout) rootView, btnCopy, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
