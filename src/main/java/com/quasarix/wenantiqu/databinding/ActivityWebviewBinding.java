/*
 * Binds the activity_webview layout, whose LinearLayout root holds a progress bar, a WebView and
 * two included sub-layouts. bind finds each view by id in a fixed order. The two included views
 * are not stored directly: they are handed to LayoutEmptyBinding.bind and
 * LayoutBaseTitleBinding.bind, and those nested bindings become the fields. Any id it cannot find
 * ends the walk with a NullPointerException that names it.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyBinding layoutNoData;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final LayoutBaseTitleBinding topBar;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBinding layoutNoData, @NonNull ProgressBar mProgressBar,
      @NonNull WebView mWebView, @NonNull LayoutBaseTitleBinding topBar) {
    this.rootView = rootView;
    this.layoutNoData = layoutNoData;
    this.mProgressBar = mProgressBar;
    this.mWebView = mWebView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own LinearLayout and the cast in bind applies to
    // it, not to parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_no_data;
      // Looked up as a plain View because only its presence is checked here.
      // LayoutEmptyBinding.bind then runs right away, before mProgressBar is searched, so anything
      // it does on this subtree happens first.
      View layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layoutNoData = LayoutEmptyBinding.bind(layoutNoData);

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = rootView.findViewById(id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Same pattern as layout_no_data: the top_bar view is wrapped in its own binding rather than
      // cast to a widget type.
      LayoutBaseTitleBinding binding_topBar = LayoutBaseTitleBinding.bind(topBar);

      return new ActivityWebviewBinding((LinearLayout) rootView, binding_layoutNoData, mProgressBar,
          mWebView, binding_topBar);
    }
    // Reached through any break; id names the first lookup, in this order, that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
