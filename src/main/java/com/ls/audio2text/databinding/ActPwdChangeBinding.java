/*
 * Wraps the act_pwd_change layout: a LinearLayout root with a Button and two EditText fields,
 * etPassword and etPasswordNew. The tree comes either from inflate, which always routes through
 * bind, or from an existing tree passed to bind directly. bind requires all three IDs and fails
 * with a NullPointerException naming the first missing one.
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

public final class ActPwdChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPwdChange;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordNew;

  private ActPwdChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPwdChange,
      @NonNull EditText etPassword, @NonNull EditText etPasswordNew) {
    this.rootView = rootView;
    this.btnPwdChange = btnPwdChange;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPwdChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPwdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attachment to parent happens
    // just below when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.act_pwd_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPwdChangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_pwd_change, et_password, et_password_new. id always names the lookup in
    // progress, so the exception after the block reports the earliest absent view.
    missingId: {
      id = R.id.btn_pwd_change;
      Button btnPwdChange = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdChange == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_new;
      EditText etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      // Built only after all three lookups pass. A root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new ActPwdChangeBinding((LinearLayout) rootView, btnPwdChange, etPassword,
          etPasswordNew);
    }
    // Resolves the integer ID to its resource name so the message identifies which of the three
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
