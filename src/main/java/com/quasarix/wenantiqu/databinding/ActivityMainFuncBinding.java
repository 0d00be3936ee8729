/*
 * Binds the activity_main_func layout, whose root must be a NestedScrollView, to typed fields for
 * three buttons and a nested title-bar binding. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by id in a fixed order, wraps the title bar in a
 * LayoutBaseTitleBinding, and throws on the first id it cannot find.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityMainFuncBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btPdf;

  @NonNull
  public final Button btTxt;

  @NonNull
  public final Button btWord;

  @NonNull
  public final LayoutBaseTitleBinding topBar;

  private ActivityMainFuncBinding(@NonNull NestedScrollView rootView, @NonNull Button btPdf,
      @NonNull Button btTxt, @NonNull Button btWord, @NonNull LayoutBaseTitleBinding topBar) {
    this.rootView = rootView;
    this.btPdf = btPdf;
    this.btTxt = btTxt;
    this.btWord = btWord;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done by
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFuncBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Each step stores the id before looking it up, so breaking out leaves id on the view that was
    // not found. With bt_pdf present but bt_txt absent, the message names bt_txt.
    missingId: {
      id = R.id.bt_pdf;
      Button btPdf = rootView.findViewById(id);
      if (btPdf == null) {
        break missingId;
      }

      id = R.id.bt_txt;
      Button btTxt = rootView.findViewById(id);
      if (btTxt == null) {
        break missingId;
      }

      id = R.id.bt_word;
      Button btWord = rootView.findViewById(id);
      if (btWord == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      LayoutBaseTitleBinding binding_topBar = LayoutBaseTitleBinding.bind(topBar);

      // The cast needs the root to be a NestedScrollView; any other root type fails here with
      // ClassCastException.
      return new ActivityMainFuncBinding((NestedScrollView) rootView, btPdf, btTxt, btWord,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
