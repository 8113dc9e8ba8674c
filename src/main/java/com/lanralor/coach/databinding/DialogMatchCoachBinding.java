/*
 * Binds the dialog_match_coach layout: a LinearLayout root with cancel and confirm texts, two
 * RadioAreaView pickers and two coach texts, plus llTopView, which is the root itself. inflate
 * hands the new tree to bind, which finds the six child views once in a fixed order. It returns
 * the binding only when all six are present and otherwise throws naming the first ID not found.
 * Callers reach each view through the final fields.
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

public final class DialogMatchCoachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Refers to the root view itself, since bind assigns it from rootView instead of by ID.
   */
  @NonNull
  public final LinearLayout llTopView;

  /**
   * Both pickers are typed as the app's RadioAreaView, so its methods are reachable without
   * casting.
   */
  @NonNull
  public final RadioAreaView radioAreaCoach;

  @NonNull
  public final RadioAreaView radioAreaShop;

  @NonNull
  public final TextView tvCoach;

  @NonNull
  public final TextView tvCoachAlert;

  private DialogMatchCoachBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout llTopView,
      @NonNull RadioAreaView radioAreaCoach, @NonNull RadioAreaView radioAreaShop,
      @NonNull TextView tvCoach, @NonNull TextView tvCoachAlert) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llTopView = llTopView;
    this.radioAreaCoach = radioAreaCoach;
    this.radioAreaShop = radioAreaShop;
    this.tvCoach = tvCoach;
    this.tvCoachAlert = tvCoachAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchCoachBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater; addView does the attaching below, only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_match_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchCoachBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The lookup order is btn_cancel, btn_confirm, radio_area_coach, radio_area_shop, tv_coach,
    // tv_coach_alert. For example, if only tv_coach is absent, the first four succeed and the
    // message names tv_coach.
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

      // Cast from the root with no lookup or null check; a root that is not a LinearLayout throws
      // ClassCastException here, after the two buttons are found.
      LinearLayout llTopView = (LinearLayout) rootView;

      id = R.id.radio_area_coach;
      RadioAreaView radioAreaCoach = rootView.findViewById(id);
      if (radioAreaCoach == null) {
        break missingId;
      }

      id = R.id.radio_area_shop;
      RadioAreaView radioAreaShop = rootView.findViewById(id);
      if (radioAreaShop == null) {
        break missingId;
      }

      id = R.id.tv_coach;
      TextView tvCoach = rootView.findViewById(id);
      if (tvCoach == null) {
        break missingId;
      }

      id = R.id.tv_coach_alert;
      TextView tvCoachAlert = rootView.findViewById(id);
      if (tvCoachAlert == null) {
        break missingId;
      }

      return new DialogMatchCoachBinding((LinearLayout) rootView, btnCancel, btnConfirm, llTopView,
          radioAreaCoach, radioAreaShop, tvCoach, tvCoachAlert);
    }
    // Reached only through a break, with id holding the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
