/*
 * Binds the item_audio layout into one object with typed fields for a RelativeLayout root and five
 * looked-up children. inflate builds the tree and passes it to bind. bind finds the children by id
 * in order and throws a NullPointerException naming the first one missing. The rlMusicItem field
 * is not looked up at all; it is the root view itself.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRightNowUse;

  @NonNull
  public final ImageView ivPlayer;

  /**
   * Holds the same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlMusicItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvSize;

  private ItemAudioBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRightNowUse,
      @NonNull ImageView ivPlayer, @NonNull RelativeLayout rlMusicItem, @NonNull TextView tvName,
      @NonNull TextView tvPath, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnRightNowUse = btnRightNowUse;
    this.ivPlayer = ivPlayer;
    this.rlMusicItem = rlMusicItem;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. For example, if
    // tv_path is missing, btn_right_now_use, iv_player and tv_name are found, id becomes
    // R.id.tv_path, and the message names tv_path.
    missingId: {
      id = R.id.btn_right_now_use;
      Button btnRightNowUse = ViewBindings.findChildViewById(rootView, id);
      if (btnRightNowUse == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // Casts the root directly instead of looking it up, and leaves id unchanged. A
      // non-RelativeLayout root therefore throws ClassCastException here, not the missing-view
      // error.
      RelativeLayout rlMusicItem = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root appears twice in this call: as rootView and again as rlMusicItem.
      return new ItemAudioBinding((RelativeLayout) rootView, btnRightNowUse, ivPlayer, rlMusicItem,
          tvName, tvPath, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
