/*
 * Binds the item_local_float_window layout: a LinearLayout root with delete and floating-prompt
 * buttons, a top bar and two text views. It uses the same ids as item_local in this document but
 * has no copy or export button. inflate creates the tree, bind resolves the five children by id
 * and throws on the first missing one, and the constructor keeps them in final fields.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemLocalFloatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFloatingPrompt;

  /**
   * Looked up by id under the root, so it is a nested view, not the item itself.
   */
  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWenancontent;

  private ItemLocalFloatWindowBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnFloatingPrompt, @NonNull RelativeLayout rlTopBar,
      @NonNull TextView tvTime, @NonNull TextView tvWenancontent) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnFloatingPrompt = btnFloatingPrompt;
    this.rlTopBar = rlTopBar;
    this.tvTime = tvTime;
    this.tvWenancontent = tvWenancontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request. attachToParent true needs a non-null parent,
    // and a parent passed with false still sets the root's layout params.
    View root = inflater.inflate(R.layout.item_local_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalFloatWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_floating_prompt;
      Button btnFloatingPrompt = rootView.findViewById(id);
      if (btnFloatingPrompt == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = rootView.findViewById(id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wenancontent;
      TextView tvWenancontent = rootView.findViewById(id);
      if (tvWenancontent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ItemLocalFloatWindowBinding((LinearLayout) rootView, btnDelete, btnFloatingPrompt,
          rlTopBar, tvTime, tvWenancontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
