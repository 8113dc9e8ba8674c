/*
 * Binds the activity_student_detail_tab layout into one object that exposes 38 required child
 * views as typed, non-null fields, including three RecyclerViews, two pagers, two indicators, a
 * refresh layout and an app bar. Both inflate methods inflate the layout without letting the
 * inflater attach it, then pass the root to bind, which callers may also call on a view they
 * inflated themselves. bind resolves the ids in a fixed order inside one labelled block, and the
 * first id that finds nothing ends the block and raises a NullPointerException carrying that id's
 * resource name. The private constructor runs only when all lookups succeed, and getRoot returns
 * the root cast to RelativeLayout.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lanralor.coach.R;
import com.lanralor.coach.custom.CustomViewPager;
import com.lanralor.coach.custom.MyMagicIndicator;
import com.lanralor.coach.custom.RollTextView;
import com.lanralor.coach.custom.TextViewDrawableCenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStudentDetailTabBinding implements ViewBinding {
  /**
   * Holds the view bind was called with, narrowed to RelativeLayout by the final cast in bind. It
   * is reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from the appBarLayout_layout id, not appBarLayout. The two ids feed different fields of
   * different types, so renaming either one in the layout makes bind fail at that step.
   */
  @NonNull
  public final CoordinatorLayout appBarLayoutLayout;

  @NonNull
  public final MyMagicIndicator indicator;

  /**
   * Same type as indicator, so swapping the two in the constructor call would compile but bind
   * each field to the other view.
   */
  @NonNull
  public final MyMagicIndicator indicatorClass;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivTopDate;

  @NonNull
  public final LinearLayout llBiaoqian;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTabBg;

  @NonNull
  public final LinearLayout llTopBottom;

  @NonNull
  public final LinearLayout lrTopRight;

  /**
   * Comes from its own id, lr_top_right1, separate from lr_top_right, so both views must exist for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout lrTopRight1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView recyclerCoach;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final RecyclerView recyclerMin;

  @NonNull
  public final RelativeLayout rlTopTab;

  @NonNull
  public final TextView tvAtm1;

  @NonNull
  public final TextView tvAtm2;

  @NonNull
  public final TextView tvAtm3;

  @NonNull
  public final TextView tvAtm4;

  @NonNull
  public final TextView tvBatchPause;

  /**
   * Declared as RollTextView, not TextView, so the view with id tv_beizhu must be of that class
   * for the lookup to pass.
   */
  @NonNull
  public final RollTextView tvBeizhu;

  @NonNull
  public final TextView tvClassNum;

  @NonNull
  public final TextView tvCoach;

  @NonNull
  public final TextViewDrawableCenter tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvTarget1;

  @NonNull
  public final TextView tvTarget2;

  @NonNull
  public final TextView tvTarget3;

  @NonNull
  public final TextView tvXiaofei;

  /**
   * Typed as plain View, so any view class with id v_line satisfies the lookup; it can fail only
   * by being absent.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Declared as CustomViewPager while viewPager is a plain ViewPager, so the two pager ids have
   * different type rules.
   */
  @NonNull
  public final CustomViewPager viewPagerClass;

  /**
   * Parameter order differs from field order: the fields declare refreshLayout and rlContent
   * before recyclerCoach, but the constructor takes the three RecyclerViews first. The call in
   * bind must follow this parameter list, not the field list.
   */
  private ActivityStudentDetailTabBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout appBarLayoutLayout,
      @NonNull MyMagicIndicator indicator, @NonNull MyMagicIndicator indicatorClass,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull ImageView ivPhone,
      @NonNull ImageView ivTopDate, @NonNull LinearLayout llBiaoqian,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTabBg,
      @NonNull LinearLayout llTopBottom, @NonNull LinearLayout lrTopRight,
      @NonNull LinearLayout lrTopRight1, @NonNull RecyclerView recyclerCoach,
      @NonNull RecyclerView recyclerGroup, @NonNull RecyclerView recyclerMin,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTopTab,
      @NonNull TextView tvAtm1, @NonNull TextView tvAtm2, @NonNull TextView tvAtm3,
      @NonNull TextView tvAtm4, @NonNull TextView tvBatchPause, @NonNull RollTextView tvBeizhu,
      @NonNull TextView tvClassNum, @NonNull TextView tvCoach,
      @NonNull TextViewDrawableCenter tvMore, @NonNull TextView tvName, @NonNull TextView tvNum1,
      @NonNull TextView tvTarget1, @NonNull TextView tvTarget2, @NonNull TextView tvTarget3,
      @NonNull TextView tvXiaofei, @NonNull View vLine, @NonNull ViewPager viewPager,
      @NonNull CustomViewPager viewPagerClass) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarLayoutLayout = appBarLayoutLayout;
    this.indicator = indicator;
    this.indicatorClass = indicatorClass;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivPhone = ivPhone;
    this.ivTopDate = ivTopDate;
    this.llBiaoqian = llBiaoqian;
    this.llContent = llContent;
    this.llTabBg = llTabBg;
    this.llTopBottom = llTopBottom;
    this.lrTopRight = lrTopRight;
    this.lrTopRight1 = lrTopRight1;
    this.recyclerCoach = recyclerCoach;
    this.recyclerGroup = recyclerGroup;
    this.recyclerMin = recyclerMin;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlTopTab = rlTopTab;
    this.tvAtm1 = tvAtm1;
    this.tvAtm2 = tvAtm2;
    this.tvAtm3 = tvAtm3;
    this.tvAtm4 = tvAtm4;
    this.tvBatchPause = tvBatchPause;
    this.tvBeizhu = tvBeizhu;
    this.tvClassNum = tvClassNum;
    this.tvCoach = tvCoach;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNum1 = tvNum1;
    this.tvTarget1 = tvTarget1;
    this.tvTarget2 = tvTarget2;
    this.tvTarget3 = tvTarget3;
    this.tvXiaofei = tvXiaofei;
    this.vLine = vLine;
    this.viewPager = viewPager;
    this.viewPagerClass = viewPagerClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's own layout_ attributes produce no layout
    // params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because with true the inflater would return the parent, and bind would
    // search the wrong root. Passing the parent still supplies layout params for the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_student_detail_tab, parent, false);
    if (attachToParent) {
      // Attaching happens by hand here, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentDetailTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run top to bottom and stop at the first failure, so only one id is reported. For
    // example, with tv_atm2 and tv_more both missing, the error names tv_atm2, and tv_more
    // surfaces only after tv_atm2 is restored.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById returns its result typed to the declared variable, so a view with this id but
      // the wrong class throws ClassCastException here and never reaches the null check.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout_layout;
      CoordinatorLayout appBarLayoutLayout = rootView.findViewById(id);
      if (appBarLayoutLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MyMagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_class;
      MyMagicIndicator indicatorClass = rootView.findViewById(id);
      if (indicatorClass == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_top_date;
      ImageView ivTopDate = rootView.findViewById(id);
      if (ivTopDate == null) {
        break missingId;
      }

      id = R.id.ll_biaoqian;
      LinearLayout llBiaoqian = rootView.findViewById(id);
      if (llBiaoqian == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_tab_bg;
      LinearLayout llTabBg = rootView.findViewById(id);
      if (llTabBg == null) {
        break missingId;
      }

      // This id is written in camelCase while most ids here use underscores. The constant must
      // match the id exactly as it appears in the layout, and the field name is llTopBottom either
      // way.
      id = R.id.llTopBottom;
      LinearLayout llTopBottom = rootView.findViewById(id);
      if (llTopBottom == null) {
        break missingId;
      }

      id = R.id.lr_top_right;
      LinearLayout lrTopRight = rootView.findViewById(id);
      if (lrTopRight == null) {
        break missingId;
      }

      id = R.id.lr_top_right1;
      LinearLayout lrTopRight1 = rootView.findViewById(id);
      if (lrTopRight1 == null) {
        break missingId;
      }

      id = R.id.recycler_coach;
      RecyclerView recyclerCoach = rootView.findViewById(id);
      if (recyclerCoach == null) {
        break missingId;
      }

      id = R.id.recycler_group;
      RecyclerView recyclerGroup = rootView.findViewById(id);
      if (recyclerGroup == null) {
        break missingId;
      }

      id = R.id.recycler_min;
      RecyclerView recyclerMin = rootView.findViewById(id);
      if (recyclerMin == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlTopTab;
      RelativeLayout rlTopTab = rootView.findViewById(id);
      if (rlTopTab == null) {
        break missingId;
      }

      id = R.id.tv_atm1;
      TextView tvAtm1 = rootView.findViewById(id);
      if (tvAtm1 == null) {
        break missingId;
      }

      id = R.id.tv_atm2;
      TextView tvAtm2 = rootView.findViewById(id);
      if (tvAtm2 == null) {
        break missingId;
      }

      id = R.id.tv_atm3;
      TextView tvAtm3 = rootView.findViewById(id);
      if (tvAtm3 == null) {
        break missingId;
      }

      id = R.id.tv_atm4;
      TextView tvAtm4 = rootView.findViewById(id);
      if (tvAtm4 == null) {
        break missingId;
      }

      id = R.id.tv_batch_pause;
      TextView tvBatchPause = rootView.findViewById(id);
      if (tvBatchPause == null) {
        break missingId;
      }

      id = R.id.tv_beizhu;
      // The assignment needs a RollTextView; an ordinary TextView under tv_beizhu fails with
      // ClassCastException instead of a missing-view error.
      RollTextView tvBeizhu = rootView.findViewById(id);
      if (tvBeizhu == null) {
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

      id = R.id.tv_more;
      // Requires a TextViewDrawableCenter under tv_more, so changing that element's class in the
      // layout breaks this step.
      TextViewDrawableCenter tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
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

      id = R.id.tv_xiaofei;
      TextView tvXiaofei = rootView.findViewById(id);
      if (tvXiaofei == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Accepts any view type, so this step reaches the break only when no view has id v_line.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPager_class;
      // A plain ViewPager under viewPager_class would fail this typed assignment, unlike the
      // viewPager step above, which accepts one.
      CustomViewPager viewPagerClass = rootView.findViewById(id);
      if (viewPagerClass == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only once all 38 child lookups have passed. A different
      // root type throws ClassCastException here, not the missing-view error.
      return new ActivityStudentDetailTabBinding((RelativeLayout) rootView, appBarLayout,
          appBarLayoutLayout, indicator, indicatorClass, ivAvatar, ivEdit, ivPhone, ivTopDate,
          llBiaoqian, llContent, llTabBg, llTopBottom, lrTopRight, lrTopRight1, recyclerCoach,
          recyclerGroup, recyclerMin, refreshLayout,
          rlContent, rlTopTab, tvAtm1, tvAtm2, tvAtm3, tvAtm4, tvBatchPause, tvBeizhu, tvClassNum,
          tvCoach, tvMore, tvName, tvNum1, tvTarget1, tvTarget2, tvTarget3, tvXiaofei, vLine,
          viewPager, viewPagerClass);
    }
    // Converts the id kept at the failed step into its package:type/entry resource name and
    // appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
