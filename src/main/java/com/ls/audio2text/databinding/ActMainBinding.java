/*
 * Wraps the main screen's inflated layout as a LinearLayout root holding a NoScrollViewPager page
 * container and a BottomNavigationView. Both inflate overloads end in bind, which looks up each
 * child by id and either builds the binding or throws with the first absent id. A caller holding
 * an instance can therefore use both fields without null checks.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ls.audio2text.R;
import com.ls.audio2text.view.NoScrollViewPager;

/**
 * Binding for R.layout.act_main: the page container above the bottom navigation bar.
 */
public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager fragmentContainer;

  @NonNull
  public final BottomNavigationView nav;

  private ActMainBinding(@NonNull LinearLayout rootView, @NonNull NoScrollViewPager fragmentContainer, @NonNull BottomNavigationView nav) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then calls addView by hand, so bind always receives
    // the layout's own root rather than the parent. A null parent with attachToParent true throws
    // in addView.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // fragment_container is checked before nav, so when both are absent the error names
    // fragment_container.
    missingId: {
      id = R.id.fragment_container;
      NoScrollViewPager fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.nav;
      BottomNavigationView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActMainBinding((LinearLayout) rootView, fragmentContainer, nav);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
