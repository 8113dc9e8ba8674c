/*
 * Binds the activity_feedback layout to a typed object exposing twelve child views plus the
 * LinearLayout root. Inflation always ends in bind, which checks the children one by one in a
 * fixed order. It stops at the first missing id and throws NullPointerException instead of
 * returning an object with null fields. The llAdd child is not stored as a raw view but wrapped in
 * a nested IncludeAddLayoutBinding, so its own children are checked too.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;
import com.lanralor.coach.view.RecordButton;
import com.lanralor.coach.view.StateButton;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecordButton btnAudio;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final StateButton btnSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAudio;

  /**
   * Wraps the view found under R.id.llAdd, giving typed access to the views of the included layout
   * rather than to a plain View.
   */
  @NonNull
  public final IncludeAddLayoutBinding llAdd;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Argument order here must match the single call in bind. Several neighbours share a type, such
   * as ivAdd and ivAudio or titleView and tvRightTitle, so a swap there would still compile.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RecordButton btnAudio,
      @NonNull ImageView btnBack, @NonNull StateButton btnSend, @NonNull EditText etContent,
      @NonNull ImageView ivAdd, @NonNull ImageView ivAudio, @NonNull IncludeAddLayoutBinding llAdd,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvChat, @NonNull TextView titleView,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.ivAdd = ivAdd;
    this.ivAudio = ivAudio;
    this.llAdd = llAdd;
    this.llContent = llContent;
    this.rvChat = rvChat;
    this.titleView = titleView;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the inflater build the root's layout params from the
    // parent without attaching it; the branch below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and the first failure wins: if btn_send and rv_chat were both
    // absent, id would hold R.id.btn_send when the break fires, so only that name is reported.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      // The result type comes from the assignment, so a view with this id that is not a
      // RecordButton fails with ClassCastException here rather than returning null.
      RecordButton btnAudio = ViewBindings.findChildViewById(rootView, R.id.btnAudio);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      StateButton btnSend = ViewBindings.findChildViewById(rootView, R.id.btn_send);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.ivAdd);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, R.id.ivAudio);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.llAdd;
      View llAdd = ViewBindings.findChildViewById(rootView, R.id.llAdd);
      if (llAdd == null) {
        break missingId;
      }
      // llAdd is found as a plain View and handed to the nested binding's bind, which runs its own
      // checks on the included views before the outer lookups continue.
      IncludeAddLayoutBinding binding_llAdd = IncludeAddLayoutBinding.bind(llAdd);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, R.id.rv_chat);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, R.id.tv_right_title);
      if (tvRightTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast to LinearLayout, so the
      // layout's top element must be one.
      return new ActivityFeedbackBinding((LinearLayout) rootView, bottomLayout, btnAudio, btnBack,
          btnSend, etContent, ivAdd, ivAudio, binding_llAdd, llContent, rvChat, titleView,
          tvRightTitle);
    }
    // getResourceName yields the package:type/entry form, e.g. com.lanralor.coach:id/rv_chat. The
    // message then reads "Missing required view with ID: com.lanralor.coach:id/rv_chat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
