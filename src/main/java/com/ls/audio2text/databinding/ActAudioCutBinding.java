/*
 * Ties the act_audio_cut layout to typed fields for nine child views, among them the app's own
 * RangeSlider. inflate() builds the layout without attaching it, adds it to a parent if asked and
 * hands the root to bind(). bind() checks each id in turn and either builds the binding or throws
 * with the name of the first absent view. The result is immutable and holds nothing besides these
 * view references.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.RangeSlider;

/**
 * Binding for R.layout.act_audio_cut, rooted at a LinearLayout. Every field is required and
 * non-null once bind() returns.
 */
public final class ActAudioCutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which keeps its LinearLayout type for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Declared as the app's RangeSlider class, so the view under range_slider must be that class or
   * a subclass.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRangeEnd;

  @NonNull
  public final TextView tvRangeStart;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind() calls this, after every lookup has succeeded, so all ten references are non-null.
   */
  private ActAudioCutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull RangeSlider rangeSlider, @NonNull SeekBar seekBar, @NonNull TextView tvCurrent,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvRangeEnd,
      @NonNull TextView tvRangeStart, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.rangeSlider = rangeSlider;
    this.seekBar = seekBar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvRangeEnd = tvRangeEnd;
    this.tvRangeStart = tvRangeStart;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout_ attributes are not turned into LayoutParams until
    // the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; the parent
    // still supplies LayoutParams, and attaching happens just below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.act_audio_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudioCutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If tv_name is absent, the block ends with id equal to R.id.tv_name, and the lookups for
    // tv_range_end, tv_range_start and tv_save never run.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.range_slider;
      // The generic lookup casts to RangeSlider on assignment, so a view of another class under
      // this id throws ClassCastException here instead of breaking out.
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_range_end;
      TextView tvRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeEnd == null) {
        break missingId;
      }

      id = R.id.tv_range_start;
      TextView tvRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeStart == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws otherwise.
      return new ActAudioCutBinding((LinearLayout) rootView, ivPlay, rangeSlider, seekBar,
          tvCurrent, tvDuration, tvName, tvRangeEnd, tvRangeStart, tvSave);
    }
    // Turns the numeric id into its full resource name, such as com.ls.audio2text:id/tv_save, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
