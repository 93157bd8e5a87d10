/*
 * Binds the act_video2_text layout. inflate builds the tree and hands its LinearLayout root to
 * bind. bind finds the two CardView children, cdLink2Text and cdVideo2Text, and keeps them with
 * the root in final fields. If either id is absent, bind stops and throws a NullPointerException
 * that names that id, so a returned binding always holds both cards.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActVideo2TextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdLink2Text;

  @NonNull
  public final CardView cdVideo2Text;

  private ActVideo2TextBinding(@NonNull LinearLayout rootView, @NonNull CardView cdLink2Text,
      @NonNull CardView cdVideo2Text) {
    this.rootView = rootView;
    this.cdLink2Text = cdLink2Text;
    this.cdVideo2Text = cdVideo2Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideo2TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideo2TextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root. The parent only shapes its
    // layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.act_video2_text, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideo2TextBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // cd_link2_text is checked first, so it is the one reported when both cards are missing.
    missingId: {
      id = R.id.cd_link2_text;
      CardView cdLink2Text = ViewBindings.findChildViewById(rootView, id);
      if (cdLink2Text == null) {
        break missingId;
      }

      id = R.id.cd_video2_text;
      CardView cdVideo2Text = ViewBindings.findChildViewById(rootView, id);
      if (cdVideo2Text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActVideo2TextBinding((LinearLayout) rootView, cdLink2Text, cdVideo2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
