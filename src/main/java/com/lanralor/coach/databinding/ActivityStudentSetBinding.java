/*
 * Binds the activity_student_set layout, whose root is a LinearLayout, into an object with four
 * required, non-null child views: one RadioAreaView and three TextViews. Inflation never lets the
 * inflater attach the root and attaches it by hand only when asked, then bind resolves each id in
 * order and fails on the first missing one.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.RadioAreaView;

public final class ActivityStudentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioAreaView llRadioArea;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPortion;

  private ActivityStudentSetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioAreaView llRadioArea, @NonNull TextView tvAll, @NonNull TextView tvName,
      @NonNull TextView tvPortion) {
    this.rootView = rootView;
    this.llRadioArea = llRadioArea;
    this.tvAll = tvAll;
    this.tvName = tvName;
    this.tvPortion = tvPortion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the inflated root, not the parent, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_student_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in order and only the first absent one is reported. For example, with tv_all
    // and tv_portion both missing, the error names tv_all.
    missingId: {
      id = R.id.ll_radio_area;
      RadioAreaView llRadioArea = rootView.findViewById(id);
      if (llRadioArea == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_portion;
      TextView tvPortion = rootView.findViewById(id);
      if (tvPortion == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the four lookups, so a root of another type fails
      // here with ClassCastException.
      return new ActivityStudentSetBinding((LinearLayout) rootView, llRadioArea, tvAll, tvName,
          tvPortion);
    }
    // The failed step's id becomes its package:type/entry name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
