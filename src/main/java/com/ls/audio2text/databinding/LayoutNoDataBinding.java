/*
 * Binds the layout_no_data layout, a FrameLayout holding an image and a tips text, to typed
 * fields. Its root is both the private rootView and the public flNoData. Only the two children are
 * looked up by id.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvTips;

  private LayoutNoDataBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNoData,
      @NonNull ImageView ivNoData, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flNoData = flNoData;
    this.ivNoData = ivNoData;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast directly because findChildViewById does not match the root view. A root
      // that is not a FrameLayout throws ClassCastException here, before either lookup.
      FrameLayout flNoData = (FrameLayout) rootView;

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Both arguments are the same root object, cast once for each field.
      return new LayoutNoDataBinding((FrameLayout) rootView, flNoData, ivNoData, tvTips);
    }
    // id is set before every break, so here it is either iv_no_data or tv_tips. The message names
    // whichever of those was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
