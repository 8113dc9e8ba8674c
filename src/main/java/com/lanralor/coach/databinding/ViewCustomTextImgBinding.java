/*
 * Holds typed references to the view_custom_text_img layout, whose LinearLayout root contains an
 * ImageView and a TextView. inflate builds the layout and delegates to bind. bind looks up
 * iv_next, then text_sort, and returns a binding only when both exist under the root.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class ViewCustomTextImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView textSort;

  private ViewCustomTextImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView textSort) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTextImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into layout params, so
    // the root has none until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTextImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_text_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTextImgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = rootView.findViewById(id);
      if (textSort == null) {
        break missingId;
      }

      return new ViewCustomTextImgBinding((LinearLayout) rootView, ivNext, textSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is an unchecked NullPointerException, so callers are not made to catch it, and
    // a missing id surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
