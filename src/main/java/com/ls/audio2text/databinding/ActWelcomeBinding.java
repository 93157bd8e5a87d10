/*
 * Binds the act_welcome layout. Its root is a RelativeLayout rather than a LinearLayout, so
 * getRoot and the cast in bind use that type. inflate builds the tree, and bind resolves five
 * children by id, from btn_refresh through text_network, before the private constructor stores
 * them. A missing id aborts the binding with a NullPointerException that carries that id's
 * resource name.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ActWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final CardView cdLogo;

  /**
   * The field keeps the id's spelling, mSplashContainer, and bind looks it up with
   * R.id.mSplashContainer.
   */
  @NonNull
  public final FrameLayout mSplashContainer;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView textNetwork;

  private ActWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
      @NonNull CardView cdLogo, @NonNull FrameLayout mSplashContainer,
      @NonNull RelativeLayout rlBottom, @NonNull TextView textNetwork) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.cdLogo = cdLogo;
    this.mSplashContainer = mSplashContainer;
    this.rlBottom = rlBottom;
    this.textNetwork = textNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. False keeps the returned view as the RelativeLayout
    // root.
    View root = inflater.inflate(R.layout.act_welcome, parent, false);
    // A null parent combined with a true flag throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWelcomeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // btn_refresh is looked up first, so its absence is reported even if later ids are also
      // missing.
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cd_logo;
      CardView cdLogo = ViewBindings.findChildViewById(rootView, id);
      if (cdLogo == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      FrameLayout mSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSplashContainer == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.text_network;
      TextView textNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textNetwork == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new ActWelcomeBinding((RelativeLayout) rootView, btnRefresh, cdLogo,
          mSplashContainer, rlBottom, textNetwork);
    }
    // The id left over from the failed step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
