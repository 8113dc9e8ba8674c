/*
 * Ties the activity_base_list layout to a typed object holding its LinearLayout root and the
 * frame_main FrameLayout. Both inflate overloads build the view tree and pass it to bind, which
 * looks up the child and either wraps both views or throws NullPointerException naming the missing
 * id. A caller therefore never gets an object with a null field.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;

public final class ActivityBaseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  private ActivityBaseListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameMain) {
    this.rootView = rootView;
    this.frameMain = frameMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from it, while false stops inflate from
    // attaching it; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseListBinding bind(@NonNull View rootView) {
    int missingId;
    // A break leaves this block with missingId set and falls to the throw; only a successful
    // lookup reaches the return.
    missingId: {
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, R.id.frame_main);
      if (frameMain == null) {
        missingId = R.id.frame_main;
        break missingId;
      }

      return new ActivityBaseListBinding((LinearLayout) rootView, frameMain);
    }
    String missingResourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
