/*
 * Binds the main_test_act layout, a RelativeLayout root holding one FrameLayout found by the
 * main_fg id. inflate creates the view tree and bind resolves the child, throwing if it is absent.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;

public final class MainTestActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainFg;

  private MainTestActBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mainFg) {
    this.rootView = rootView;
    this.mainFg = mainFg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTestActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTestActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.main_test_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTestActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, reaching the throw always means main_fg was not found.
    missingId: {
      id = R.id.main_fg;
      FrameLayout mainFg = ViewBindings.findChildViewById(rootView, id);
      if (mainFg == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new MainTestActBinding((RelativeLayout) rootView, mainFg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
