/*
 * Binds the fragment_my_account layout, whose root is a RelativeLayout holding a
 * CommDataRefreshView, a SortSubjectView, a TextViewImgView and several image and text views.
 * inflate builds the tree and delegates to bind, which resolves nine children by id in declaration
 * order and stops at the first missing one with a NullPointerException naming it. A returned
 * instance therefore has every field non-null, and getRoot returns the same RelativeLayout that
 * bind cast.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CommDataRefreshView;
import com.lanralor.coach.custom.SortSubjectView;
import com.lanralor.coach.custom.TextViewImgView;

/**
 * Instances come only from bind, through the static factories; the private constructor just stores
 * views that bind has already checked.
 */
public final class FragmentMyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommDataRefreshView commRefreshView;

  @NonNull
  public final ImageView ivCount;

  /**
   * Declared as ImageButton, so the layout element with this id must be an ImageButton or a
   * subclass of it; any other type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageButton ivJiyiji;

  @NonNull
  public final ImageView ivLeftincicator;

  @NonNull
  public final RelativeLayout llListNum;

  @NonNull
  public final SortSubjectView sortView;

  @NonNull
  public final TextViewImgView tvJigou;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private FragmentMyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull CommDataRefreshView commRefreshView, @NonNull ImageView ivCount,
      @NonNull ImageButton ivJiyiji, @NonNull ImageView ivLeftincicator,
      @NonNull RelativeLayout llListNum, @NonNull SortSubjectView sortView,
      @NonNull TextViewImgView tvJigou, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commRefreshView = commRefreshView;
    this.ivCount = ivCount;
    this.ivJiyiji = ivJiyiji;
    this.ivLeftincicator = ivLeftincicator;
    this.llListNum = llListNum;
    this.sortView = sortView;
    this.tvJigou = tvJigou;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens through addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.comm_refresh_view;
      CommDataRefreshView commRefreshView = rootView.findViewById(id);
      if (commRefreshView == null) {
        break missingId;
      }

      // After comm_refresh_view is found, each later step overwrites id before searching. For
      // example, if only iv_leftincicator is absent, the first three lookups succeed and the
      // message names that id.
      id = R.id.iv_count;
      ImageView ivCount = rootView.findViewById(id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.iv_jiyiji;
      ImageButton ivJiyiji = rootView.findViewById(id);
      if (ivJiyiji == null) {
        break missingId;
      }

      id = R.id.iv_leftincicator;
      ImageView ivLeftincicator = rootView.findViewById(id);
      if (ivLeftincicator == null) {
        break missingId;
      }

      id = R.id.ll_list_num;
      RelativeLayout llListNum = rootView.findViewById(id);
      if (llListNum == null) {
        break missingId;
      }

      id = R.id.sort_view;
      SortSubjectView sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_jigou;
      TextViewImgView tvJigou = rootView.findViewById(id);
      if (tvJigou == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new FragmentMyAccountBinding((RelativeLayout) rootView, commRefreshView, ivCount,
          ivJiyiji, ivLeftincicator, llListNum, sortView, tvJigou, tvNum, tvTitle);
    }
    // getResourceName maps the leftover numeric id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
