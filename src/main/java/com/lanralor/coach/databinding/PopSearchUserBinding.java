/*
 * Gives typed access to the pop_search_user layout, a LinearLayout root holding another
 * LinearLayout, a RecyclerView and two TextViews. Both inflate overloads funnel into bind, which
 * checks all four IDs in order. bind returns a fully populated binding or throws naming the first
 * missing ID.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class PopSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerUser;

  @NonNull
  public final TextView tvAddUser;

  @NonNull
  public final TextView tvNoUser;

  /**
   * Only bind calls this constructor. tvAddUser and tvNoUser share a type, so their positions must
   * stay in step with bind's call.
   */
  private PopSearchUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoData,
      @NonNull RecyclerView recyclerUser, @NonNull TextView tvAddUser,
      @NonNull TextView tvNoUser) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.recyclerUser = recyclerUser;
    this.tvAddUser = tvAddUser;
    this.tvNoUser = tvNoUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root matching LayoutParams while still
    // handing the root, not the parent, to bind. A null parent with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.pop_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSearchUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.recycler_user;
      // A view under this ID that is not a RecyclerView throws ClassCastException on this
      // assignment instead of being reported as missing.
      RecyclerView recyclerUser = rootView.findViewById(id);
      if (recyclerUser == null) {
        break missingId;
      }

      id = R.id.tv_add_user;
      TextView tvAddUser = rootView.findViewById(id);
      if (tvAddUser == null) {
        break missingId;
      }

      // Last lookup. If only tv_no_user is absent, the three earlier lookups succeed and the
      // exception names tv_no_user.
      id = R.id.tv_no_user;
      TextView tvNoUser = rootView.findViewById(id);
      if (tvNoUser == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new PopSearchUserBinding((LinearLayout) rootView, llNoData, recyclerUser, tvAddUser,
          tvNoUser);
    }
    // Only a break reaches this line, so id holds the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
