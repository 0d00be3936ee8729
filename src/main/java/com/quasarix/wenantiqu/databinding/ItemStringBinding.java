/*
 * Wraps a card layout with one text view: inflate builds the tree and bind resolves tvItem,
 * pairing it with the CardView root in an immutable holder. If tv_item is absent, bind throws a
 * NullPointerException that carries its resource name.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemStringBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvItem;

  private ItemStringBinding(@NonNull CardView rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here; the addView below attaches the
    // view, and that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item;
      // The generic findViewById result is cast to TextView on assignment, so a view with this id
      // of another type throws ClassCastException rather than breaking out.
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException even though
      // tv_item was found.
      return new ItemStringBinding((CardView) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
