/*
 * Gives typed access to the views of the dialog_bottom_set_prompt layout. It uses the same eight
 * child IDs and view types as the peiyin binding, so code can fill both dialogs the same way.
 * inflate always ends in bind. bind either returns a fully populated instance or throws
 * NullPointerException, which names the first ID in lookup order that is absent from the inflated
 * tree.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class DialogBottomSetPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final SeekBar sbDelayTime;

  @NonNull
  public final SeekBar sbScrollSpeed;

  @NonNull
  public final SeekBar sbTextSize;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final TextView tvScrollSpeed;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Only bind calls this, and only once all eight views have been found.
   */
  private DialogBottomSetPromptBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout llReset, @NonNull SeekBar sbDelayTime, @NonNull SeekBar sbScrollSpeed,
      @NonNull SeekBar sbTextSize, @NonNull TextView tvDelayTime, @NonNull TextView tvScrollSpeed,
      @NonNull TextView tvTextSize) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llReset = llReset;
    this.sbDelayTime = sbDelayTime;
    this.sbScrollSpeed = sbScrollSpeed;
    this.sbTextSize = sbTextSize;
    this.tvDelayTime = tvDelayTime;
    this.tvScrollSpeed = tvScrollSpeed;
    this.tvTextSize = tvTextSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSetPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSetPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. attachToParent only triggers the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_set_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSetPromptBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception below. The checks run btn_save, ll_reset, the three SeekBars, then the three
    // TextViews. If both sb_text_size and tv_title-style later IDs were missing, only sb_text_size
    // would be reported, because it is checked first.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.sb_delay_time;
      SeekBar sbDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (sbDelayTime == null) {
        break missingId;
      }

      id = R.id.sb_scroll_speed;
      SeekBar sbScrollSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbScrollSpeed == null) {
        break missingId;
      }

      id = R.id.sb_text_size;
      SeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.tv_delay_time;
      TextView tvDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.tv_scroll_speed;
      TextView tvScrollSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollSpeed == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      return new DialogBottomSetPromptBinding((LinearLayout) rootView, btnSave, llReset,
          sbDelayTime, sbScrollSpeed, sbTextSize, tvDelayTime, tvScrollSpeed, tvTextSize);
    }
    // At this point id is the first ID that was not found; its resource name makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
