/*
 * Wraps the view tree of the act_translate layout and gives typed access to its LinearLayout root
 * and seventeen child views. Callers either call inflate, which inflates R.layout.act_translate
 * and passes the new root to bind, or call bind on a tree they already hold. bind looks up every
 * child id in a fixed order and builds the object only once all are found, so every public field
 * is non-null after construction. The first missing id stops the lookups and raises a
 * NullPointerException that names it. All fields are final, so one instance stays tied to the one
 * tree it was bound to.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.Chronometer;
import com.ls.audio2text.view.WaveView;

public final class ActTranslateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometerRecordTime;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout flWaveView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClearFrom;

  @NonNull
  public final ImageView ivClearRes;

  @NonNull
  public final ImageView ivCopyRes;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReadFrom;

  @NonNull
  public final ImageView ivReadRes;

  @NonNull
  public final LinearLayout llSelectFrom;

  @NonNull
  public final LinearLayout llSelectTo;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvRes;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final WaveView waveView;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private ActTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometerRecordTime, @NonNull EditText etContent,
      @NonNull LinearLayout flWaveView, @NonNull ImageView ivChange, @NonNull ImageView ivClearFrom,
      @NonNull ImageView ivClearRes, @NonNull ImageView ivCopyRes, @NonNull ImageView ivPlay,
      @NonNull ImageView ivReadFrom, @NonNull ImageView ivReadRes,
      @NonNull LinearLayout llSelectFrom, @NonNull LinearLayout llSelectTo,
      @NonNull TextView tvFrom, @NonNull TextView tvRes, @NonNull TextView tvTo,
      @NonNull TextView tvTranslate, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.chronometerRecordTime = chronometerRecordTime;
    this.etContent = etContent;
    this.flWaveView = flWaveView;
    this.ivChange = ivChange;
    this.ivClearFrom = ivClearFrom;
    this.ivClearRes = ivClearRes;
    this.ivCopyRes = ivCopyRes;
    this.ivPlay = ivPlay;
    this.ivReadFrom = ivReadFrom;
    this.ivReadRes = ivReadRes;
    this.llSelectFrom = llSelectFrom;
    this.llSelectTo = llSelectTo;
    this.tvFrom = tvFrom;
    this.tvRes = tvRes;
    this.tvTo = tvTo;
    this.tvTranslate = tvTranslate;
    this.waveView = waveView;
  }

  /**
   * Returns the LinearLayout type rather than plain View, so callers need no cast. This is the top
   * of the tree that every field lives under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. With true the inflater would
    // return the parent instead of the layout's own root, and bind needs that root. The parent is
    // used only to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_translate, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids. The root itself must be a LinearLayout, or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActTranslateBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the first is reported. For
      // example, with both et_content and tv_res missing, the message names et_content.
      id = R.id.chronometer_record_time;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // declared type of the local fixes the class expected for that id.
      Chronometer chronometerRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (chronometerRecordTime == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_wave_view;
      LinearLayout flWaveView = ViewBindings.findChildViewById(rootView, id);
      if (flWaveView == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_clear_from;
      ImageView ivClearFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFrom == null) {
        break missingId;
      }

      id = R.id.iv_clear_res;
      ImageView ivClearRes = ViewBindings.findChildViewById(rootView, id);
      if (ivClearRes == null) {
        break missingId;
      }

      id = R.id.iv_copy_res;
      ImageView ivCopyRes = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRes == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_read_from;
      ImageView ivReadFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFrom == null) {
        break missingId;
      }

      id = R.id.iv_read_res;
      ImageView ivReadRes = ViewBindings.findChildViewById(rootView, id);
      if (ivReadRes == null) {
        break missingId;
      }

      id = R.id.ll_select_from;
      LinearLayout llSelectFrom = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFrom == null) {
        break missingId;
      }

      id = R.id.ll_select_to;
      LinearLayout llSelectTo = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTo == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_res;
      TextView tvRes = ViewBindings.findChildViewById(rootView, id);
      if (tvRes == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. Every argument is therefore non-null,
      // which is what the @NonNull fields promise.
      return new ActTranslateBinding((LinearLayout) rootView, chronometerRecordTime, etContent,
          flWaveView, ivChange, ivClearFrom, ivClearRes, ivCopyRes, ivPlay, ivReadFrom, ivReadRes,
          llSelectFrom, llSelectTo, tvFrom, tvRes, tvTo, tvTranslate, waveView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message says
    // which view is missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller can never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
