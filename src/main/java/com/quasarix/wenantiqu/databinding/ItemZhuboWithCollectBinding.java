/*
 * Gives typed access to the views of a RelativeLayout list item: a button, two images, two text
 * views, and the root reused as rlZhuboItem. bind resolves the five children in field order; the
 * first missing one becomes a NullPointerException naming its id, and both inflate overloads end
 * in bind.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemZhuboWithCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangeZhubo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Not looked up by id: bind casts the root, so this is the same reference getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlZhuboItem;

  @NonNull
  public final TextView tvZhuboIntro;

  @NonNull
  public final TextView tvZhuboName;

  private ItemZhuboWithCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangeZhubo, @NonNull ImageView ivHead, @NonNull ImageView ivPlayer,
      @NonNull RelativeLayout rlZhuboItem, @NonNull TextView tvZhuboIntro,
      @NonNull TextView tvZhuboName) {
    this.rootView = rootView;
    this.btnChangeZhubo = btnChangeZhubo;
    this.ivHead = ivHead;
    this.ivPlayer = ivPlayer;
    this.rlZhuboItem = rlZhuboItem;
    this.tvZhuboIntro = tvZhuboIntro;
    this.tvZhuboName = tvZhuboName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZhuboWithCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZhuboWithCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; attachment happens through addView,
    // so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_zhubo_with_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZhuboWithCollectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the code after the block can name whichever view
    // broke out first.
    missingId: {
      id = R.id.btn_change_zhubo;
      Button btnChangeZhubo = rootView.findViewById(id);
      if (btnChangeZhubo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a missing btn_change_zhubo, iv_head or iv_player
      // is reported before a wrong root type surfaces as ClassCastException.
      RelativeLayout rlZhuboItem = (RelativeLayout) rootView;

      id = R.id.tv_zhubo_intro;
      TextView tvZhuboIntro = rootView.findViewById(id);
      if (tvZhuboIntro == null) {
        break missingId;
      }

      id = R.id.tv_zhubo_name;
      TextView tvZhuboName = rootView.findViewById(id);
      if (tvZhuboName == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and rlZhuboItem end up as one object.
      return new ItemZhuboWithCollectBinding((RelativeLayout) rootView, btnChangeZhubo, ivHead,
          ivPlayer, rlZhuboItem, tvZhuboIntro, tvZhuboName);
    }
    // Example: a layout lacking only tv_zhubo_name reaches here with id set to R.id.tv_zhubo_name,
    // giving "Missing required view with ID: <package>:id/tv_zhubo_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
