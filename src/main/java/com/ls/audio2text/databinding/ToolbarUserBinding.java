/*
 * Binds the toolbar_user layout, a ConstraintLayout root with a back icon, an end text and a
 * title, to typed final fields. It has the same fields and lookup order as the binding for
 * toolbar_default and differs only in the layout it inflates. bind fails on the first missing
 * child and otherwise returns a holder whose llToolbar is the root itself.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ToolbarUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llToolbar;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTitle;

  private ToolbarUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llToolbar, @NonNull TextView tvEnd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llToolbar = llToolbar;
    this.tvEnd = tvEnd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attachToParent only controls the manual addView below.
    View root = inflater.inflate(R.layout.toolbar_user, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarUserBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById does not return the root. id is left
      // at iv_back, which was already found, so this step cannot affect the error message.
      ConstraintLayout llToolbar = (ConstraintLayout) rootView;

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarUserBinding((ConstraintLayout) rootView, ivBack, llToolbar, tvEnd, tvTitle);
    }
    // Converts the first id that returned null into its resource name. If iv_back is missing,
    // tv_end and tv_title are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
