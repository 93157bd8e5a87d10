/*
 * Holds typed references to the views of the act_register layout: a LinearLayout root with two
 * Buttons, a CheckBox, four EditTexts and two TextViews. inflate creates the view tree and then
 * delegates to bind. bind finds each of the nine children by id and builds the binding only when
 * all of them exist. Because the constructor is private and is called only from bind, every public
 * field of a returned instance is non-null. Callers then read the fields directly instead of
 * searching the tree again.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetsms;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Receives views that bind has already checked for null, one per public field, in declaration
   * order.
   */
  private ActRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetsms,
      @NonNull Button btnRegister, @NonNull CheckBox checkAgreement, @NonNull EditText etPassword,
      @NonNull EditText etPasswordConfirm, @NonNull EditText etPhone, @NonNull EditText etSms,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnGetsms = btnGetsms;
    this.btnRegister = btnRegister;
    this.checkAgreement = checkAgreement;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored. Hosts pass it to setContentView or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is created unattached and, if
    // requested, added with addView below, which fails when parent is null.
    View root = inflater.inflate(R.layout.act_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The nine lookups run alphabetically by id. For example, if the layout lacks
    // et_password_confirm, the first four lookups succeed, id is left at R.id.et_password_confirm,
    // and the later five are never tried.
    missingId: {
      id = R.id.btn_getsms;
      Button btnGetsms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetsms == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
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

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActRegisterBinding((LinearLayout) rootView, btnGetsms, btnRegister, checkAgreement,
          etPassword, etPasswordConfirm, etPhone, etSms, tvPrivacyAgreement, tvUserAgreement);
    }
    // Converts the stored id to its full resource name so the message names the view that was
    // missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so an inconsistent layout fails at bind
    // time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
