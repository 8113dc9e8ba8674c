/*
 * Wraps the views of the login_bg_layout layout in typed fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which finds each required child by id and
 * passes them to the private constructor. bind can also be called directly on a view already
 * inflated from this layout. The root must be a ConstraintLayout and every listed id must exist,
 * or bind throws instead of returning a partial binding.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;
import com.lanralor.coach.view.FixedTextureVideoView;

public final class LoginBgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWechatPhone;

  @NonNull
  public final ImageView pageClose;

  @NonNull
  public final TextView skip;

  /**
   * The layout must hold a FixedTextureVideoView at video_view; a different view class there makes
   * bind throw a ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FixedTextureVideoView videoView;

  @NonNull
  public final ImageView wechatLog;

  @NonNull
  public final ImageView wechatPhone;

  @NonNull
  public final LinearLayout wechatPhoneLayout;

  private LoginBgLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWechatPhone,
      @NonNull ImageView pageClose, @NonNull TextView skip, @NonNull FixedTextureVideoView videoView,
      @NonNull ImageView wechatLog, @NonNull ImageView wechatPhone,
      @NonNull LinearLayout wechatPhoneLayout) {
    this.rootView = rootView;
    this.btnWechatPhone = btnWechatPhone;
    this.pageClose = pageClose;
    this.skip = skip;
    this.videoView = videoView;
    this.wechatLog = wechatLog;
    this.wechatPhone = wechatPhone;
    this.wechatPhoneLayout = wechatPhoneLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built from it. Attachment is false here and
    // done separately below, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.login_bg_layout, parent, false);
    // Passing true here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBgLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this block therefore
    // leaves id naming the first view not found, and the lookups after it never run.
    missingId: {
      id = R.id.btn_wechat_phone;
      Button btnWechatPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatPhone == null) {
        break missingId;
      }

      id = R.id.page_close;
      ImageView pageClose = ViewBindings.findChildViewById(rootView, id);
      if (pageClose == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.video_view;
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.wechat_log;
      ImageView wechatLog = ViewBindings.findChildViewById(rootView, id);
      if (wechatLog == null) {
        break missingId;
      }

      id = R.id.wechat_phone;
      ImageView wechatPhone = ViewBindings.findChildViewById(rootView, id);
      if (wechatPhone == null) {
        break missingId;
      }

      id = R.id.wechat_phone_layout;
      LinearLayout wechatPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatPhoneLayout == null) {
        break missingId;
      }

      return new LoginBgLayoutBinding((ConstraintLayout) rootView, btnWechatPhone, pageClose, skip,
          videoView, wechatLog, wechatPhone, wechatPhoneLayout);
    }
    // Turns the missing id into its full resource name for the message; for example, an absent
    // skip child gives a name ending in id/skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
