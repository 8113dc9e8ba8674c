/*
 * Holds typed references to the twenty-three child views of the item_student_view layout and to
 * its LinearLayout root, so callers can reach them without doing their own lookups. Both inflate
 * overloads build the view tree and then pass it to bind. bind is the only caller of the private
 * constructor, so every instance has been through its null checks. It resolves each ID in a fixed
 * order and stops at the first one it cannot find. The references are final, so a binding stays
 * tied to the one root it was bound to.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemStudentViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is assigned once by the constructor from a lookup that
   * bind has already checked for null, so it stays non-null for the life of the binding.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llScrollView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ImageView postPayIv;

  @NonNull
  public final TextView postPayTv;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout setPostPayLl;

  @NonNull
  public final TextView tvClassNum;

  @NonNull
  public final TextView tvCoach;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvLookTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTarget1;

  @NonNull
  public final TextView tvTarget2;

  @NonNull
  public final TextView tvTarget3;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvXiaofei;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * The argument order must match the call in bind. Many parameters share the TextView type, so
   * swapping two of them would still compile and silently point fields at the wrong views.
   */
  private ItemStudentViewBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llScrollView, @NonNull LinearLayout llTime,
      @NonNull ImageView postPayIv, @NonNull TextView postPayTv, @NonNull RelativeLayout rlContent,
      @NonNull HorizontalScrollView scrollView, @NonNull LinearLayout setPostPayLl,
      @NonNull TextView tvClassNum, @NonNull TextView tvCoach, @NonNull TextView tvLastTime,
      @NonNull TextView tvLookTime, @NonNull TextView tvName, @NonNull TextView tvShop,
      @NonNull TextView tvTarget1, @NonNull TextView tvTarget2, @NonNull TextView tvTarget3,
      @NonNull TextView tvTime, @NonNull TextView tvXiaofei, @NonNull View vLine,
      @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.llScrollView = llScrollView;
    this.llTime = llTime;
    this.postPayIv = postPayIv;
    this.postPayTv = postPayTv;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.setPostPayLl = setPostPayLl;
    this.tvClassNum = tvClassNum;
    this.tvCoach = tvCoach;
    this.tvLastTime = tvLastTime;
    this.tvLookTime = tvLookTime;
    this.tvName = tvName;
    this.tvShop = tvShop;
    this.tvTarget1 = tvTarget1;
    this.tvTarget2 = tvTarget2;
    this.tvTarget3 = tvTarget3;
    this.tvTime = tvTime;
    this.tvXiaofei = tvXiaofei;
    this.vLine = vLine;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout_ attributes are not turned into
    // LayoutParams. Use the three-argument form when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still gives the root LayoutParams of the
    // parent's type. The attach is then done by hand, so bind always receives the inflated root
    // and never the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_student_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed. Reaching the return inside the block means every check passed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // ID is reported. If tv_name and tv_shop were both absent, the block would be left with id
      // set to R.id.tv_name, and only tv_name would appear in the exception.
      id = R.id.iv_avatar;
      // findViewById searches rootView and its descendants. Its result type comes from the local
      // variable, so a view of the wrong class under this ID fails with ClassCastException on this
      // assignment rather than with the NullPointerException below.
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_scroll_view;
      LinearLayout llScrollView = rootView.findViewById(id);
      if (llScrollView == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.post_pay_iv;
      ImageView postPayIv = rootView.findViewById(id);
      if (postPayIv == null) {
        break missingId;
      }

      id = R.id.post_pay_tv;
      TextView postPayTv = rootView.findViewById(id);
      if (postPayTv == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set_post_pay_ll;
      LinearLayout setPostPayLl = rootView.findViewById(id);
      if (setPostPayLl == null) {
        break missingId;
      }

      id = R.id.tv_class_num;
      TextView tvClassNum = rootView.findViewById(id);
      if (tvClassNum == null) {
        break missingId;
      }

      id = R.id.tv_coach;
      TextView tvCoach = rootView.findViewById(id);
      if (tvCoach == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = rootView.findViewById(id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_look_time;
      TextView tvLookTime = rootView.findViewById(id);
      if (tvLookTime == null) {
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

      id = R.id.tv_target1;
      TextView tvTarget1 = rootView.findViewById(id);
      if (tvTarget1 == null) {
        break missingId;
      }

      id = R.id.tv_target2;
      TextView tvTarget2 = rootView.findViewById(id);
      if (tvTarget2 == null) {
        break missingId;
      }

      id = R.id.tv_target3;
      TextView tvTarget3 = rootView.findViewById(id);
      if (tvTarget3 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_xiaofei;
      TextView tvXiaofei = rootView.findViewById(id);
      if (tvXiaofei == null) {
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

      // The cast assumes the layout's root element is a LinearLayout. Any other root type makes
      // bind throw ClassCastException even after every lookup has succeeded.
      return new ItemStudentViewBinding((LinearLayout) rootView, ivAvatar, ivCheck, llScrollView,
          llTime, postPayIv, postPayTv, rlContent, scrollView, setPostPayLl, tvClassNum, tvCoach,
          tvLastTime, tvLookTime, tvName, tvShop, tvTarget1, tvTarget2, tvTarget3, tvTime,
          tvXiaofei, vLine, viewBottom, viewTop);
    }
    // Only a break reaches this line, so id is the first ID whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name, such as one ending in
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
