/*
 * Gives typed access to the two image views and two text views of the item_note_icon_view layout,
 * with a RelativeLayout as the root. inflate builds the layout and passes its root to bind, which
 * checks each required id in turn and either returns the binding or throws a NullPointerException
 * naming the first id that is absent.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CircleTextView;

public final class ItemNoteIconViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelet;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final CircleTextView tvIcon;

  @NonNull
  public final TextView tvName;

  private ItemNoteIconViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelet,
      @NonNull ImageView ivRadio, @NonNull CircleTextView tvIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDelet = ivDelet;
    this.ivRadio = ivRadio;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout params come from parent when it is given, but the view is only added to parent when
   * attachToParent is true, and that case needs parent to be non-null.
   */
  @NonNull
  public static ItemNoteIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order iv_delet, iv_radio, tv_icon, tv_name. If both iv_radio and
   * tv_name are missing, only iv_radio is reported.
   */
  @NonNull
  public static ItemNoteIconViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_delet;
      ImageView ivDelet = rootView.findViewById(id);
      if (ivDelet == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = rootView.findViewById(id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      CircleTextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws a ClassCastException after
      // all four children have been found.
      return new ItemNoteIconViewBinding((RelativeLayout) rootView, ivDelet, ivRadio, tvIcon,
          tvName);
    }
    // id still holds the id whose lookup failed, because every check assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
