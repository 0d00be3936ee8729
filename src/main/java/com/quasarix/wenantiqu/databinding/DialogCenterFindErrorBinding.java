/*
 * Binds the dialog_center_find_error layout: a FrameLayout root holding action containers, a close
 * icon, a progress bar, a scrollable content area and several text views. The inflate overloads
 * create the hierarchy and pass its root to bind. bind searches the root for each required child
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. When
 * everything is present, bind passes every view to the private constructor, and the fields then
 * stay fixed for the life of the binding. flContainer is not a separate child: it is the root
 * itself.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class DialogCenterFindErrorBinding implements ViewBinding {
  /**
   * Holds the exact view handed to bind; getRoot returns it so the dialog can be set as content or
   * added to a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind assigns the root here instead of searching for it, so this field and rootView are the
   * same instance.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flCopy;

  @NonNull
  public final FrameLayout flCorrect;

  @NonNull
  public final FrameLayout flExport;

  @NonNull
  public final FrameLayout flTrans;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llButtonsContain;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LinearLayout llRegenerate;

  /**
   * Exposed like the other children; this binding does not set its visibility or progress, so that
   * is left to the caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlRes;

  /**
   * Typed as the androidx NestedScrollView, so the layout must use that class or a subclass, or
   * bind's cast fails.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: the only caller is bind, which passes views it has already checked for null, so no
   * argument here can be null.
   */
  private DialogCenterFindErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flCopy, @NonNull FrameLayout flCorrect,
      @NonNull FrameLayout flExport, @NonNull FrameLayout flTrans, @NonNull ImageView ivClose,
      @NonNull LinearLayout llButtonsContain, @NonNull LinearLayout llRead,
      @NonNull LinearLayout llRegenerate, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlRes, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvClose, @NonNull TextView tvCompare, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flCopy = flCopy;
    this.flCorrect = flCorrect;
    this.flExport = flExport;
    this.flTrans = flTrans;
    this.ivClose = ivClose;
    this.llButtonsContain = llButtonsContain;
    this.llRead = llRead;
    this.llRegenerate = llRegenerate;
    this.progressBar = progressBar;
    this.rlRes = rlRes;
    this.scrollContent = scrollContent;
    this.tvClose = tvClose;
    this.tvCompare = tvCompare;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterFindErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML have nothing to be resolved
    // against, so use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterFindErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the inflated FrameLayout rather than
    // the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_center_find_error, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterFindErrorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Each lookup sets id first and breaks on null, so the fifteen searches report only the first
    // absent view; for example, if fl_copy and tv_title were both absent, the message would name
    // fl_copy.
    missingId: {
      // Taken by casting the root, not by searching, so this step can never break out; a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.fl_copy;
      FrameLayout flCopy = (FrameLayout) rootView.findViewById(id);
      if (flCopy == null) {
        break missingId;
      }

      id = R.id.fl_correct;
      FrameLayout flCorrect = (FrameLayout) rootView.findViewById(id);
      if (flCorrect == null) {
        break missingId;
      }

      id = R.id.fl_export;
      FrameLayout flExport = (FrameLayout) rootView.findViewById(id);
      if (flExport == null) {
        break missingId;
      }

      id = R.id.fl_trans;
      FrameLayout flTrans = (FrameLayout) rootView.findViewById(id);
      if (flTrans == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_buttons_contain;
      LinearLayout llButtonsContain = (LinearLayout) rootView.findViewById(id);
      if (llButtonsContain == null) {
        break missingId;
      }

      id = R.id.ll_read;
      LinearLayout llRead = (LinearLayout) rootView.findViewById(id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.ll_regenerate;
      LinearLayout llRegenerate = (LinearLayout) rootView.findViewById(id);
      if (llRegenerate == null) {
        break missingId;
      }

      // This id is camel-cased in the XML, unlike the snake_case ids around it, so a rename in the
      // layout must keep it matching.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_res;
      RelativeLayout rlRes = (RelativeLayout) rootView.findViewById(id);
      if (rlRes == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      // The cast needs the XML element to be a NestedScrollView; a plain ScrollView with this id
      // would throw ClassCastException, not break out.
      NestedScrollView scrollContent = (NestedScrollView) rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = (TextView) rootView.findViewById(id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen searched views were found; the root is cast again for the
      // rootView parameter.
      return new DialogCenterFindErrorBinding((FrameLayout) rootView, flContainer, flCopy,
          flCorrect, flExport, flTrans, ivClose, llButtonsContain, llRead, llRegenerate, progressBar,
          rlRes, scrollContent, tvClose, tvCompare, tvContent, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so an absent tv_compare would produce a
    // message ending in :id/tv_compare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
