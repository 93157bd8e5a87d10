/*
 * Ties the act_convert_format layout to typed fields: an empty-state LinearLayout, a ProgressBar,
 * a RecyclerView and a RadioGroup. inflate() builds the layout without attaching it, optionally
 * adds it to a parent and passes the root to bind(). bind() looks up the four views by id and
 * builds the binding only when all four are found, otherwise throwing with the first missing name.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

/**
 * Binding for R.layout.act_convert_format, rooted at a LinearLayout. Every field is required and
 * non-null once bind() returns.
 */
public final class ActConvertFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Only bind() calls this, once all four lookups have returned non-null views.
   */
  private ActConvertFormatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgType) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rgType = rgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActConvertFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActConvertFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind() receives this layout's root rather than the parent;
    // attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_convert_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActConvertFormatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If recycler_view is absent, the block ends with id equal to R.id.recycler_view, and rg_type
    // is not looked up.
    missingId: {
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
      // Must be an androidx RecyclerView, because the lookup is cast to that class on assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      // The cast requires the root passed to bind() to be a LinearLayout.
      return new ActConvertFormatBinding((LinearLayout) rootView, llNoData, progressBar,
          recyclerView, rgType);
    }
    // Builds the message from the full resource name, for example com.ls.audio2text:id/rg_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
