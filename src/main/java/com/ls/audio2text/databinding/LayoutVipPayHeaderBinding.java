/*
 * Binds the layout_vip_pay_header layout, a ConstraintLayout root, to six typed child views: a
 * nested top container, an avatar shown with the app's CircleImageView, an image, a linear row and
 * two text views. The inflate methods produce the tree and pass it to bind. bind resolves the
 * children in field order and stops at the first missing one. The holder is immutable once built,
 * so rebinding a different tree needs a new call to bind.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.CircleImageView;

public final class LayoutVipPayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivQuanyi;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvVipHint;

  private LayoutVipPayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csTop, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivQuanyi, @NonNull LinearLayout ll1, @NonNull TextView tvNick,
      @NonNull TextView tvVipHint) {
    this.rootView = rootView;
    this.csTop = csTop;
    this.ivAvatar = ivAvatar;
    this.ivQuanyi = ivQuanyi;
    this.ll1 = ll1;
    this.tvNick = tvNick;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root can be bound the same way whether or not the caller
    // wants it added to the parent.
    View root = inflater.inflate(R.layout.layout_vip_pay_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cs_top;
      ConstraintLayout csTop = ViewBindings.findChildViewById(rootView, id);
      if (csTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById is generic, so a view of another class under iv_avatar passes the null
      // check only to fail here with ClassCastException.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_quanyi;
      ImageView ivQuanyi = ViewBindings.findChildViewById(rootView, id);
      if (ivQuanyi == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, the type getRoot promises.
      return new LayoutVipPayHeaderBinding((ConstraintLayout) rootView, csTop, ivAvatar, ivQuanyi,
          ll1, tvNick, tvVipHint);
    }
    // id holds the first id that came back null. For example, if cs_top and iv_avatar are found
    // but iv_quanyi is not, the message names iv_quanyi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
