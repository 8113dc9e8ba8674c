/*
 * Connects the item_consume_view layout to typed references. The inflate methods build the tree
 * and pass its LinearLayout root to bind. bind finds an avatar image, an rl_content container and
 * five text views by ID, then hands them to the private constructor. If any of the seven IDs is
 * absent, bind throws an exception naming it rather than returning.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemConsumeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView comes from the roundedimageview library. The layout must declare that type at
   * iv_avatar, or the implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * A child of the root found under rl_content, separate from the LinearLayout root object.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAtm;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvTime;

  private ItemConsumeViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvAtm, @NonNull TextView tvChannel, @NonNull TextView tvClassName,
      @NonNull TextView tvOrderNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rlContent = rlContent;
    this.tvAtm = tvAtm;
    this.tvChannel = tvChannel;
    this.tvClassName = tvClassName;
    this.tvOrderNum = tvOrderNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout parameters during inflation. attachToParent true
   * requires a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemConsumeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_consume_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break leaves it holding the first missing ID.
    // Example: if iv_avatar, rl_content and tv_atm resolve but tv_channel does not, id equals
    // R.id.tv_channel.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_atm;
      TextView tvAtm = rootView.findViewById(id);
      if (tvAtm == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens only after all seven views are found; a root that is not a
      // LinearLayout throws a ClassCastException here.
      return new ItemConsumeViewBinding((LinearLayout) rootView, ivAvatar, rlContent, tvAtm,
          tvChannel, tvClassName, tvOrderNum, tvTime);
    }
    // Resolves the numeric ID to its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
