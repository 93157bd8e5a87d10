/*
 * Wraps the floating_recog layout, rooted at a FrameLayout, and holds thirteen child views. These
 * are the app's own Chronometer, a NestedScrollView, a text view, five ImageViews and several
 * container layouts. Both inflate overloads feed the inflated root to bind. bind checks every id
 * in a fixed order and builds the binding only after all thirteen are found. A missing view makes
 * it throw, naming the first missing id in that order.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.Chronometer;

public final class FloatingRecogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as com.ls.audio2text.view.Chronometer; a view of another class under this id fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final Chronometer chronometerRecordTime;

  @NonNull
  public final FrameLayout frameText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHidden;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout parentTop;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvText;

  private FloatingRecogBinding(@NonNull FrameLayout rootView,
      @NonNull Chronometer chronometerRecordTime, @NonNull FrameLayout frameText,
      @NonNull ImageView ivClose, @NonNull ImageView ivHidden, @NonNull ImageView ivHome,
      @NonNull ImageView ivPlay, @NonNull ImageView ivZoom, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llParent, @NonNull LinearLayout parentTop,
      @NonNull RelativeLayout rlContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.chronometerRecordTime = chronometerRecordTime;
    this.frameText = frameText;
    this.ivClose = ivClose;
    this.ivHidden = ivHidden;
    this.ivHome = ivHome;
    this.ivPlay = ivPlay;
    this.ivZoom = ivZoom;
    this.llBottom = llBottom;
    this.llParent = llParent;
    this.parentTop = parentTop;
    this.rlContainer = rlContainer;
    this.scrollView = scrollView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingRecogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingRecogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params; attachToParent true with a
    // null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.floating_recog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingRecogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the same order as the constructor's parameters, so the reported id is the
    // first missing one in this order, not necessarily the only one.
    missingId: {
      id = R.id.chronometer_record_time;
      Chronometer chronometerRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (chronometerRecordTime == null) {
        break missingId;
      }

      id = R.id.frame_text;
      FrameLayout frameText = ViewBindings.findChildViewById(rootView, id);
      if (frameText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hidden;
      ImageView ivHidden = ViewBindings.findChildViewById(rootView, id);
      if (ivHidden == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_zoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.parent_top;
      LinearLayout parentTop = ViewBindings.findChildViewById(rootView, id);
      if (parentTop == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The id is spelled tvText in the layout, unlike the snake_case ids above, so any change to
      // that id must be matched here.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FloatingRecogBinding((FrameLayout) rootView, chronometerRecordTime, frameText,
          ivClose, ivHidden, ivHome, ivPlay, ivZoom, llBottom, llParent, parentTop, rlContainer,
          scrollView, tvText);
    }
    // Example: if iv_home and scroll_view are both absent, the first five checks pass, the break
    // happens at iv_home, and only iv_home is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
