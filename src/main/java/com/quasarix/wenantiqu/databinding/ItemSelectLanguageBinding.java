/*
 * Holds direct references to the views of a selectable row: a check image and a name text inside a
 * RelativeLayout root. Either inflate overload ends in bind, which looks up the two children,
 * reuses the root itself as rlSelectLanguage, and builds an immutable holder. If a child is
 * missing, bind throws a NullPointerException that names that id.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ItemSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Same object that getRoot returns, because bind casts the root view instead of searching for
   * this field by id.
   */
  @NonNull
  public final RelativeLayout rlSelectLanguage;

  @NonNull
  public final TextView tvLanguageName;

  private ItemSelectLanguageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChecked,
      @NonNull RelativeLayout rlSelectLanguage, @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.rlSelectLanguage = rlSelectLanguage;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params; the explicit addView below does the attaching, and a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the absent view; lookups
    // run in field order and only the first absent one is reported.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here, before tv_language_name is checked.
      RelativeLayout rlSelectLanguage = (RelativeLayout) rootView;

      id = R.id.tv_language_name;
      TextView tvLanguageName = rootView.findViewById(id);
      if (tvLanguageName == null) {
        break missingId;
      }

      return new ItemSelectLanguageBinding((RelativeLayout) rootView, ivChecked, rlSelectLanguage,
          tvLanguageName);
    }
    // getResourceName gives the full "package:type/name" form; a row lacking tv_language_name
    // yields "Missing required view with ID: <package>:id/tv_language_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
