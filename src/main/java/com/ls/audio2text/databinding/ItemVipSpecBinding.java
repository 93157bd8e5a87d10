/*
 * Holds typed references to the views of the item_vip_spec layout, whose root is a FrameLayout: a
 * pay container, a price row and five text views. Both inflate methods end in bind, and a caller
 * can also pass an already inflated root straight to bind. bind looks up every required child
 * once, in a fixed order, and builds the holder only when all of them are found. All fields are
 * final, so a holder stays tied to the view tree it was bound from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

public final class ItemVipSpecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout csPay;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayValue;

  @NonNull
  public final TextView tvValueDesc1;

  @NonNull
  public final TextView tvValueDesc2;

  private ItemVipSpecBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout csPay,
      @NonNull LinearLayout llPrice, @NonNull TextView tvDiscount, @NonNull TextView tvPayTitle,
      @NonNull TextView tvPayValue, @NonNull TextView tvValueDesc1, @NonNull TextView tvValueDesc2) {
    this.rootView = rootView;
    this.csPay = csPay;
    this.llPrice = llPrice;
    this.tvDiscount = tvDiscount;
    this.tvPayTitle = tvPayTitle;
    this.tvPayValue = tvPayValue;
    this.tvValueDesc1 = tvValueDesc1;
    this.tvValueDesc2 = tvValueDesc2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means nothing is attached and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so that the root gets
    // layout parameters suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_vip_spec, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSpecBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cs_pay;
      // findChildViewById searches the root's children rather than the root itself, and returns
      // null when no descendant has the id.
      ConstraintLayout csPay = ViewBindings.findChildViewById(rootView, id);
      if (csPay == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_value;
      TextView tvPayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayValue == null) {
        break missingId;
      }

      id = R.id.tv_value_desc1;
      TextView tvValueDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_value_desc2;
      TextView tvValueDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDesc2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with ClassCastException, even though every lookup succeeded.
      return new ItemVipSpecBinding((FrameLayout) rootView, csPay, llPrice, tvDiscount, tvPayTitle,
          tvPayValue, tvValueDesc1, tvValueDesc2);
    }
    // Reached only through a break, so id is the first id whose lookup returned null. For example,
    // if cs_pay is found but ll_price is not, the message names ll_price and the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
