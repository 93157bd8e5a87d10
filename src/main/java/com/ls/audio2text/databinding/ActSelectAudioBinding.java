/*
 * Holds typed references to the views of the act_select_audio layout, whose root is a
 * ConstraintLayout. The children are a FrameLayout, an ImageView, a LinearLayout, a ProgressBar, a
 * RecyclerView and two TextViews. inflate builds the view tree and hands it to bind. bind checks
 * each of the seven ids and constructs the binding only when all are present. Since the
 * constructor is private and called only from bind, callers can use every field without null
 * checks.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActSelectAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFileImport;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind invokes this, passing views already confirmed non-null.
   */
  private ActSelectAudioBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llNoData, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFileImport,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvFileImport = tvFileImport;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is ConstraintLayout, not a more general View, because bind casts the root to
    // that class.
    return rootView;
  }

  @NonNull
  public static ActSelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the view is attached by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_select_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the field order. For example, with progressBar missing, fl, iv_no_data and
    // ll_no_data succeed, id holds R.id.progressBar at the break, and recycler_view and the two
    // text views are not searched.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_file_import;
      TextView tvFileImport = ViewBindings.findChildViewById(rootView, id);
      if (tvFileImport == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActSelectAudioBinding((ConstraintLayout) rootView, fl, ivNoData, llNoData,
          progressBar, recyclerView, tvFileImport, tvTips);
    }
    // getResourceName gives the full resource name of the missing id, making the exception message
    // identify the view rather than print a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
