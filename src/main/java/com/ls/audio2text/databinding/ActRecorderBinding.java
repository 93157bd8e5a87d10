/*
 * Holds typed references to the views of the act_recorder layout: a LinearLayout root, a
 * FrameLayout, an ImageView, two TextViews and a WaveView. Both inflate overloads end in bind.
 * bind looks up each child by id and is the only caller of the private constructor, so every
 * instance it returns has all five references non-null. If a required view is absent from the
 * layout, bind throws instead of returning a partial binding.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.WaveView;

public final class ActRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final WaveView waveView;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private ActRecorderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView ivPlay, @NonNull TextView tvDuration, @NonNull TextView tvSave,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivPlay = ivPlay;
    this.tvDuration = tvDuration;
    this.tvSave = tvSave;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so parent only supplies
    // layout params. The explicit addView below then attaches the view, which means attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. For example, if fl and iv_play exist but tv_duration does not,
    // id still holds R.id.tv_duration when the block is left, and the exception names that view.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other root type fails here with
      // ClassCastException, and this happens only after all five lookups have passed.
      return new ActRecorderBinding((LinearLayout) rootView, fl, ivPlay, tvDuration, tvSave,
          waveView);
    }
    // getResourceName turns the int id into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
