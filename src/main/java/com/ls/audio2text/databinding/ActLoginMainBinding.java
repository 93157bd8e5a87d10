/*
 * Ties the act_login_main layout's two Buttons to typed fields under a LinearLayout root.
 * inflate() builds and optionally attaches the layout, then hands the root to bind(). bind()
 * returns the binding only when both buttons are found and otherwise throws naming the absent one.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

/**
 * Binding for R.layout.act_login_main: the one-key and the phone login buttons.
 */
public final class ActLoginMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoneLogin;

  @NonNull
  public final Button btnQuicklyLogin;

  /**
   * Only bind() calls this, once both lookups have returned non-null buttons.
   */
  private ActLoginMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnPhoneLogin, @NonNull Button btnQuicklyLogin) {
    this.rootView = rootView;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnQuicklyLogin = btnQuicklyLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btn_phone_login is checked before btn_quickly_login, so when both are absent the error names
    // btn_phone_login.
    missingId: {
      id = R.id.btn_phone_login;
      Button btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btn_quickly_login;
      Button btnQuicklyLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnQuicklyLogin == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed to bind() is a LinearLayout.
      return new ActLoginMainBinding((LinearLayout) rootView, btnPhoneLogin, btnQuicklyLogin);
    }
    // The full resource name, for example com.ls.audio2text:id/btn_quickly_login, shows which
    // button the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
