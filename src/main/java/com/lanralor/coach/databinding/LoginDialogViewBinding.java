/*
 * Wraps the three image views of the login_dialog_view layout, with a ConstraintLayout root, in
 * typed fields. inflate builds the layout and hands its root to bind, which looks up each child by
 * id. bind throws if any of them is absent, so a returned binding always has all three fields set.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;

public final class LoginDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pageDialogClose;

  @NonNull
  public final ImageView wechatDialogPhone;

  @NonNull
  public final ImageView wechatLog;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LoginDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pageDialogClose, @NonNull ImageView wechatDialogPhone,
      @NonNull ImageView wechatLog) {
    this.rootView = rootView;
    this.pageDialogClose = pageDialogClose;
    this.wechatDialogPhone = wechatDialogPhone;
    this.wechatLog = wechatLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater never attaches the view. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first miss. id then still holds that view's
    // id for the error below.
    missingId: {
      id = R.id.page_dialog_close;
      ImageView pageDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (pageDialogClose == null) {
        break missingId;
      }

      id = R.id.wechat_dialog_phone;
      ImageView wechatDialogPhone = ViewBindings.findChildViewById(rootView, id);
      if (wechatDialogPhone == null) {
        break missingId;
      }

      id = R.id.wechat_log;
      ImageView wechatLog = ViewBindings.findChildViewById(rootView, id);
      if (wechatLog == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new LoginDialogViewBinding((ConstraintLayout) rootView, pageDialogClose,
          wechatDialogPhone, wechatLog);
    }
    // Reports the resource name of the first missing id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
