/*
 * Binds the dialog_pause_money layout, exposing btnCancel, btnConfirm, a CustomAtmEditView and two
 * text views. inflate creates the view tree and delegates to bind, which resolves four children by
 * id and fails with a NullPointerException naming the first missing one. Unlike those lookups,
 * llTopView is not searched for by id: it is the root itself, so rootView and llTopView refer to
 * the same LinearLayout.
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
import com.lanralor.coach.custom.CustomAtmEditView;

public final class DialogPauseMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CustomAtmEditView editClassPause;

  /**
   * Same object as rootView, so changes made through either reference affect the one view.
   */
  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final TextView tvClassPause;

  @NonNull
  public final TextView tvClassPauseName;

  private DialogPauseMoneyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull CustomAtmEditView editClassPause,
      @NonNull LinearLayout llTopView, @NonNull TextView tvClassPause,
      @NonNull TextView tvClassPauseName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editClassPause = editClassPause;
    this.llTopView = llTopView;
    this.tvClassPause = tvClassPause;
    this.tvClassPauseName = tvClassPauseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPauseMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPauseMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when attachToParent is true, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pause_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPauseMoneyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.edit_class_pause;
      CustomAtmEditView editClassPause = rootView.findViewById(id);
      if (editClassPause == null) {
        break missingId;
      }

      // No id lookup here: the root is used directly. This cast throws ClassCastException if the
      // layout root is not a LinearLayout, before the remaining lookups run.
      LinearLayout llTopView = (LinearLayout) rootView;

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

      return new DialogPauseMoneyBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          editClassPause, llTopView, tvClassPause, tvClassPauseName);
    }
    // The id left over from the failed step is turned into its full resource name for the message;
    // for example, if only tv_class_pause is absent, the message names R.id.tv_class_pause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
