/*
 * Wraps the dialog_privacy_protocol layout, rooted at a LinearLayout, and holds five TextViews and
 * two LinearLayout references. The inflate overloads inflate the layout and hand the root to bind,
 * which resolves the children in a fixed order. bind returns a binding only when every lookup
 * succeeds and otherwise throws, naming the first absent id.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class DialogPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content2;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yes;

  private DialogPrivacyProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView content2, @NonNull LinearLayout layout_2,
      @NonNull LinearLayout llLayout, @NonNull TextView title, @NonNull TextView yes) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.content2 = content2;
    this.layout_2 = layout_2;
    this.llLayout = llLayout;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; a null parent is allowed only when
    // attachToParent is false, because addView would otherwise throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_privacy_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      // No lookup happens at this step, so it can never break out, and id still holds
      // R.id.content2 from the previous check.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Both casts of rootView require the root to be a LinearLayout, or ClassCastException is
      // thrown.
      return new DialogPrivacyProtocolBinding((LinearLayout) rootView, cancel, content, content2,
          layout2, llLayout, title, yes);
    }
    // Example: if ll_layout is absent, the cancel, content and content2 checks pass and the
    // exception names ll_layout; title and yes are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
