/*
 * Holds typed references to the three LinearLayout children of the act_setting layout, whose root
 * is also a LinearLayout. inflate creates the tree and passes it to bind. bind finds each child by
 * id and returns a binding only when all three exist.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llIcp;

  @NonNull
  public final LinearLayout llUpdatePwd;

  /**
   * Only bind calls this, with all three views already checked for null.
   */
  private ActSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDeleteAccount,
      @NonNull LinearLayout llIcp, @NonNull LinearLayout llUpdatePwd) {
    this.rootView = rootView;
    this.llDeleteAccount = llDeleteAccount;
    this.llIcp = llIcp;
    this.llUpdatePwd = llUpdatePwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false; when attachToParent is true, the view is added by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order ll_delete_account, ll_icp, ll_updatePwd. For example, if only
    // ll_icp is absent, id holds R.id.ll_icp at the break and ll_updatePwd is not searched.
    missingId: {
      id = R.id.ll_delete_account;
      LinearLayout llDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteAccount == null) {
        break missingId;
      }

      id = R.id.ll_icp;
      LinearLayout llIcp = ViewBindings.findChildViewById(rootView, id);
      if (llIcp == null) {
        break missingId;
      }

      id = R.id.ll_updatePwd;
      LinearLayout llUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePwd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActSettingBinding((LinearLayout) rootView, llDeleteAccount, llIcp, llUpdatePwd);
    }
    // Names the missing view in full resource form in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
