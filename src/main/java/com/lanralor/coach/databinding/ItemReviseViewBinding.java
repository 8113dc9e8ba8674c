/*
 * Gives typed access to the item_revise_view layout, whose RelativeLayout root is also exposed as
 * rlContent, together with two TextViews and a CircleTextView. inflate creates the layout and
 * passes it to bind. bind casts the root first, then looks up tv_content, tv_icon and tv_name in
 * that order, throwing on the first one that is absent.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CircleTextView;

public final class ItemReviseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final CircleTextView tvIcon;

  @NonNull
  public final TextView tvName;

  private ItemReviseViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvContent, @NonNull CircleTextView tvIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout params are taken from parent when it is supplied, and parent receives the view only
   * if attachToParent is true, in which case it must not be null.
   */
  @NonNull
  public static ItemReviseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_revise_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RelativeLayout runs before any lookup, so a root of another type fails with a
   * ClassCastException before any missing id can be reported. rlContent and getRoot therefore
   * return the same object.
   */
  @NonNull
  public static ItemReviseViewBinding bind(@NonNull View rootView) {
    // The root view itself is the rl_content layout.
    RelativeLayout rlContent = (RelativeLayout) rootView;

    // id is read only after a break, and every break comes after id has been assigned, which is
    // why it needs no initial value.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      // rootView is passed twice, once as the root and once as rlContent, so both fields refer to
      // the same object.
      return new ItemReviseViewBinding((RelativeLayout) rootView, rlContent, tvContent, tvIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
