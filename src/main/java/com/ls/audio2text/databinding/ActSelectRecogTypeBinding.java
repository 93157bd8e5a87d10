/*
 * Holds the one typed reference of the act_select_recog_type layout: a RecyclerView inside a
 * LinearLayout root. inflate creates the tree and calls bind, and bind builds the binding only if
 * that RecyclerView is found.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActSelectRecogTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLanguages;

  private ActSelectRecogTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLanguages) {
    this.rootView = rootView;
    this.rvLanguages = rvLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectRecogTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectRecogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only supplies layout params; addView attaches it when asked,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.act_select_recog_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required view, no labeled block is needed; a failed lookup throws at once with
   * the full resource name of rv_languages.
   */
  @NonNull
  public static ActSelectRecogTypeBinding bind(@NonNull View rootView) {
    int id = R.id.rv_languages;
    RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
    if (rvLanguages == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a LinearLayout and throws ClassCastException
    // otherwise.
    return new ActSelectRecogTypeBinding((LinearLayout) rootView, rvLanguages);
  }
}
