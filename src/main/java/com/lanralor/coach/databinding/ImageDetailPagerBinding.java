/*
 * Connects the image_detail_pager layout to typed references. inflate builds the tree and passes
 * its root to bind. bind requires the btn_down_img, image and loading views and hands them, with
 * the root cast to RelativeLayout, to the private constructor. A missing view stops bind with an
 * exception naming that view's resource ID.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class ImageDetailPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDownImg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loading;

  private ImageDetailPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnDownImg, @NonNull ImageView image, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.btnDownImg = btnDownImg;
    this.image = image;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so the returned root is the inflated layout.
   * attachToParent true requires a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ImageDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_detail_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first of the three IDs that was
    // not found. Example: it is R.id.loading when only the progress bar is absent.
    missingId: {
      id = R.id.btn_down_img;
      ImageView btnDownImg = rootView.findViewById(id);
      if (btnDownImg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout; this is
      // checked only after all three views are found.
      return new ImageDetailPagerBinding((RelativeLayout) rootView, btnDownImg, image, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
