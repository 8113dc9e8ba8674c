/*
 * Gives typed access to the views of the item_my_account_view layout. The inflate overloads build
 * that layout, optionally add it to a parent, and hand the root to bind. bind looks up every
 * required child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. Every field is final and set once by the private constructor, so bind,
 * reached directly or through inflate, is the only way to get an instance.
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
import com.lanralor.coach.custom.CircleTextView;

/**
 * The constructor is private, so instances come only from bind. Each public field points at a view
 * inside the tree under rootView and keeps that view for the binding's lifetime.
 */
public final class ItemMyAccountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAtm;

  @NonNull
  public final TextView tvCoach;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvStudentBeizhu;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final CircleTextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private ItemMyAccountViewBinding(@NonNull LinearLayout rootView, @NonNull View lineCenter,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlContent, @NonNull TextView tvAtm,
      @NonNull TextView tvCoach, @NonNull TextView tvName, @NonNull TextView tvShop,
      @NonNull TextView tvStudentBeizhu, @NonNull TextView tvStudentName,
      @NonNull CircleTextView tvTag, @NonNull TextView tvTime, @NonNull View vLine,
      @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.lineCenter = lineCenter;
    this.llTop = llTop;
    this.rlContent = rlContent;
    this.tvAtm = tvAtm;
    this.tvCoach = tvCoach;
    this.tvName = tvName;
    this.tvShop = tvShop;
    this.tvStudentBeizhu = tvStudentBeizhu;
    this.tvStudentName = tvStudentName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vLine = vLine;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  /**
   * Returns the LinearLayout that the whole item was inflated into, which is the view a caller
   * places in its own hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater creates no layout params from a container, and the
   * root is left detached.
   */
  @NonNull
  public static ItemMyAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attach set to false, so the inflater can still
    // build layout params that suit parent while this method decides separately whether to attach
    // it.
    View root = inflater.inflate(R.layout.item_my_account_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are looked up in the listed order and the method stops at the first one that is
   * absent. For example, if both ll_top and tv_name are missing, the exception names ll_top
   * because its check runs first.
   */
  @NonNull
  public static ItemMyAccountViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below, so the
    // throw is reached only when a lookup has returned null.
    missingId: {
      id = R.id.line_center;
      View lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_atm;
      TextView tvAtm = rootView.findViewById(id);
      if (tvAtm == null) {
        break missingId;
      }

      id = R.id.tv_coach;
      TextView tvCoach = rootView.findViewById(id);
      if (tvCoach == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_student_beizhu;
      TextView tvStudentBeizhu = rootView.findViewById(id);
      if (tvStudentBeizhu == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      CircleTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout. Any other view type fails here with a
      // ClassCastException, and only after every child has been found.
      return new ItemMyAccountViewBinding((LinearLayout) rootView, lineCenter, llTop, rlContent,
          tvAtm, tvCoach, tvName, tvShop, tvStudentBeizhu, tvStudentName, tvTag, tvTime, vLine,
          viewBottom, viewTop);
    }
    // The label and this local variable can both be named missingId because Java keeps labels
    // apart from variable names. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
