/*
 * Binds the act_pwd_login layout, whose root is a RelativeLayout, to nine typed view references: a
 * Button, a CheckBox, two EditTexts, a LinearLayout and four TextViews. The inflate overloads
 * inflate the layout and pass the result to bind, and bind can also take a tree inflated
 * elsewhere. bind looks the views up one by one and calls the private constructor only when all
 * nine exist, so every public field of a returned instance is non-null.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActPwdLoginBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns a RelativeLayout and bind casts the root to it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CheckBox checkAgreement;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final LinearLayout llSetPassword;

    @NonNull
    public final TextView tvForgotPassword;

    @NonNull
    public final TextView tvPrivacyAgreement;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvUserAgreement;

    /**
     * Stores the references unchanged. It is reached only from bind, after every lookup has
     * succeeded.
     */
    private ActPwdLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
        @NonNull CheckBox checkAgreement, @NonNull EditText etPhone, @NonNull EditText etPwd,
        @NonNull LinearLayout llSetPassword, @NonNull TextView tvForgotPassword,
        @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvRegister,
        @NonNull TextView tvUserAgreement) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.checkAgreement = checkAgreement;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.llSetPassword = llSetPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
        this.tvRegister = tvRegister;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so layout_* attributes on the root get no LayoutParams
        // until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflated RelativeLayout itself is returned. Parent,
        // when given, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.act_pwd_login, parent, false);
        // Manual attach. A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPwdLoginBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the code after the labeled block can report the
        // first one that failed. For example, a layout lacking et_pwd resolves btn_login,
        // check_agreement and et_phone, then leaves id at R.id.et_pwd.
        int id;
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.check_agreement;
            CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
            if (checkAgreement == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            EditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.ll_set_password;
            LinearLayout llSetPassword = ViewBindings.findChildViewById(rootView, id);
            if (llSetPassword == null) {
                break missingId;
            }

            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            id = R.id.tv_privacy_agreement;
            TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after the
            // lookups, instead of the NullPointerException used for missing children.
            return new ActPwdLoginBinding((RelativeLayout) rootView, btnLogin, checkAgreement,
                etPhone, etPwd, llSetPassword, tvForgotPassword, tvPrivacyAgreement, tvRegister,
                tvUserAgreement);
        }
        // The full resource name, not the raw integer, goes into the message so the failing ID is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
