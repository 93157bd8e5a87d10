/*
 * Wraps the frag_home layout in one object whose fields point at thirteen of its child views.
 * Either inflate overload builds the tree and hands the root to bind. bind finds each child by id
 * in a fixed order and passes all thirteen to the private constructor. A missing child ends the
 * lookup at once, and bind throws a NullPointerException naming that id's resource. Field values
 * are set once and never reassigned, so a caller such as a fragment can read them any time after
 * inflate or bind returns.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class FragHomeBinding implements ViewBinding {
  /**
   * The root stays private and is handed out through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cdRecogAudio;

  @NonNull
  public final CardView cdRecogFloat;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout llImportAudio;

  @NonNull
  public final RecyclerView rvTool;

  @NonNull
  public final RecyclerView rvUse;

  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final LinearLayout tvAll;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Arguments are positional, so the order here must match the call at the end of bind. Private,
   * so every instance has passed all thirteen null checks.
   */
  private FragHomeBinding(@NonNull LinearLayout rootView, @NonNull CardView cdRecogAudio,
      @NonNull CardView cdRecogFloat, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull FrameLayout fl, @NonNull LinearLayout llImportAudio, @NonNull RecyclerView rvTool,
      @NonNull RecyclerView rvUse, @NonNull NestedScrollView slContent, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull LinearLayout tvAll, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.cdRecogAudio = cdRecogAudio;
    this.cdRecogFloat = cdRecogFloat;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.fl = fl;
    this.llImportAudio = llImportAudio;
    this.rvTool = rvTool;
    this.rvUse = rvUse;
    this.slContent = slContent;
    this.title1 = title1;
    this.title2 = title2;
    this.tvAll = tvAll;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root's own layout_ attributes then have no
    // parent to build params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the check below. So
    // attachToParent true requires a non-null parent, and false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is updated before each lookup, so when a break exits this block it holds the id that
    // failed. For example, if desc2 is missing, cd_recog_audio, cd_recog_float and desc1 are
    // found, id becomes R.id.desc2, and the thrown message names desc2.
    missingId: {
      id = R.id.cd_recog_audio;
      CardView cdRecogAudio = ViewBindings.findChildViewById(rootView, id);
      if (cdRecogAudio == null) {
        break missingId;
      }

      id = R.id.cd_recog_float;
      CardView cdRecogFloat = ViewBindings.findChildViewById(rootView, id);
      if (cdRecogFloat == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ll_import_audio;
      LinearLayout llImportAudio = ViewBindings.findChildViewById(rootView, id);
      if (llImportAudio == null) {
        break missingId;
      }

      id = R.id.rv_tool;
      RecyclerView rvTool = ViewBindings.findChildViewById(rootView, id);
      if (rvTool == null) {
        break missingId;
      }

      id = R.id.rv_use;
      RecyclerView rvUse = ViewBindings.findChildViewById(rootView, id);
      if (rvUse == null) {
        break missingId;
      }

      id = R.id.sl_content;
      NestedScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tv_all;
      // The result is stored as a LinearLayout, so the tv_all element must be a LinearLayout in
      // the layout. A view of another class fails here with ClassCastException, not with the
      // missing-view error.
      LinearLayout tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. The cast requires the root passed to bind to
      // be a LinearLayout.
      return new FragHomeBinding((LinearLayout) rootView, cdRecogAudio, cdRecogFloat, desc1, desc2,
          fl, llImportAudio, rvTool, rvUse, slContent, title1, title2, tvAll, tvEmpty);
    }
    // Only the first missing id is reported. If several are absent, the next one surfaces on the
    // next failed bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
