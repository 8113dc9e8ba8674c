/*
 * Gives typed access to the pop_coach_sort layout, whose RelativeLayout root contains two
 * TextViews, a RadioAreaView, a LinearLayout and two plain Views. Either inflate overload produces
 * the tree and passes it to bind. bind looks up the six IDs in a fixed order and builds the
 * binding only when none is missing, keeping each reference final from then on.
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

public final class PopCoachSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final RadioAreaView llRadioArea;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final View mask;

  @NonNull
  public final View vLine;

  /**
   * Private, so only bind can create a binding. The argument order must match bind's call, since
   * mask and vLine are both plain View values.
   */
  private PopCoachSortBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnReset, @NonNull RadioAreaView llRadioArea,
      @NonNull LinearLayout llTopView, @NonNull View mask, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.llRadioArea = llRadioArea;
    this.llTopView = llTopView;
    this.mask = mask;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCoachSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCoachSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here so bind receives the inflated RelativeLayout rather than the
    // parent. parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_coach_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCoachSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup that returns null breaks out with id pointing at that view. Later IDs are then
    // not checked, so a second missing view only surfaces once the first is restored.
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

      // mask and v_line are looked up as plain View, so any view class under these IDs is accepted
      // without a cast failure.
      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      // R.id.v_line is the same project-wide ID used by other layouts, but the search is confined
      // to this rootView.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopCoachSortBinding((RelativeLayout) rootView, btnConfirm, btnReset, llRadioArea,
          llTopView, mask, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
