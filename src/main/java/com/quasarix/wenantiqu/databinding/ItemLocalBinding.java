/*
 * Binds the item_local layout: a LinearLayout root holding four buttons (copy, delete, export,
 * floating prompt), a top bar and two text views. inflate builds the tree and passes it to bind,
 * which resolves all seven children by id in a fixed order and throws on the first absent one. The
 * constructor then stores them in final fields for callers to use.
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

public final class ItemLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnFloatingPrompt;

  /**
   * Found by id beneath the root, so it is a nested bar rather than the item itself.
   */
  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWenancontent;

  private ItemLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnDelete, @NonNull Button btnExport, @NonNull Button btnFloatingPrompt,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvTime,
      @NonNull TextView tvWenancontent) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnExport = btnExport;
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
  public static ItemLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the tree can go to bind. A non-null parent lends layout params, and
    // attachToParent true requires that parent for addView.
    View root = inflater.inflate(R.layout.item_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_export;
      Button btnExport = rootView.findViewById(id);
      if (btnExport == null) {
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

      // After all seven lookups succeed, the cast still throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemLocalBinding((LinearLayout) rootView, btnCopy, btnDelete, btnExport,
          btnFloatingPrompt, rlTopBar, tvTime, tvWenancontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
