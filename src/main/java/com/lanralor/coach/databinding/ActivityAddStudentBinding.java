/*
 * View binding for the activity_add_student layout, holding fifteen views found by id under a
 * RelativeLayout root: edit fields, two radio areas, a recycler, text labels and containers.
 * inflate creates the tree and passes it to bind. bind checks each id in turn and either builds
 * the binding or throws a NullPointerException naming the first missing view.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CustomEmojiEditView;
import com.lanralor.coach.custom.RadioAreaView;

public final class ActivityAddStudentBinding implements ViewBinding {
  /**
   * The layout root, reached through getRoot rather than as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a TextView because bind looks it up with that type; a widget in the layout that is not
   * a TextView fails the cast during lookup.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CustomEmojiEditView editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final CustomEmojiEditView editRemark;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCoachContent;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final RadioAreaView radioAreaCoach;

  @NonNull
  public final RadioAreaView radioAreaShop;

  @NonNull
  public final RecyclerView recyclerTarget;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWoman;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityAddStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CustomEmojiEditView editName,
      @NonNull EditText editPhone, @NonNull CustomEmojiEditView editRemark,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCoachContent,
      @NonNull LinearLayout llTarget, @NonNull RadioAreaView radioAreaCoach,
      @NonNull RadioAreaView radioAreaShop, @NonNull RecyclerView recyclerTarget,
      @NonNull TextView tvMan, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvSex, @NonNull TextView tvWoman) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editName = editName;
    this.editPhone = editPhone;
    this.editRemark = editRemark;
    this.llBottom = llBottom;
    this.llCoachContent = llCoachContent;
    this.llTarget = llTarget;
    this.radioAreaCoach = radioAreaCoach;
    this.radioAreaShop = radioAreaShop;
    this.recyclerTarget = recyclerTarget;
    this.tvMan = tvMan;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvWoman = tvWoman;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_student, parent, false);
    // Asking to attach with a null parent fails at addView, so a parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several ids are missing only the first one, btn_confirm
    // before edit_name and so on, appears in the exception.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_name;
      CustomEmojiEditView editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      CustomEmojiEditView editRemark = rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_coach_content;
      LinearLayout llCoachContent = rootView.findViewById(id);
      if (llCoachContent == null) {
        break missingId;
      }

      id = R.id.ll_target;
      LinearLayout llTarget = rootView.findViewById(id);
      if (llTarget == null) {
        break missingId;
      }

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

      id = R.id.recycler_target;
      RecyclerView recyclerTarget = rootView.findViewById(id);
      if (recyclerTarget == null) {
        break missingId;
      }

      id = R.id.tv_man;
      TextView tvMan = rootView.findViewById(id);
      if (tvMan == null) {
        break missingId;
      }

      // The search covers only rootView and its descendants, so a tv_name in some other layout
      // never matches here.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_woman;
      TextView tvWoman = rootView.findViewById(id);
      if (tvWoman == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddStudentBinding((RelativeLayout) rootView, btnConfirm, editName,
          editPhone, editRemark, llBottom, llCoachContent, llTarget, radioAreaCoach, radioAreaShop,
          recyclerTarget, tvMan, tvName, tvPhone, tvSex, tvWoman);
    }
    // The message carries the full resource name of the first missing id, in the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
