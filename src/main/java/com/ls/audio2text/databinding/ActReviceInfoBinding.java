/*
 * Holds typed references to the views of the act_revice_info layout: a LinearLayout root with a
 * Button, three RelativeLayouts, a CircleImageView, an ImageView, an EditText and a TextView. Both
 * inflate overloads inflate that layout and pass the result to bind. bind resolves all eight
 * children by id before it calls the private constructor. A returned binding therefore always has
 * every field set, and a layout that lacks any of the ids makes bind throw.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.CircleImageView;

public final class ActReviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditSave;

  @NonNull
  public final RelativeLayout genderlayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CircleImageView headerPreview;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final TextView tvEditGender;

  /**
   * Called only from bind once all eight views are found; the arguments map one to one onto the
   * public fields.
   */
  private ActReviceInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditSave,
      @NonNull RelativeLayout genderlayout, @NonNull RelativeLayout headerLayout,
      @NonNull CircleImageView headerPreview, @NonNull ImageView ivGo, @NonNull EditText nickname,
      @NonNull RelativeLayout nicknameLayout, @NonNull TextView tvEditGender) {
    this.rootView = rootView;
    this.btnEditSave = btnEditSave;
    this.genderlayout = genderlayout;
    this.headerLayout = headerLayout;
    this.headerPreview = headerPreview;
    this.ivGo = ivGo;
    this.nickname = nickname;
    this.nicknameLayout = nicknameLayout;
    this.tvEditGender = tvEditGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root, typed as LinearLayout because bind casts the layout root to that
    // class.
    return rootView;
  }

  @NonNull
  public static ActReviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root is created without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflater from adding the view. The addView below does
    // that only when attachToParent is true, and it then needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_revice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in the order listed, mixing snake_case and camelCase names such as
    // headerLayout and nicknameLayout as they appear in R.id. For example, if header_preview is
    // absent, btn_edit_save, genderlayout and headerLayout pass, id stays R.id.header_preview, and
    // the remaining four are skipped.
    missingId: {
      id = R.id.btn_edit_save;
      Button btnEditSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSave == null) {
        break missingId;
      }

      id = R.id.genderlayout;
      RelativeLayout genderlayout = ViewBindings.findChildViewById(rootView, id);
      if (genderlayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_preview;
      // The lookup is typed to CircleImageView, so the view with this id must be that class or a
      // subclass.
      CircleImageView headerPreview = ViewBindings.findChildViewById(rootView, id);
      if (headerPreview == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      RelativeLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit_gender;
      TextView tvEditGender = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGender == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root element is
      // another type, even when all eight children exist.
      return new ActReviceInfoBinding((LinearLayout) rootView, btnEditSave, genderlayout,
          headerLayout, headerPreview, ivGo, nickname, nicknameLayout, tvEditGender);
    }
    // Maps the int id to its package:type/entry name so the thrown message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
