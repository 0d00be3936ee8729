/*
 * Wraps an inflated activity_jb_feedback layout in an object with eight typed view references and
 * the root. inflate builds the tree and then calls bind. bind can also be used on its own. It
 * resolves each id under the root in a fixed order, and only constructs the object once all of
 * them are present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityJbFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edFeed;

  @NonNull
  public final ImageView ivLeft;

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

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so the only way to obtain an instance is through bind, which guarantees none of these
   * arguments is null.
   */
  private ActivityJbFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull EditText edFeed,
      @NonNull ImageView ivLeft, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLeftBack, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvBaseTitle, @NonNull TextView tvRight, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edFeed = edFeed;
    this.ivLeft = ivLeft;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvRight = tvRight;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJbFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJbFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams while attachToRoot stays false, so the layout root
    // itself is returned for bind; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_jb_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJbFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break carries the failing id out of this block to the error path; lookups after the
    // failing one are skipped.
    missingId: {
      id = R.id.ed_feed;
      EditText edFeed = rootView.findViewById(id);
      if (edFeed == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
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

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException only when no id was missing.
      return new ActivityJbFeedbackBinding((RelativeLayout) rootView, edFeed, ivLeft, rlContainer,
          rlLeftBack, rlTop, tvBaseTitle, tvRight, tvSubmit);
    }
    // Example: if ed_feed is absent, the very first lookup breaks with id = R.id.ed_feed, and the
    // message reports that name even if other ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
