/*
 * Binds the custom_markerblue_view layout: a RelativeLayout root and a TextView with ID tvContent.
 * bind, reached directly or through inflate, fills both fields once, and studyRlContent and the
 * root are the same object.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class CustomMarkerblueViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the very same view as rootView, because bind takes it from the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout studyRlContent;

  @NonNull
  public final TextView tvContent;

  private CustomMarkerblueViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout studyRlContent, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.studyRlContent = studyRlContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerblueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerblueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below; passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_markerblue_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerblueViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root stands for studyRlContent, so there is no lookup or null check for it and it can
      // never be the reported missing ID; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout studyRlContent = (RelativeLayout) rootView;

      // tvContent is the only lookup, so it is the only ID the error message can name.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new CustomMarkerblueViewBinding((RelativeLayout) rootView, studyRlContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
