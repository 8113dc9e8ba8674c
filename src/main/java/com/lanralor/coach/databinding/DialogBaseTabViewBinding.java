/*
 * Binds the dialog_base_tab_view layout: a LinearLayout root, a MyMagicIndicator and a ViewPager,
 * plus llContent, which is the root itself. bind, reached directly or through inflate, finds
 * indicator and viewPager once and throws naming the first absent ID.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.MyMagicIndicator;

public final class DialogBaseTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMagicIndicator indicator;

  /**
   * The same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ViewPager viewPager;

  private DialogBaseTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyMagicIndicator indicator, @NonNull LinearLayout llContent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llContent = llContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; addView attaches the root afterwards when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_base_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseTabViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // indicator is checked first, so a layout lacking both indicator and viewPager reports
    // indicator.
    missingId: {
      id = R.id.indicator;
      MyMagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot fail the null check; a root of another
      // type throws ClassCastException here, before viewPager is searched.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is in effect passed twice, once as rootView and once as llContent.
      return new DialogBaseTabViewBinding((LinearLayout) rootView, indicator, llContent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
