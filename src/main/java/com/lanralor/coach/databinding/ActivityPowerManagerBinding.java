/*
 * Binds the activity_power_manager layout. inflate loads it and passes the root to bind, which
 * finds the RecyclerView by id and wraps it together with the root LinearLayout. bind throws when
 * that view is missing.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;

/**
 * Binding for activity_power_manager: the list of permission cards.
 */
public final class ActivityPowerManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerPower;

  private ActivityPowerManagerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerPower) {
    this.rootView = rootView;
    this.recyclerPower = recyclerPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; when attachToParent is true it
    // is added to parent afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_power_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerManagerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the lookup failed, and id names the missing view in the
    // thrown message.
    missingId: {
      id = R.id.recycler_power;
      RecyclerView recyclerPower = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPower == null) {
        break missingId;
      }

      return new ActivityPowerManagerBinding((LinearLayout) rootView, recyclerPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
