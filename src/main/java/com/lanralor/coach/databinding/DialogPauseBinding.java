/*
 * Holds typed references to the views of the dialog_pause layout, so callers can reach its text
 * views, date view, edit view and radio area without repeated lookups. Callers get an instance
 * either through inflate, which inflates the layout and passes its root to bind, or by calling
 * bind directly on a view that is already inflated. bind resolves each of the 18 child views by id
 * in a fixed order and fails on the first one it cannot find, so a returned instance always has
 * every field set. All fields are final and are assigned once in the private constructor.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CustomAtmEditView;
import com.lanralor.coach.custom.FuturePickerDateView;
import com.lanralor.coach.custom.RadioAreaView;

/**
 * Only the static factories can create an instance, because the constructor is private; the root
 * is kept private and exposed through getRoot.
 */
public final class DialogPauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FuturePickerDateView dateView;

  @NonNull
  public final CustomAtmEditView editClassPause;

  @NonNull
  public final ImageView ivClassType;

  @NonNull
  public final RadioAreaView llRadioArea;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvClassPause;

  @NonNull
  public final TextView tvClassPauseName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumCi;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vMoneyLine;

  /**
   * Does no checks of its own and relies on bind having already verified that each view is
   * non-null.
   */
  private DialogPauseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull FuturePickerDateView dateView,
      @NonNull CustomAtmEditView editClassPause, @NonNull ImageView ivClassType,
      @NonNull RadioAreaView llRadioArea, @NonNull LinearLayout llTopView,
      @NonNull RelativeLayout rlMoney, @NonNull TextView tvCause, @NonNull TextView tvClassPause,
      @NonNull TextView tvClassPauseName, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvNumCi, @NonNull TextView tvPause, @NonNull TextView tvState,
      @NonNull TextView tvTime, @NonNull View vMoneyLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dateView = dateView;
    this.editClassPause = editClassPause;
    this.ivClassType = ivClassType;
    this.llRadioArea = llRadioArea;
    this.llTopView = llTopView;
    this.rlMoney = rlMoney;
    this.tvCause = tvCause;
    this.tvClassPause = tvClassPause;
    this.tvClassPauseName = tvClassPauseName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumCi = tvNumCi;
    this.tvPause = tvPause;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.vMoneyLine = vMoneyLine;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, with a narrower type than the
   * interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere, so the caller must add getRoot() to a window or view itself.
   */
  @NonNull
  public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, and passes parent only so that
    // the root's layout params are built from it. Attaching is then done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPauseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so that if this step fails the error message names
      // the right view.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.date_view;
      FuturePickerDateView dateView = rootView.findViewById(id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.edit_class_pause;
      CustomAtmEditView editClassPause = rootView.findViewById(id);
      if (editClassPause == null) {
        break missingId;
      }

      id = R.id.iv_class_type;
      ImageView ivClassType = rootView.findViewById(id);
      if (ivClassType == null) {
        break missingId;
      }

      id = R.id.ll_radio_area;
      RadioAreaView llRadioArea = rootView.findViewById(id);
      if (llRadioArea == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so this lookup succeeds whether
      // ll_top_view is the root or a descendant.
      id = R.id.ll_top_view;
      LinearLayout llTopView = rootView.findViewById(id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.rl_money;
      RelativeLayout rlMoney = rootView.findViewById(id);
      if (rlMoney == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = rootView.findViewById(id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_class_pause;
      TextView tvClassPause = rootView.findViewById(id);
      if (tvClassPause == null) {
        break missingId;
      }

      id = R.id.tv_class_pause_name;
      TextView tvClassPauseName = rootView.findViewById(id);
      if (tvClassPauseName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_ci;
      TextView tvNumCi = rootView.findViewById(id);
      if (tvNumCi == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_money_line;
      View vMoneyLine = rootView.findViewById(id);
      if (vMoneyLine == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogPauseBinding((LinearLayout) rootView, btnCancel, btnConfirm, dateView,
          editClassPause, ivClassType, llRadioArea, llTopView, rlMoney, tvCause, tvClassPause,
          tvClassPauseName, tvName, tvNum, tvNumCi, tvPause, tvState, tvTime, vMoneyLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so if tv_state is the only missing view, the message ends with the full name of
    // R.id.tv_state, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
