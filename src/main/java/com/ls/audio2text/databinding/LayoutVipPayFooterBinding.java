/*
 * Binds the layout_vip_pay_footer layout, a ConstraintLayout root with an agreement text, a
 * description text and a hint title, to typed final fields. The inflate methods create the view
 * tree and hand it to bind. bind checks the three texts in the order agreement, description, title
 * before building the holder.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class LayoutVipPayFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHintTitle;

  private LayoutVipPayFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvDesc, @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvDesc = tvDesc;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its layout parameters are left for
    // whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through, so the parent is used only to shape the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_vip_pay_footer, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayFooterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; other root types fail this cast only after all three
      // lookups passed.
      return new LayoutVipPayFooterBinding((ConstraintLayout) rootView, tvAgreement, tvDesc,
          tvHintTitle);
    }
    // Names the first missing text view. If tv_agreement is missing, tv_desc and tv_hint_title are
    // never checked, so they do not appear in the message even when they are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
