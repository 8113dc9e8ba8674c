/*
 * Binds the activity_tag_rank layout, whose root is a LinearLayout, to typed fields for its main
 * frame and two text views. Both inflate overloads end in bind, which finds each view once by ID
 * and either builds the binding or throws naming the first absent ID.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class ActivityTagRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvMoney;

  private ActivityTagRankBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull TextView tvAlert, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.tvAlert = tvAlert;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params,
    // and addView runs afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tag_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagRankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in the order frame_main, tv_alert, tv_money; the first null breaks out with id
    // still set to that ID, so later views are not searched.
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound root is not a LinearLayout.
      return new ActivityTagRankBinding((LinearLayout) rootView, frameMain, tvAlert, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
