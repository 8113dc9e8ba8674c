/*
 * Gives typed access to the views of the item_order_view layout: a RoundedImageView from the
 * roundedimageview library, an ImageView, a RelativeLayout, eight TextViews and a plain View under
 * a LinearLayout root. Callers get an instance from inflate, which creates the layout and
 * delegates to bind, or from bind alone on a view that already exists. bind checks the twelve ids
 * in a fixed sequence and stops at the first null. Because the fields are final, the references
 * never change once the binding exists.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The private constructor only stores references, so any validation of the tree happens in bind
 * before an instance is created.
 */
public final class ItemOrderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivClassType;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvClassAlert;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassYuyue;

  @NonNull
  public final TextView tvCoach;

  @NonNull
  public final TextView tvCoachAlert;

  @NonNull
  public final TextView tvLookTime;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopAlert;

  @NonNull
  public final View vLine;

  private ItemOrderViewBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivClassType, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvClassAlert, @NonNull TextView tvClassName, @NonNull TextView tvClassYuyue,
      @NonNull TextView tvCoach, @NonNull TextView tvCoachAlert, @NonNull TextView tvLookTime,
      @NonNull TextView tvShop, @NonNull TextView tvShopAlert, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClassType = ivClassType;
    this.rlContent = rlContent;
    this.tvClassAlert = tvClassAlert;
    this.tvClassName = tvClassName;
    this.tvClassYuyue = tvClassYuyue;
    this.tvCoach = tvCoach;
    this.tvCoachAlert = tvCoachAlert;
    this.tvLookTime = tvLookTime;
    this.tvShop = tvShop;
    this.tvShopAlert = tvShopAlert;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root has no parent and no container-derived
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static ItemOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, and the attach is done by addView only when
   * attachToParent is true, which in that case needs a non-null parent.
   */
  @NonNull
  public static ItemOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants, so each child may sit at any depth under
   * the root. The search order decides which id is reported: if iv_class_type and tv_shop_alert
   * are both missing, the message names iv_class_type.
   */
  @NonNull
  public static ItemOrderViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Each failed lookup breaks to the throw below. Reaching the end of the block means all twelve
    // lookups returned non-null views.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_class_type;
      ImageView ivClassType = rootView.findViewById(id);
      if (ivClassType == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_class_alert;
      TextView tvClassAlert = rootView.findViewById(id);
      if (tvClassAlert == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_class_yuyue;
      TextView tvClassYuyue = rootView.findViewById(id);
      if (tvClassYuyue == null) {
        break missingId;
      }

      id = R.id.tv_coach;
      TextView tvCoach = rootView.findViewById(id);
      if (tvCoach == null) {
        break missingId;
      }

      id = R.id.tv_coach_alert;
      TextView tvCoachAlert = rootView.findViewById(id);
      if (tvCoachAlert == null) {
        break missingId;
      }

      id = R.id.tv_look_time;
      TextView tvLookTime = rootView.findViewById(id);
      if (tvLookTime == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_shop_alert;
      TextView tvShopAlert = rootView.findViewById(id);
      if (tvShopAlert == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A root of another type passes every lookup and then
      // fails here with a ClassCastException rather than the missing-view exception.
      return new ItemOrderViewBinding((LinearLayout) rootView, ivAvatar, ivClassType, rlContent,
          tvClassAlert, tvClassName, tvClassYuyue, tvCoach, tvCoachAlert, tvLookTime, tvShop,
          tvShopAlert, vLine);
    }
    // getResourceName turns the numeric id held in id into its full resource name, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
