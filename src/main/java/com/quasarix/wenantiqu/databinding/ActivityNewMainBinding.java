/*
 * Binds the activity_new_main layout: the inflate methods build its view tree, and bind finds a
 * frame container, a radio group and three radio buttons inside it. The found views go to the
 * private constructor and are held as final fields. Calls run inflate, then bind, then the
 * constructor, and the binding keeps no other state.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityNewMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton rbTab1;

  @NonNull
  public final RadioButton rbTab2;

  @NonNull
  public final RadioButton rbTab3;

  private ActivityNewMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull RadioGroup group, @NonNull RadioButton rbTab1, @NonNull RadioButton rbTab2,
      @NonNull RadioButton rbTab3) {
    this.rootView = rootView;
    this.container = container;
    this.group = group;
    this.rbTab1 = rbTab1;
    this.rbTab2 = rbTab2;
    this.rbTab3 = rbTab3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, and attaching is left
    // to the next step; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found,
    // checked in the order container, group, rb_tab1, rb_tab2, rb_tab3.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.rb_tab1;
      RadioButton rbTab1 = rootView.findViewById(id);
      if (rbTab1 == null) {
        break missingId;
      }

      id = R.id.rb_tab2;
      RadioButton rbTab2 = rootView.findViewById(id);
      if (rbTab2 == null) {
        break missingId;
      }

      id = R.id.rb_tab3;
      RadioButton rbTab3 = rootView.findViewById(id);
      if (rbTab3 == null) {
        break missingId;
      }

      return new ActivityNewMainBinding((LinearLayout) rootView, container, group, rbTab1, rbTab2,
          rbTab3);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
