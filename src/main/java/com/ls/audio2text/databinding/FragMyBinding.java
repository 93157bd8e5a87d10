/*
 * Maps the frag_my layout, whose root is a RelativeLayout, onto one object with twenty-one typed
 * child-view fields. The data path is the same for both inflate overloads: inflate the layout,
 * then hand the root to bind. bind checks each child in a fixed order and builds the object only
 * when all are present. A missing child stops bind immediately with a NullPointerException naming
 * that resource. One child is a CircleImageView from this app's view package, so the layout must
 * declare that exact class there. The fields are final and public, and hold no other state.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.CircleImageView;

public final class FragMyBinding implements ViewBinding {
  /**
   * Private, but returned by getRoot as a RelativeLayout, the same type that bind casts the passed
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's own CircleImageView, so bind needs that class, not a plain ImageView, at
   * this id.
   */
  @NonNull
  public final CircleImageView circleImageViewMyImg;

  @NonNull
  public final RelativeLayout csOpenedVip;

  @NonNull
  public final LinearLayout csVip;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llNormalQuestion;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llYh;

  @NonNull
  public final LinearLayout llYs;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView textViewMyName;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewVips;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipHint;

  @NonNull
  public final TextView tvVipTips;

  /**
   * Twenty-one positional view arguments follow the root. The call at the end of bind must pass
   * them in exactly this order, or same-typed views would land in the wrong fields without any
   * error. Private, so only bind creates instances.
   */
  private FragMyBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleImageViewMyImg, @NonNull RelativeLayout csOpenedVip,
      @NonNull LinearLayout csVip, @NonNull FrameLayout flVip, @NonNull ImageView ivVip,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llNormalQuestion,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llShare, @NonNull LinearLayout llYh,
      @NonNull LinearLayout llYs, @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlTop,
      @NonNull TextView textViewMyName, @NonNull TextView textViewPhone,
      @NonNull TextView textViewVips, @NonNull TextView tvRecharge, @NonNull TextView tvVersion,
      @NonNull TextView tvVipHint, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.circleImageViewMyImg = circleImageViewMyImg;
    this.csOpenedVip = csOpenedVip;
    this.csVip = csVip;
    this.flVip = flVip;
    this.ivVip = ivVip;
    this.llCustomerService = llCustomerService;
    this.llNormalQuestion = llNormalQuestion;
    this.llSetting = llSetting;
    this.llShare = llShare;
    this.llYh = llYh;
    this.llYs = llYs;
    this.rlLogin = rlLogin;
    this.rlLogout = rlLogout;
    this.rlTop = rlTop;
    this.textViewMyName = textViewMyName;
    this.textViewPhone = textViewPhone;
    this.textViewVips = textViewVips;
    this.tvRecharge = tvRecharge;
    this.tvVersion = tvVersion;
    this.tvVipHint = tvVipHint;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only to build layout params. The root is added by the
    // check below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the id that failed. For
    // example, if ll_share is missing, the eight lookups before it succeed, id becomes
    // R.id.ll_share, and the message names ll_share. Only the first missing id is reported even if
    // others are also absent.
    missingId: {
      id = R.id.circleImageView_my_img;
      CircleImageView circleImageViewMyImg = ViewBindings.findChildViewById(rootView, id);
      if (circleImageViewMyImg == null) {
        break missingId;
      }

      id = R.id.cs_opened_vip;
      // The declared types differ between similar ids: cs_opened_vip must be a RelativeLayout and
      // cs_vip a LinearLayout. A view of the wrong class throws ClassCastException at the
      // assignment instead of reaching the missing-view path.
      RelativeLayout csOpenedVip = ViewBindings.findChildViewById(rootView, id);
      if (csOpenedVip == null) {
        break missingId;
      }

      id = R.id.cs_vip;
      LinearLayout csVip = ViewBindings.findChildViewById(rootView, id);
      if (csVip == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_normal_question;
      LinearLayout llNormalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llNormalQuestion == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_yh;
      LinearLayout llYh = ViewBindings.findChildViewById(rootView, id);
      if (llYh == null) {
        break missingId;
      }

      id = R.id.ll_ys;
      LinearLayout llYs = ViewBindings.findChildViewById(rootView, id);
      if (llYs == null) {
        break missingId;
      }

      // rl_login and rl_logout are separate ids, and both must be present for bind to succeed.
      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView_my_name;
      TextView textViewMyName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyName == null) {
        break missingId;
      }

      id = R.id.textView_phone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textView_vips;
      TextView textViewVips = ViewBindings.findChildViewById(rootView, id);
      if (textViewVips == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups return non-null. The cast throws
      // ClassCastException if the passed root is not a RelativeLayout.
      return new FragMyBinding((RelativeLayout) rootView, circleImageViewMyImg, csOpenedVip, csVip,
          flVip, ivVip, llCustomerService, llNormalQuestion, llSetting, llShare, llYh, llYs,
          rlLogin, rlLogout, rlTop, textViewMyName, textViewPhone, textViewVips, tvRecharge,
          tvVersion, tvVipHint, tvVipTips);
    }
    // Turns the failing numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
