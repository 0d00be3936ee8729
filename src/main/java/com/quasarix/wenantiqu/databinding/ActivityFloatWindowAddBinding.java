/*
 * Gives typed access to the nine child views of the activity_float_window_add layout, whose root
 * is a FrameLayout. The inflate overloads create the tree and route it to bind. bind looks up each
 * view by id and throws a NullPointerException naming the first one that is absent. Otherwise it
 * passes all of them to the private constructor, so every public field of a returned instance is
 * non-null.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityFloatWindowAddBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot; bind casts its argument to FrameLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etTxt;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llResult;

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

  private ActivityFloatWindowAddBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etTxt, @NonNull ImageView ivLeft, @NonNull LinearLayout llResult,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlLeftBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvBaseTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etTxt = etTxt;
    this.ivLeft = ivLeft;
    this.llResult = llResult;
    this.rlContainer = rlContainer;
    this.rlLeftBack = rlLeftBack;
    this.rlTop = rlTop;
    this.tvBaseTitle = tvBaseTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatWindowAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach false lets it build the root's layout parameters
   * from that parent, while the return value stays the new root rather than the parent. If
   * attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ActivityFloatWindowAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_float_window_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatWindowAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before every lookup, so a break from any check below leaves it holding the id
    // that findViewById could not resolve. The first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_txt;
      EditText etTxt = rootView.findViewById(id);
      if (etTxt == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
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

      // Reached only after all nine checks pass; rootView must itself be a FrameLayout, or this
      // cast throws a ClassCastException.
      return new ActivityFloatWindowAddBinding((FrameLayout) rootView, btnSave, etTxt, ivLeft,
          llResult, rlContainer, rlLeftBack, rlTop, tvBaseTitle, tvRight);
    }
    // Example: with btn_save and et_txt present but iv_left absent, the block exits with id equal
    // to R.id.iv_left, and that resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
