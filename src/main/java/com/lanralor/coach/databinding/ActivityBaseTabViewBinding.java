/*
 * Binds the activity_base_tab_view layout to a typed object with its LinearLayout root, a
 * MyMagicIndicator and a ViewPager. Inflation goes through bind, which looks the two children up
 * in a fixed order and throws NullPointerException naming the first id it cannot find. llContent
 * holds no separate view: it is the root itself, so llContent and getRoot return the same object.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.MyMagicIndicator;

public final class ActivityBaseTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyMagicIndicator indicator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBaseTabViewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBaseTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the id of the view that just failed
      // to the error message.
      id = R.id.indicator;
      MyMagicIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      // The root is reused here without a lookup, and the cast fails with ClassCastException if
      // the layout's top element is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBaseTabViewBinding((LinearLayout) rootView, indicator, llContent,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
