/*
 * Holds typed references to the view_wheel_picker_date layout, whose LinearLayout root contains
 * two LinearLayouts, two TextViews and three WheelPicker views with ids wheel_date_picker_day,
 * _month and _year. inflate builds the layout and passes its root to bind. bind finds all seven
 * children in a fixed order and either returns a fully populated binding or throws for the first
 * absent id.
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

import com.itheima.wheelpicker.WheelPicker;
import com.lanralor.coach.R;

public final class ViewWheelPickerDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field is final and set once in the constructor, so a binding reflects the view tree
   * as it was at bind time; views replaced later are not picked up.
   */
  @NonNull
  public final LinearLayout llBirth;

  @NonNull
  public final LinearLayout llTimeRegion;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final WheelPicker wheelDatePickerDay;

  @NonNull
  public final WheelPicker wheelDatePickerMonth;

  @NonNull
  public final WheelPicker wheelDatePickerYear;

  private ViewWheelPickerDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBirth, @NonNull LinearLayout llTimeRegion, @NonNull TextView tvEnd,
      @NonNull TextView tvStart, @NonNull WheelPicker wheelDatePickerDay,
      @NonNull WheelPicker wheelDatePickerMonth, @NonNull WheelPicker wheelDatePickerYear) {
    this.rootView = rootView;
    this.llBirth = llBirth;
    this.llTimeRegion = llTimeRegion;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.wheelDatePickerDay = wheelDatePickerDay;
    this.wheelDatePickerMonth = wheelDatePickerMonth;
    this.wheelDatePickerYear = wheelDatePickerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the return value stays the layout's root, while a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.view_wheel_picker_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWheelPickerDateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ll_birth;
      LinearLayout llBirth = rootView.findViewById(id);
      if (llBirth == null) {
        break missingId;
      }

      // The id is spelled ll_timeRegion, mixing underscore and a capital R; the lookup fails if
      // the layout spells it any other way.
      id = R.id.ll_timeRegion;
      LinearLayout llTimeRegion = rootView.findViewById(id);
      if (llTimeRegion == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_day;
      WheelPicker wheelDatePickerDay = rootView.findViewById(id);
      if (wheelDatePickerDay == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_month;
      WheelPicker wheelDatePickerMonth = rootView.findViewById(id);
      if (wheelDatePickerMonth == null) {
        break missingId;
      }

      // Lookups run in field order and the year picker comes last, so if both day and year are
      // missing, the error names only the day picker's id.
      id = R.id.wheel_date_picker_year;
      WheelPicker wheelDatePickerYear = rootView.findViewById(id);
      if (wheelDatePickerYear == null) {
        break missingId;
      }

      return new ViewWheelPickerDateBinding((LinearLayout) rootView, llBirth, llTimeRegion, tvEnd,
          tvStart, wheelDatePickerDay, wheelDatePickerMonth, wheelDatePickerYear);
    }
    // Example: a layout lacking tv_start but having every view checked before it leaves id equal
    // to R.id.tv_start. The message then reads "Missing required view with ID: " followed by the
    // package name and ":id/tv_start".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
