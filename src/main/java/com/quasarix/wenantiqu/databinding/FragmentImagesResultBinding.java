/*
 * Binds the fragment_images_result layout, whose root must be a LinearLayout, to a save button and
 * a RecyclerView. inflate builds the tree and forwards its root to bind. bind looks up btn_save
 * and then rv_images, and either constructs the binding or throws a NullPointerException naming
 * the first missing ID.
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

public final class FragmentImagesResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView rvImages;

  private FragmentImagesResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment happens through addView so that
    // bind gets the layout root, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_images_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A break leaves id at the failed lookup. If btn_save is found but rv_images is not, the
    // message names rv_images.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other type throws ClassCastException here,
      // after both views were found.
      return new FragmentImagesResultBinding((LinearLayout) rootView, btnSave, rvImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
