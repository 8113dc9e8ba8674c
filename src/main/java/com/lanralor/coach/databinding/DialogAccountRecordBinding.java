/*
 * Binds the dialog_account_record layout: a RelativeLayout root with a frame, a close image, a
 * RoundedImageView, a CircleTextView and a name text. Inflation hands the tree to bind, which
 * looks up all five children once and returns the binding only if every lookup succeeds; otherwise
 * it throws naming the first missing ID. Each lookup result is assigned to its declared type, so a
 * view with a matching ID but a different class fails with ClassCastException at that assignment.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CircleTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogAccountRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as RoundedImageView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final RoundedImageView ivImg;

  /**
   * Typed as the app's CircleTextView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final CircleTextView tvIcon;

  @NonNull
  public final TextView tvName;

  private DialogAccountRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameMain, @NonNull ImageView ivClose, @NonNull RoundedImageView ivImg,
      @NonNull CircleTextView tvIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the root is added to it
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Five lookups run in the order frame_main, iv_close, iv_img, tv_icon, tv_name. If, say,
    // iv_img is absent, id holds R.id.iv_img when the block is left, and tv_icon and tv_name are
    // never searched.
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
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

      return new DialogAccountRecordBinding((RelativeLayout) rootView, frameMain, ivClose, ivImg,
          tvIcon, tvName);
    }
    // Resolves the ID to its resource name for the message; this runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
