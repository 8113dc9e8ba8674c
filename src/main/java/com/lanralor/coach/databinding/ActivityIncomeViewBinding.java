/*
 * Gives typed access to the views of the activity_income_view layout, built either by inflating
 * that layout or by binding an existing tree. Both inflate methods end in bind. bind looks up
 * every required id under the root, stops at the first one absent and reports it by resource name.
 * Otherwise it passes all views to the private constructor. Once built, the fields and getRoot all
 * refer to views of a single tree topped by a RelativeLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CircleTextView;

public final class ActivityIncomeViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout delLl;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRemark;

  /**
   * Typed as NestedScrollView, so the view with scroll_main must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final TextView tvBookkeepingType;

  @NonNull
  public final TextView tvCoach;

  @NonNull
  public final TextView tvCoachName;

  @NonNull
  public final TextView tvDelet;

  @NonNull
  public final TextView tvDeleteRecord;

  @NonNull
  public final TextView tvEdit;

  /**
   * The lookup in bind requires the tv_icon view to be a CircleTextView. Any other class throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final CircleTextView tvIcon;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTilte;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private ActivityIncomeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout delLl, @NonNull LinearLayout llBottom, @NonNull LinearLayout llRemark,
      @NonNull NestedScrollView scrollMain, @NonNull TextView tvBookkeepingType,
      @NonNull TextView tvCoach, @NonNull TextView tvCoachName, @NonNull TextView tvDelet,
      @NonNull TextView tvDeleteRecord, @NonNull TextView tvEdit, @NonNull CircleTextView tvIcon,
      @NonNull TextView tvMoney, @NonNull TextView tvName, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkTilte, @NonNull TextView tvShop, @NonNull TextView tvStudentName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.delLl = delLl;
    this.llBottom = llBottom;
    this.llRemark = llRemark;
    this.scrollMain = scrollMain;
    this.tvBookkeepingType = tvBookkeepingType;
    this.tvCoach = tvCoach;
    this.tvCoachName = tvCoachName;
    this.tvDelet = tvDelet;
    this.tvDeleteRecord = tvDeleteRecord;
    this.tvEdit = tvEdit;
    this.tvIcon = tvIcon;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvRemarkTilte = tvRemarkTilte;
    this.tvShop = tvShop;
    this.tvStudentName = tvStudentName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation but is never attached by the inflater.
   * Attaching, when requested, happens through addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityIncomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, so bind can cast it to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_income_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out here, with id left at the identifier just tried. Example: with
    // tv_remark missing, the thirteen earlier lookups succeed, id ends as R.id.tv_remark, and the
    // thrown message names it.
    missingId: {
      id = R.id.del_ll;
      LinearLayout delLl = rootView.findViewById(id);
      if (delLl == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = rootView.findViewById(id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.tv_bookkeepingType;
      TextView tvBookkeepingType = rootView.findViewById(id);
      if (tvBookkeepingType == null) {
        break missingId;
      }

      id = R.id.tv_coach;
      TextView tvCoach = rootView.findViewById(id);
      if (tvCoach == null) {
        break missingId;
      }

      // tv_coach_name is also looked up by ActivityCountAccountBinding. The search stays inside
      // this root, so the two layouts' views never mix.
      id = R.id.tv_coach_name;
      TextView tvCoachName = rootView.findViewById(id);
      if (tvCoachName == null) {
        break missingId;
      }

      id = R.id.tv_delet;
      TextView tvDelet = rootView.findViewById(id);
      if (tvDelet == null) {
        break missingId;
      }

      id = R.id.tv_deleteRecord;
      TextView tvDeleteRecord = rootView.findViewById(id);
      if (tvDeleteRecord == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      CircleTextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      // tv_money is shared with the other two bindings in the same way and is resolved only within
      // this tree.
      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_tilte;
      TextView tvRemarkTilte = rootView.findViewById(id);
      if (tvRemarkTilte == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeeded. The cast still fails with
      // ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityIncomeViewBinding((RelativeLayout) rootView, delLl, llBottom, llRemark,
          scrollMain, tvBookkeepingType, tvCoach, tvCoachName, tvDelet, tvDeleteRecord, tvEdit,
          tvIcon, tvMoney, tvName, tvRemark, tvRemarkTilte, tvShop, tvStudentName, tvTime);
    }
    // The message carries the resource name rather than the raw integer, so a failure points at
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException. Any code calling bind or inflate on an incomplete layout
    // sees this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
