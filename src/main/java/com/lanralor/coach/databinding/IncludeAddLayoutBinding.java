/*
 * Binds the include_add_layout views. The root LinearLayout doubles as llAdd, and bind looks up
 * the two RelativeLayout entries rlCarme and rlPhoto by id. bind throws when either one is
 * missing. inflate loads the layout and delegates to bind.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;

/**
 * Binding for include_add_layout: the chat's "+" panel, whose root llAdd holds the album and camera entries.
 */
public final class IncludeAddLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final RelativeLayout rlCarme;

  @NonNull
  public final RelativeLayout rlPhoto;

  private IncludeAddLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdd, @NonNull RelativeLayout rlCarme, @NonNull RelativeLayout rlPhoto) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.rlCarme = rlCarme;
    this.rlPhoto = rlPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so bind always gets the inflated root
    // rather than the parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to that view's id, which is used for
    // the exception's resource name.
    missingId: {
      // llAdd is the root view itself, so it needs no lookup and cannot be missing; rootView and
      // llAdd are the same object.
      LinearLayout llAdd = (LinearLayout) rootView;

      id = R.id.rlCarme;
      RelativeLayout rlCarme = ViewBindings.findChildViewById(rootView, id);
      if (rlCarme == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      return new IncludeAddLayoutBinding((LinearLayout) rootView, llAdd, rlCarme, rlPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
