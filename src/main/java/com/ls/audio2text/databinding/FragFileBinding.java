/*
 * Turns the frag_file layout into one object that holds typed references to its views. inflate
 * builds the view tree and passes it to bind. bind looks up nine child views by id in a fixed
 * order and gives them to the private constructor. The first child it can't find ends the lookup
 * with a NullPointerException that names the resource. The fields never change after construction.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class FragFileBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so the only way to get an instance is through bind, and only after every lookup
   * returned a view.
   */
  private FragFileBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEdit,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llNoData,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvFile,
      @NonNull TextView tvCount, @NonNull TextView tvEdit, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flEdit = flEdit;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.refreshLayout = refreshLayout;
    this.rvFile = rvFile;
    this.tvCount = tvCount;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets matching layout params. Attaching is
    // always done by the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves the failing id there. For
    // example, if tv_count is missing, the five earlier lookups succeed, id becomes R.id.tv_count,
    // and the message names that resource.
    missingId: {
      id = R.id.fl_edit;
      FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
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

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the passed view itself to be
      // a LinearLayout, or it throws ClassCastException.
      return new FragFileBinding((LinearLayout) rootView, flEdit, ivNoData, llNoData, refreshLayout,
          rvFile, tvCount, tvEdit, tvSelectAll, tvTips);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
