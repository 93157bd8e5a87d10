/*
 * Ties the act_forgot_pwd layout to typed fields for two buttons and four text inputs under a
 * LinearLayout root. inflate() creates the layout, optionally attaches it, and passes the root to
 * bind(). bind() looks up all six views by id in field order and builds the binding only when
 * every one exists. Otherwise it throws with the resource name of the first absent view.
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

/**
 * Binding for R.layout.act_forgot_pwd: phone, SMS code and the new password twice.
 */
public final class ActForgotPwdBinding implements ViewBinding {
  /**
   * Private, returned by getRoot() as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetsms;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  /**
   * Only bind() calls this, after all six lookups succeeded, so none of the fields is null.
   */
  private ActForgotPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetsms, @NonNull Button btnReset, @NonNull EditText etPassword, @NonNull EditText etPasswordConfirm, @NonNull EditText etPhone, @NonNull EditText etSms) {
    this.rootView = rootView;
    this.btnGetsms = btnGetsms;
    this.btnReset = btnReset;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPhone = etPhone;
    this.etSms = etSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes become LayoutParams only once the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActForgotPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.act_forgot_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActForgotPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because the two buttons come first, a layout missing both btn_reset and et_sms reports
    // btn_reset.
    missingId: {
      id = R.id.btn_getsms;
      // The view under btn_getsms must be a Button or a subclass; a plain TextView there fails the
      // cast on assignment.
      Button btnGetsms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetsms == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException here.
      return new ActForgotPwdBinding((LinearLayout) rootView, btnGetsms, btnReset, etPassword, etPasswordConfirm, etPhone, etSms);
    }
    // Gives the full name, for example com.ls.audio2text:id/et_phone, so the message shows which
    // input the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
