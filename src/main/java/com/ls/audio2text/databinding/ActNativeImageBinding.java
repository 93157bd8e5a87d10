/*
 * Gives the act_native_image layout a ViewBinding whose only accessor is getRoot. Both inflate
 * overloads end in bind, which checks the root for null and casts it.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ls.audio2text.R;

/**
 * Binding for R.layout.act_native_image. It binds no child: the screen looks its views up by id.
 */
public final class ActNativeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActNativeImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNativeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNativeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root pointing at the layout's own
    // root, which bind casts. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.act_native_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNativeImageBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name when rootView is null, even though the parameter is
    // annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new ActNativeImageBinding((LinearLayout) rootView);
  }
}
