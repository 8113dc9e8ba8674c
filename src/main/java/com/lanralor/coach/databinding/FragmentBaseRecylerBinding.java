/*
 * Binds the fragment_base_recyler layout, whose root is itself a CommDataRefreshView. bind
 * performs no id lookups: it casts the root and stores it as both rootView and commRefreshView, so
 * the two fields always hold the same object.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CommDataRefreshView;

public final class FragmentBaseRecylerBinding implements ViewBinding {
  @NonNull
  private final CommDataRefreshView rootView;

  @NonNull
  public final CommDataRefreshView commRefreshView;

  private FragmentBaseRecylerBinding(@NonNull CommDataRefreshView rootView,
      @NonNull CommDataRefreshView commRefreshView) {
    this.rootView = rootView;
    this.commRefreshView = commRefreshView;
  }

  @Override
  @NonNull
  public CommDataRefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecylerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRecylerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_recyler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRecylerBinding bind(@NonNull View rootView) {
    // This check takes the place of the missing-id error used by the lookup-based binds, since
    // there is no lookup that could fail; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    CommDataRefreshView commRefreshView = (CommDataRefreshView) rootView;

    return new FragmentBaseRecylerBinding((CommDataRefreshView) rootView, commRefreshView);
  }
}
