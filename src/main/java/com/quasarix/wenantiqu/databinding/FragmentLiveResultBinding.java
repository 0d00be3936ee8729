/*
 * Binds the fragment_live_result layout, whose root must be a LinearLayout, to a save button and a
 * RecyclerView. inflate builds the tree and forwards its root to bind. bind looks up btn_save and
 * then rv_lives, and either constructs the binding or throws a NullPointerException naming the
 * first ID not found.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class FragmentLiveResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView rvLives;

  private FragmentLiveResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull RecyclerView rvLives) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvLives = rvLives;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. The root is attached separately by addView so
    // that bind receives it, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A break keeps id at the lookup that failed. If btn_save exists but rv_lives does not, the
    // message names rv_lives.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_lives;
      RecyclerView rvLives = rootView.findViewById(id);
      if (rvLives == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new FragmentLiveResultBinding((LinearLayout) rootView, btnSave, rvLives);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
