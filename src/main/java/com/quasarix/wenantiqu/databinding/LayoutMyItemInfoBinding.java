/*
 * Gives access to four LinearLayout rows held inside a FrameLayout root. bind resolves ll_doc,
 * ll_reminder, ll_yh and ll_ys in that order and builds the holder only if all four exist; the
 * first absent id becomes a NullPointerException that names it. Both inflate overloads feed their
 * freshly inflated root into bind.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class LayoutMyItemInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDoc;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llYs;

  private LayoutMyItemInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDoc,
      @NonNull LinearLayout llReminder, @NonNull LinearLayout llYh, @NonNull LinearLayout llYs) {
    this.rootView = rootView;
    this.llDoc = llDoc;
    this.llReminder = llReminder;
    this.llYh = llYh;
    this.llYs = llYs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater ignores the root's XML layout params, so whoever adds this
    // view must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches with addView only on request, so bind receives this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_my_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break names the first missing row; with ll_doc and
    // ll_reminder present but ll_yh absent, ll_ys is never searched.
    missingId: {
      id = R.id.ll_doc;
      // The generic findViewById result is cast to LinearLayout; a view with this id of another
      // type throws ClassCastException, not the missing-id exception.
      LinearLayout llDoc = rootView.findViewById(id);
      if (llDoc == null) {
        break missingId;
      }

      id = R.id.ll_reminder;
      LinearLayout llReminder = rootView.findViewById(id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = rootView.findViewById(id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_ys;
      LinearLayout llYs = rootView.findViewById(id);
      if (llYs == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four rows resolve, so a wrong root type
      // shows up last.
      return new LayoutMyItemInfoBinding((FrameLayout) rootView, llDoc, llReminder, llYh, llYs);
    }
    // getResourceName turns the int id into "<package>:id/ll_yh" form for the message, for
    // example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
