/*
 * Binds the fragment_class_recyler layout, a LinearLayout root holding a CommDataRefreshView.
 * inflate creates the tree and delegates to bind, which finds the refresh view by id and throws a
 * NullPointerException with its resource name if it is absent. Here the root and the refresh view
 * are separate objects.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CommDataRefreshView;

public final class FragmentClassRecylerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommDataRefreshView commRefreshView;

  private FragmentClassRecylerBinding(@NonNull LinearLayout rootView,
      @NonNull CommDataRefreshView commRefreshView) {
    this.rootView = rootView;
    this.commRefreshView = commRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassRecylerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassRecylerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_class_recyler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassRecylerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the only id that can reach the error path is R.id.comm_refresh_view.
    missingId: {
      id = R.id.comm_refresh_view;
      CommDataRefreshView commRefreshView = rootView.findViewById(id);
      if (commRefreshView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentClassRecylerBinding((LinearLayout) rootView, commRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
