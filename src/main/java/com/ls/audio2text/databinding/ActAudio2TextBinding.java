/*
 * Ties the act_audio2_text layout to typed fields, one per child view. inflate() builds the
 * layout, optionally adds it to a parent and passes the root to bind(). bind() looks up twelve
 * child views by id, stops at the first one that is absent, and otherwise builds the binding
 * through the private constructor. A binding can also be made by calling bind() directly on a view
 * already inflated from this layout; once made, its fields never change.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

/**
 * Binding for R.layout.act_audio2_text, rooted at a LinearLayout. Every field is required and
 * non-null once bind() returns.
 */
public final class ActAudio2TextBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot(), which returns it already typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCut;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private, so every binding comes from bind(), which has already checked that each argument was
   * found; no field can be null afterwards.
   */
  private ActAudio2TextBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull LinearLayout llTitle,
      @NonNull SeekBar seekBar, @NonNull TextView tvCopy, @NonNull TextView tvCurrent,
      @NonNull TextView tvCut, @NonNull TextView tvDuration, @NonNull TextView tvShare,
      @NonNull TextView tvTitle, @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.llTitle = llTitle;
    this.seekBar = seekBar;
    this.tvCopy = tvCopy;
    this.tvCurrent = tvCurrent;
    this.tvCut = tvCut;
    this.tvDuration = tvDuration;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This root is the view to place on screen; the other fields are views inside it.
    return rootView;
  }

  @NonNull
  public static ActAudio2TextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no LayoutParams from a container, so its layout_
    // attributes only take effect once whoever adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudio2TextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies the parent's LayoutParams but returns the
    // layout's own root rather than the parent, so bind() always receives the root of
    // act_audio2_text.
    View root = inflater.inflate(R.layout.act_audio2_text, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudio2TextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in field order, so if both tv_copy and tv_share are absent, the block ends
    // at tv_copy and the error names that view.
    missingId: {
      id = R.id.et_text;
      // findChildViewById searches the views below rootView and skips rootView itself, so an id on
      // the root element would not be found here.
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_cut;
      TextView tvCut = ViewBindings.findChildViewById(rootView, id);
      if (tvCut == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // The cast requires the view handed to bind() to be a LinearLayout; any other root type
      // throws ClassCastException before a binding exists.
      return new ActAudio2TextBinding((LinearLayout) rootView, etText, ivBack, ivPlay, llTitle,
          seekBar, tvCopy, tvCurrent, tvCut, tvDuration, tvShare, tvTitle, tvTranslate);
    }
    // getResourceName gives the full name, for example com.ls.audio2text:id/tv_translate, so the
    // message identifies the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here, at bind time, instead of leaving null fields to
    // fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
