/*
 * Connects the fragment_student_manager layout to typed references. The inflate methods build the
 * view tree and pass its root to bind. bind looks up twenty-three required child views by ID and
 * passes them, with the root cast to RelativeLayout, to the private constructor. Every lookup must
 * succeed, so a layout lacking any of these IDs makes bind throw instead of returning a partly
 * filled binding. Callers place the tree with getRoot and reach the children through the public
 * final fields, which never change after construction.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.TextViewImgView;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * bind's checks.
 */
public final class FragmentStudentManagerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the View type of ViewBinding to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final ImageButton ivAddStudent;

  @NonNull
  public final ImageView ivDelet;

  @NonNull
  public final ImageView ivDeleteDesc;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout lvDelete;

  @NonNull
  public final LinearLayout lvDeleteNum;

  @NonNull
  public final RecyclerView recyclerViewShop;

  /**
   * The three sort views and tvJigou use the app's TextViewImgView type. The layout must declare
   * that class at their IDs, or the implicit cast when bind assigns the lookup result throws a
   * ClassCastException.
   */
  @NonNull
  public final TextViewImgView textSort1;

  @NonNull
  public final TextViewImgView textSort2;

  @NonNull
  public final TextViewImgView textSort3;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCheckNum;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleted;

  @NonNull
  public final TextViewImgView tvJigou;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvMatchCoach;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references and does no checking. The non-null annotations hold because bind calls
   * this only after every lookup returned a view.
   */
  private FragmentStudentManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editSearch, @NonNull FrameLayout frameMain,
      @NonNull ImageButton ivAddStudent, @NonNull ImageView ivDelet,
      @NonNull ImageView ivDeleteDesc, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTop, @NonNull LinearLayout lvDelete,
      @NonNull LinearLayout lvDeleteNum, @NonNull RecyclerView recyclerViewShop,
      @NonNull TextViewImgView textSort1, @NonNull TextViewImgView textSort2,
      @NonNull TextViewImgView textSort3, @NonNull TextView tvCheck, @NonNull TextView tvCheckNum,
      @NonNull TextView tvDelete, @NonNull TextView tvDeleted, @NonNull TextViewImgView tvJigou,
      @NonNull TextView tvMatch, @NonNull TextView tvMatchCoach, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.frameMain = frameMain;
    this.ivAddStudent = ivAddStudent;
    this.ivDelet = ivDelet;
    this.ivDeleteDesc = ivDeleteDesc;
    this.llBottom = llBottom;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.lvDelete = lvDelete;
    this.lvDeleteNum = lvDeleteNum;
    this.recyclerViewShop = recyclerViewShop;
    this.textSort1 = textSort1;
    this.textSort2 = textSort2;
    this.textSort3 = textSort3;
    this.tvCheck = tvCheck;
    this.tvCheckNum = tvCheckNum;
    this.tvDelete = tvDelete;
    this.tvDeleted = tvDeleted;
    this.tvJigou = tvJigou;
    this.tvMatch = tvMatch;
    this.tvMatchCoach = tvMatchCoach;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout instance that bind received, so changes made through it affect
   * the displayed tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached;
   * the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentStudentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the root receive layout parameters suited to that container.
   * attachToParent true requires a non-null parent, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentStudentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so LayoutInflater returns the inflated root rather than the
    // parent, and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_student_manager, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned binding rooted at the inflated layout
      // whichever way attachToParent is set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required IDs in a fixed order and stops at the first one not found. rootView must
   * be the layout's RelativeLayout root; any other type fails the cast in the constructor call.
   */
  @NonNull
  public static FragmentStudentManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break out of this labeled block leaves id
    // holding exactly the ID that was not found. Example: if edit_search and frame_main resolve
    // but iv_add_student returns null, control leaves the block with id equal to
    // R.id.iv_add_student.
    missingId: {
      id = R.id.edit_search;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth inside the root.
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.frame_main;
      FrameLayout frameMain = rootView.findViewById(id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.iv_add_student;
      ImageButton ivAddStudent = rootView.findViewById(id);
      if (ivAddStudent == null) {
        break missingId;
      }

      id = R.id.iv_delet;
      ImageView ivDelet = rootView.findViewById(id);
      if (ivDelet == null) {
        break missingId;
      }

      id = R.id.iv_delete_desc;
      ImageView ivDeleteDesc = rootView.findViewById(id);
      if (ivDeleteDesc == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.lv_delete;
      LinearLayout lvDelete = rootView.findViewById(id);
      if (lvDelete == null) {
        break missingId;
      }

      id = R.id.lv_delete_num;
      LinearLayout lvDeleteNum = rootView.findViewById(id);
      if (lvDeleteNum == null) {
        break missingId;
      }

      id = R.id.recyclerView_shop;
      RecyclerView recyclerViewShop = rootView.findViewById(id);
      if (recyclerViewShop == null) {
        break missingId;
      }

      id = R.id.text_sort_1;
      TextViewImgView textSort1 = rootView.findViewById(id);
      if (textSort1 == null) {
        break missingId;
      }

      id = R.id.text_sort_2;
      TextViewImgView textSort2 = rootView.findViewById(id);
      if (textSort2 == null) {
        break missingId;
      }

      id = R.id.text_sort_3;
      TextViewImgView textSort3 = rootView.findViewById(id);
      if (textSort3 == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_num;
      TextView tvCheckNum = rootView.findViewById(id);
      if (tvCheckNum == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_deleted;
      TextView tvDeleted = rootView.findViewById(id);
      if (tvDeleted == null) {
        break missingId;
      }

      id = R.id.tv_jigou;
      TextViewImgView tvJigou = rootView.findViewById(id);
      if (tvJigou == null) {
        break missingId;
      }

      id = R.id.tv_match;
      TextView tvMatch = rootView.findViewById(id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tv_match_coach;
      TextView tvMatchCoach = rootView.findViewById(id);
      if (tvMatchCoach == null) {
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

      // Reached only when all twenty-three lookups returned views. The root cast happens after the
      // lookups, so a missing ID is reported before a wrong root type.
      return new FragmentStudentManagerBinding((RelativeLayout) rootView, editSearch, frameMain,
          ivAddStudent, ivDelet, ivDeleteDesc, llBottom, llSearch, llTop, lvDelete, lvDeleteNum,
          recyclerViewShop, textSort1, textSort2, textSort3, tvCheck, tvCheckNum, tvDelete,
          tvDeleted, tvJigou, tvMatch, tvMatchCoach, tvNum, tvTitle);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so a missing
    // tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
