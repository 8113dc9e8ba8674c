/*
 * Holds typed references to the views of the pop_time_sort layout, whose RelativeLayout root
 * contains two TextViews, a WheelPickerDateView, a RadioAreaView, a LinearLayout and three plain
 * views. A binding comes either from inflate, which builds the layout and hands its root to bind,
 * or from bind called on an existing root. bind looks up every required id under the root in a
 * fixed order and either returns a binding with all eight child fields set or throws naming the
 * first id it could not find.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.RadioAreaView;
import com.lanralor.coach.custom.WheelPickerDateView;

public final class PopTimeSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final WheelPickerDateView dateView;

  @NonNull
  public final RadioAreaView llRadioArea;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final View mask;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewDateSpace;

  private PopTimeSortBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnReset, @NonNull WheelPickerDateView dateView,
      @NonNull RadioAreaView llRadioArea, @NonNull LinearLayout llTopView, @NonNull View mask,
      @NonNull View vLine, @NonNull View viewDateSpace) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.dateView = dateView;
    this.llRadioArea = llRadioArea;
    this.llTopView = llTopView;
    this.mask = mask;
    this.vLine = vLine;
    this.viewDateSpace = viewDateSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTimeSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root; a given
    // parent only supplies the layout params. Passing true would make the inflater return the
    // parent instead, which bind would then search and cast to RelativeLayout.
    View root = inflater.inflate(R.layout.pop_time_sort, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimeSortBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.date_view;
      WheelPickerDateView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.ll_radio_area;
      RadioAreaView llRadioArea = rootView.findViewById(id);
      if (llRadioArea == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      LinearLayout llTopView = rootView.findViewById(id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_date_space;
      View viewDateSpace = rootView.findViewById(id);
      if (viewDateSpace == null) {
        break missingId;
      }

      return new PopTimeSortBinding((RelativeLayout) rootView, btnConfirm, btnReset, dateView,
          llRadioArea, llTopView, mask, vLine, viewDateSpace);
    }
    // Example: if btn_confirm is found but btn_reset is not, id still holds R.id.btn_reset, and
    // getResourceName gives a package:type/entry name ending in ":id/btn_reset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
