/*
 * Gives typed access to the dialog_input_link layout: an EditText for the link, a button, and two
 * LinearLayout rows named for clearing and pasting. inflate produces the view tree from the layout
 * and passes it to bind. bind looks up btn_link, et_link, ll_clear and ll_paste in that order. It
 * returns a populated instance only when all four exist, and otherwise throws naming the first
 * missing one.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class DialogInputLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final EditText etLink;

  /**
   * The two row fields are typed LinearLayout, so the views with these IDs must be LinearLayouts
   * for the generic lookup to return them without a cast failure.
   */
  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llPaste;

  /**
   * Private; bind calls it only after checking each argument for null.
   */
  private DialogInputLinkBinding(@NonNull LinearLayout rootView, @NonNull Button btnLink,
      @NonNull EditText etLink, @NonNull LinearLayout llClear, @NonNull LinearLayout llPaste) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.etLink = etLink;
    this.llClear = llClear;
    this.llPaste = llPaste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, the addView below attaches the view
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break names the failed view. For
    // example, if btn_link and et_link are found but ll_clear is not, ll_paste is never searched
    // and the message names ll_clear.
    missingId: {
      id = R.id.btn_link;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_paste;
      LinearLayout llPaste = ViewBindings.findChildViewById(rootView, id);
      if (llPaste == null) {
        break missingId;
      }

      return new DialogInputLinkBinding((LinearLayout) rootView, btnLink, etLink, llClear, llPaste);
    }
    // Reached only via break; resolves the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
