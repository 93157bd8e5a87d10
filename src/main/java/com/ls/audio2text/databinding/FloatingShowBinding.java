/*
 * Wraps the floating_show layout, rooted at a FrameLayout, exposing a single ImageView, ivShow.
 * The inflate overloads pass the inflated root to bind. bind looks up that one id and builds the
 * binding, or throws with its resource name if it is absent.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class FloatingShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivShow;

  private FloatingShowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivShow) {
    this.rootView = rootView;
    this.ivShow = ivShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_show, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingShowBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if replaces the labelled block used for multiple
    // lookups.
    int id = R.id.iv_show;
    ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
    if (ivShow == null) {
      // The message carries the full resource name of iv_show as returned by getResourceName.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout throws ClassCastException.
    return new FloatingShowBinding((FrameLayout) rootView, ivShow);
  }
}
