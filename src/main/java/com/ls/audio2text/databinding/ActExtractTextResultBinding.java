/*
 * Ties the act_extract_text_result layout to two typed fields, a copy button and an EditText,
 * under a LinearLayout root. inflate() builds the layout and hands it to bind(). bind() returns
 * the binding only when both views are present and otherwise throws with the missing view's name.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

/**
 * Binding for R.layout.act_extract_text_result, rooted at a LinearLayout. Every field is required and
 * non-null once bind() returns.
 */
public final class ActExtractTextResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so a Button or any other TextView subclass under btn_copy also satisfies
   * the lookup.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final EditText etText;

  private ActExtractTextResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull EditText etText) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.etText = etText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExtractTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActExtractTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind() sees this layout's root; addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_extract_text_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExtractTextResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // btn_copy is checked first, so when both views are absent the error names btn_copy.
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind() is not a LinearLayout.
      return new ActExtractTextResultBinding((LinearLayout) rootView, btnCopy, etText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
