/*
 * Ties the act_audio_prompt layout to typed fields for nine child views. These include an EditText
 * inside an androidx NestedScrollView and the app's WaveView held in a FrameLayout. inflate()
 * creates the layout and optionally attaches it, then delegates to bind(). bind() checks each
 * required id in field order and builds the binding through the private constructor only when all
 * are present. Otherwise it throws with the name of the first missing view.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.WaveView;

/**
 * Binding for R.layout.act_audio_prompt, rooted at a LinearLayout. Every field is required and
 * non-null once bind() returns.
 */
public final class ActAudioPromptBinding implements ViewBinding {
  /**
   * Private, reached through getRoot(), which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flWaveView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final WaveView waveView;

  /**
   * Private so that every instance has passed bind()'s checks; the fields are final and never
   * reassigned.
   */
  private ActAudioPromptBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull FrameLayout flWaveView, @NonNull ImageView ivPlay,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCountdown,
      @NonNull TextView tvDuration, @NonNull TextView tvSave, @NonNull TextView tvSet,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.flWaveView = flWaveView;
    this.ivPlay = ivPlay;
    this.scrollView = scrollView;
    this.tvCountdown = tvCountdown;
    this.tvDuration = tvDuration;
    this.tvSave = tvSave;
    this.tvSet = tvSet;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAudioPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root then gets
    // LayoutParams only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudioPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, which bind()
    // expects; the parent, if any, only supplies LayoutParams until the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_audio_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudioPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if only wave_view is absent, the eight earlier lookups succeed, the block ends
    // with id equal to R.id.wave_view, and the error names that view.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_wave_view;
      FrameLayout flWaveView = ViewBindings.findChildViewById(rootView, id);
      if (flWaveView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The view under scrollView must be the androidx NestedScrollView or a subclass; a plain
      // ScrollView there fails the cast on assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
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

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // The generic lookup casts to the app's WaveView, so the wave_view element must be that
      // class.
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind() to be a LinearLayout.
      return new ActAudioPromptBinding((LinearLayout) rootView, etContent, flWaveView, ivPlay,
          scrollView, tvCountdown, tvDuration, tvSave, tvSet, waveView);
    }
    // getResourceName yields the full form, for example com.ls.audio2text:id/et_content, so the
    // message points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
