/*
 * Binds the activity_jb_feedback layout, a LinearLayout root with an EditText, edFeed, and a
 * TextView, tvSubmit. inflate builds the tree and calls bind. bind looks up ed_feed and then
 * tv_submit, and constructs the binding only when both exist. If either is missing, bind throws a
 * NullPointerException that names the first missing id, so callers can use both fields without
 * null checks.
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

public final class ActivityJbFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edFeed;

  @NonNull
  public final TextView tvSubmit;

  private ActivityJbFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edFeed,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.edFeed = edFeed;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJbFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJbFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_jb_feedback, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJbFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // ed_feed is checked before tv_submit, so ed_feed is the one named when both are missing.
      id = R.id.ed_feed;
      EditText edFeed = ViewBindings.findChildViewById(rootView, id);
      if (edFeed == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityJbFeedbackBinding((LinearLayout) rootView, edFeed, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
