/*
 * Holds typed references to the act_vip_payment view tree: a LinearLayout root and eight children,
 * including two ConstraintLayouts, a RecyclerView and a TextView. inflate creates the tree from
 * R.layout.act_vip_payment and forwards its root to bind. bind fetches each child by id in
 * declaration order and builds the binding only after all eight are present. The first absent id
 * ends the search and is reported by its resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActVipPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlipay;

  /**
   * bind assigns the view with id ll_pay to a ConstraintLayout local, so the view under that id
   * must be a ConstraintLayout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RecyclerView recyclerviewPayment;

  @NonNull
  public final TextView tvTimeLimitValue;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private ActVipPaymentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAlipay, @NonNull ConstraintLayout llPay,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llWechat,
      @NonNull RecyclerView recyclerviewPayment, @NonNull TextView tvTimeLimitValue) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.llAlipay = llAlipay;
    this.llPay = llPay;
    this.llTitle = llTitle;
    this.llWechat = llWechat;
    this.recyclerviewPayment = recyclerviewPayment;
    this.tvTimeLimitValue = tvTimeLimitValue;
  }

  /**
   * The root comes back as the LinearLayout that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's root and not the parent. That root is what
    // bind needs to search.
    View root = inflater.inflate(R.layout.act_vip_payment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipPaymentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Each step records the id before it searches, so when the block is left early, id still holds
    // the one that failed.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      ConstraintLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.recyclerview_payment;
      // If recyclerview_payment is absent but every earlier id was found, this check is the one
      // that reports the error.
      RecyclerView recyclerviewPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPayment == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_value;
      // tv_time_limit_value is checked last, so it is reported only when all seven earlier views
      // exist.
      TextView tvTimeLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitValue == null) {
        break missingId;
      }

      // All eight lookups have passed at this point. The cast still fails if the root is not a
      // LinearLayout.
      return new ActVipPaymentBinding((LinearLayout) rootView, clTop, ivBack, llAlipay, llPay,
          llTitle, llWechat, recyclerviewPayment, tvTimeLimitValue);
    }
    // The full resource name, in package:type/entry form, makes the message identify the view
    // instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
