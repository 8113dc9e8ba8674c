/*
 * Binds the views of the activity_notes layout to typed fields. It either inflates that layout or
 * accepts an already built tree. Both inflate methods delegate to bind. bind resolves fourteen ids
 * in declaration order and throws naming the first one missing. When all are present, it passes
 * them to the private constructor, which only stores them. getRoot then returns the RelativeLayout
 * at the top of the same tree.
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

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CustomAtmEditView;
import com.lanralor.coach.custom.CustomEmojiEditView;
import com.lanralor.coach.custom.SortSubjectView;

public final class ActivityNotesBinding implements ViewBinding {
  /**
   * Available only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * editMoney and editRemark use custom view classes. bind requires edit_money and edit_remark to
   * resolve to exactly those types or subclasses.
   */
  @NonNull
  public final CustomAtmEditView editMoney;

  @NonNull
  public final CustomEmojiEditView editRemark;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivBtnDelet;

  @NonNull
  public final ImageView ivBtnImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerIcon;

  /**
   * rlSort and rlUpImg are RelativeLayouts. A different class under either id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final RelativeLayout rlUpImg;

  /**
   * sort_view also exists in the activity_count_account binding. Lookups here are scoped to this
   * binding's root.
   */
  @NonNull
  public final SortSubjectView sortView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoSearch;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so instances come only from bind with every argument already checked non-null.
   */
  private ActivityNotesBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
      @NonNull CustomAtmEditView editMoney, @NonNull CustomEmojiEditView editRemark,
      @NonNull EditText editSearch, @NonNull ImageView ivBtnDelet, @NonNull ImageView ivBtnImg,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerIcon,
      @NonNull RelativeLayout rlSort, @NonNull RelativeLayout rlUpImg,
      @NonNull SortSubjectView sortView, @NonNull TextView tvMoney, @NonNull TextView tvNoSearch,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editMoney = editMoney;
    this.editRemark = editRemark;
    this.editSearch = editSearch;
    this.ivBtnDelet = ivBtnDelet;
    this.ivBtnImg = ivBtnImg;
    this.llBottom = llBottom;
    this.recyclerIcon = recyclerIcon;
    this.rlSort = rlSort;
    this.rlUpImg = rlUpImg;
    this.sortView = sortView;
    this.tvMoney = tvMoney;
    this.tvNoSearch = tvNoSearch;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters. The explicit addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id naming it. Example:
    // if edit_search is missing, btn_confirm, edit_money and edit_remark are found, and id ends as
    // R.id.edit_search.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_money;
      CustomAtmEditView editMoney = rootView.findViewById(id);
      if (editMoney == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      CustomEmojiEditView editRemark = rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_btn_delet;
      ImageView ivBtnDelet = rootView.findViewById(id);
      if (ivBtnDelet == null) {
        break missingId;
      }

      id = R.id.iv_btn_img;
      ImageView ivBtnImg = rootView.findViewById(id);
      if (ivBtnImg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_icon;
      RecyclerView recyclerIcon = rootView.findViewById(id);
      if (recyclerIcon == null) {
        break missingId;
      }

      id = R.id.rl_sort;
      RelativeLayout rlSort = rootView.findViewById(id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rl_up_img;
      RelativeLayout rlUpImg = rootView.findViewById(id);
      if (rlUpImg == null) {
        break missingId;
      }

      id = R.id.sort_view;
      SortSubjectView sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_no_search;
      TextView tvNoSearch = rootView.findViewById(id);
      if (tvNoSearch == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The root itself must also be a
      // RelativeLayout, or this cast throws.
      return new ActivityNotesBinding((RelativeLayout) rootView, btnConfirm, editMoney, editRemark,
          editSearch, ivBtnDelet, ivBtnImg, llBottom, recyclerIcon, rlSort, rlUpImg, sortView,
          tvMoney, tvNoSearch, tvRemark);
    }
    // Resolves the failing id to its resource name for the NullPointerException message. An
    // unresolvable id makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
