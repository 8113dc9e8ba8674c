/*
 * Connects the item_account_dialog layout to typed references. The inflate methods create the tree
 * and call bind. bind checks ll_top and six text views by ID, reuses the root itself as rlContent,
 * and passes everything to the private constructor. Any missing ID makes bind throw instead of
 * returning.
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

/**
 * rlContent and getRoot return the same RelativeLayout object, so a change made through either one
 * shows through the other.
 */
public final class ItemAccountDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAtm;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  private ItemAccountDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rlContent, @NonNull TextView tvAtm,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvRemark, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.rlContent = rlContent;
    this.tvAtm = tvAtm;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own, so the returned root is the inflated layout.
   * attachToParent true needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view.
    // Example: with ll_top, tv_atm and tv_content1 present but tv_content2 absent, id equals
    // R.id.tv_content2.
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // rlContent is the root view itself, not a child found by ID, so id still holds R.id.ll_top.
      // This cast runs before the remaining lookups, so a root of another type throws a
      // ClassCastException here even when a later ID is also missing.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_atm;
      TextView tvAtm = rootView.findViewById(id);
      if (tvAtm == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemAccountDialogBinding((RelativeLayout) rootView, llTop, rlContent, tvAtm,
          tvContent1, tvContent2, tvContent3, tvRemark, tvTime);
    }
    // Converts the numeric ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
