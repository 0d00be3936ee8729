/*
 * Binds the show_list layout. Its RelativeLayout root holds a ViewStub, a RecyclerView, a loading
 * image and text, a toolbar, and a v_empty view. Construction runs from inflate to bind to the
 * private constructor. bind resolves each id in turn, and for v_empty it builds a nested
 * EmptyFileBinding instead of storing the view itself. Any missing id stops binding with an
 * exception that names it.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ShowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the stub as it was found at bind time. Once a ViewStub inflates, it removes itself
   * from the tree, so after that this field no longer points into the visible layout.
   */
  @NonNull
  public final ViewStub cabStub;

  @NonNull
  public final RecyclerView idRecyclerview;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Toolbar mainToolbar;

  /**
   * A nested binding rather than a view, built by EmptyFileBinding.bind from the view found under
   * v_empty.
   */
  @NonNull
  public final EmptyFileBinding vEmpty;

  private ShowListBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub cabStub,
      @NonNull RecyclerView idRecyclerview, @NonNull ImageView loadingGif,
      @NonNull TextView loadingText, @NonNull Toolbar mainToolbar, @NonNull EmptyFileBinding vEmpty) {
    this.rootView = rootView;
    this.cabStub = cabStub;
    this.idRecyclerview = idRecyclerview;
    this.loadingGif = loadingGif;
    this.loadingText = loadingText;
    this.mainToolbar = mainToolbar;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here. It is used only to produce layout params, and the root is added to
    // it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cab_stub;
      // Lookups run in this order. If several ids are missing, only the first one in this order is
      // reported.
      ViewStub cabStub = rootView.findViewById(id);
      if (cabStub == null) {
        break missingId;
      }

      id = R.id.id_recyclerview;
      RecyclerView idRecyclerview = rootView.findViewById(id);
      if (idRecyclerview == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      ImageView loadingGif = rootView.findViewById(id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.v_empty;
      // Looked up as a plain View because it is not stored. It is only passed on to build the
      // nested binding.
      View vEmpty = rootView.findViewById(id);
      if (vEmpty == null) {
        break missingId;
      }
      // Runs only after v_empty was found. There is no catch, so anything the nested bind throws
      // propagates out of this bind unchanged.
      EmptyFileBinding binding_vEmpty = EmptyFileBinding.bind(vEmpty);

      // The root is cast to RelativeLayout, the type that getRoot() returns. A root of another
      // type fails with ClassCastException.
      return new ShowListBinding((RelativeLayout) rootView, cabStub, idRecyclerview, loadingGif,
          loadingText, mainToolbar, binding_vEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
