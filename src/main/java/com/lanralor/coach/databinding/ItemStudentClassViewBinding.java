/*
 * Gives typed access to the item_student_class_view layout: two ImageViews, nine TextViews and a
 * bottom View under a LinearLayout root that is also exposed as llContent. inflate creates the
 * layout and passes it to bind. bind looks up the required ids in a fixed order, casts the root
 * into llContent partway through, and either builds the binding or throws on the first absent id.
 * The references are final, so they stay the same for the binding's lifetime.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

/**
 * llContent and the private rootView hold the same object once bind has run, so getRoot and
 * llContent return the same view.
 */
public final class ItemStudentClassViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClassType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCause;

  @NonNull
  public final TextView tvLookClass;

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
  public final View viewBottom;

  private ItemStudentClassViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClassType, @NonNull LinearLayout llContent,
      @NonNull TextView tvCardNo, @NonNull TextView tvCause, @NonNull TextView tvLookClass,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvNumCi,
      @NonNull TextView tvPause, @NonNull TextView tvState, @NonNull TextView tvTime,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivClassType = ivClassType;
    this.llContent = llContent;
    this.tvCardNo = tvCardNo;
    this.tvCause = tvCause;
    this.tvLookClass = tvLookClass;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumCi = tvNumCi;
    this.tvPause = tvPause;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentClassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching. When attachToParent is true, this method
   * attaches the view itself, which requires parent to be non-null.
   */
  @NonNull
  public static ItemStudentClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_class_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are searched in declaration order. For example, if both tv_cause and tv_state are
   * absent, the exception names tv_cause, because later checks never run.
   */
  @NonNull
  public static ItemStudentClassViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_class_type;
      ImageView ivClassType = rootView.findViewById(id);
      if (ivClassType == null) {
        break missingId;
      }

      // No lookup is done here because llContent is the root itself. The cast throws a
      // ClassCastException for a root of another type, but only after iv_check and iv_class_type
      // have been found.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_cause;
      TextView tvCause = rootView.findViewById(id);
      if (tvCause == null) {
        break missingId;
      }

      id = R.id.tv_look_class;
      TextView tvLookClass = rootView.findViewById(id);
      if (tvLookClass == null) {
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

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as llContent, so the two fields
      // share one object.
      return new ItemStudentClassViewBinding((LinearLayout) rootView, ivCheck, ivClassType,
          llContent, tvCardNo, tvCause, tvLookClass, tvName, tvNum, tvNumCi, tvPause, tvState,
          tvTime, viewBottom);
    }
    // id still holds the id whose lookup failed, because each check sets id before searching, and
    // the llContent step neither changes id nor breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
