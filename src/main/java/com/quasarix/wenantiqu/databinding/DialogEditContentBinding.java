/*
 * Binds the dialog_edit_content layout: an editable text field plus title, time, confirm and close
 * text views under a LinearLayout root. The inflate overloads build the hierarchy and hand its
 * root to bind. bind looks up each child in turn and either builds the binding or throws a
 * NullPointerException naming the first absent id. Callers read and write the dialog's text
 * through these fields.
 */
package com.quasarix.wenantiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasarix.wenantiqu.R;

public final class DialogEditContentBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it unchanged so the dialog content can be shown or
   * attached.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so the layout element with this id must be an EditText or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, which supplies five views it has already checked for null.
   */
  private DialogEditContentBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull TextView tvClose, @NonNull TextView tvConfirm, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_edit_content, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw a NullPointerException, so a
      // parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Searches run in the order et_content, tv_close, tv_confirm, tv_time, tv_title, and id is
    // reassigned before each one, so a break names the earliest absent view.
    missingId: {
      id = R.id.et_content;
      // A TextView with this id instead of an EditText throws ClassCastException here rather than
      // breaking out.
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-LinearLayout root fails here after every
      // lookup has succeeded.
      return new DialogEditContentBinding((LinearLayout) rootView, etContent, tvClose, tvConfirm,
          tvTime, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name, so an absent tv_time gives a message
    // ending in :id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
