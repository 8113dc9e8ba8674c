/*
 * Gives typed access to the item_search_user layout, whose LinearLayout root also serves as
 * rlContent, plus the two TextViews tv_mobile and tv_name. inflate builds the layout and calls
 * bind, which casts the root and then checks the two ids in order, throwing on the first one that
 * is absent.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private ItemSearchUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlContent,
      @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout throws a
   * ClassCastException rather than a missing-view exception. If tv_mobile is absent, tv_name is
   * never searched for.
   */
  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // The root view itself is the rl_content layout.
    LinearLayout rlContent = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rlContent and rootView are the same object, so getRoot and rlContent give the same view.
      return new ItemSearchUserBinding((LinearLayout) rootView, rlContent, tvMobile, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
