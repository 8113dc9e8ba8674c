/*
 * Binds the view_title layout: a back image, a button, two text views and the FrameLayout root.
 * inflate builds the layout and hands its root to bind, which looks up four children by id. bind
 * throws on the first one missing. The root is exposed twice, through getRoot and the flTab field.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;

public final class ViewTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnHttpLog;

  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvRightTitle;

  private ViewTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnHttpLog, @NonNull FrameLayout flTab, @NonNull TextView titleView,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHttpLog = btnHttpLog;
    this.flTab = flTab;
    this.titleView = titleView;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so the error after this block names whichever view was
    // missing.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_http_log;
      Button btnHttpLog = ViewBindings.findChildViewById(rootView, id);
      if (btnHttpLog == null) {
        break missingId;
      }

      // flTab is not searched for; it is the root itself cast to FrameLayout. flTab and getRoot()
      // therefore return the same object, and this step can never trigger the missing-id path.
      FrameLayout flTab = (FrameLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The root is cast again here. Any non-FrameLayout root has already failed at the flTab cast
      // above.
      return new ViewTitleBinding((FrameLayout) rootView, btnBack, btnHttpLog, flTab, titleView,
          tvRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
