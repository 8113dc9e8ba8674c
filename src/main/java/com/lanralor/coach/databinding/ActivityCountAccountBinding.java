/*
 * Collects the views of the activity_count_account layout into typed fields, so callers do not
 * repeat lookups. A caller can inflate the layout through either inflate method, or pass an
 * already inflated tree to bind. Both paths end in bind, which finds every required id under the
 * root, in a fixed order, and hands the views to the private constructor. The constructor only
 * stores the references. Once a binding exists, every public field and getRoot refer to views of
 * one tree whose top is a RelativeLayout. If any id is absent, no binding is created and bind
 * throws instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.lanralor.coach.R;
import com.lanralor.coach.custom.PieChartView;
import com.lanralor.coach.custom.SortSubjectView;

public final class ActivityCountAccountBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reachable only through getRoot, which serves as the
   * ViewBinding root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llCoach;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLineTitle;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llMonthContent;

  @NonNull
  public final LinearLayout llMonthTitle;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPie;

  @NonNull
  public final LinearLayout llPieTitle;

  /**
   * Typed as RelativeLayout, so the view carrying ll_top_view must be a RelativeLayout. Any other
   * class makes the lookup in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTopView;

  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final RecyclerView recyclerViewAccount;

  @NonNull
  public final RecyclerView recyclerViewLineExplain;

  @NonNull
  public final RecyclerView recyclerViewTag;

  @NonNull
  public final RecyclerView recyclerViewTagExplain;

  @NonNull
  public final SortSubjectView sortView;

  @NonNull
  public final TextView tvAcountRank;

  @NonNull
  public final TextView tvCoachName;

  @NonNull
  public final TextView tvCoachTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyNum;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as plain View, so any view class carrying the view_center id satisfies the lookup.
   */
  @NonNull
  public final View viewCenter;

  @NonNull
  public final PieChartView viewPiechart;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order matches both the call in bind and the field order.
   */
  private ActivityCountAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoData, @NonNull ImageView ivBg, @NonNull LinearLayout llCoach,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llLineTitle,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llMoney,
      @NonNull LinearLayout llMonthContent, @NonNull LinearLayout llMonthTitle,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPie, @NonNull LinearLayout llPieTitle,
      @NonNull RelativeLayout llTopView, @NonNull LineChart mLineChart,
      @NonNull RecyclerView recyclerViewAccount, @NonNull RecyclerView recyclerViewLineExplain,
      @NonNull RecyclerView recyclerViewTag, @NonNull RecyclerView recyclerViewTagExplain,
      @NonNull SortSubjectView sortView, @NonNull TextView tvAcountRank,
      @NonNull TextView tvCoachName, @NonNull TextView tvCoachTitle, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyNum, @NonNull TextView tvNoData, @NonNull TextView tvShopName,
      @NonNull TextView tvShopNum, @NonNull TextView tvTime, @NonNull View viewCenter,
      @NonNull PieChartView viewPiechart) {
    this.rootView = rootView;
    this.imgNoData = imgNoData;
    this.ivBg = ivBg;
    this.llCoach = llCoach;
    this.llEmpty = llEmpty;
    this.llLineTitle = llLineTitle;
    this.llMain = llMain;
    this.llMoney = llMoney;
    this.llMonthContent = llMonthContent;
    this.llMonthTitle = llMonthTitle;
    this.llName = llName;
    this.llPie = llPie;
    this.llPieTitle = llPieTitle;
    this.llTopView = llTopView;
    this.mLineChart = mLineChart;
    this.recyclerViewAccount = recyclerViewAccount;
    this.recyclerViewLineExplain = recyclerViewLineExplain;
    this.recyclerViewTag = recyclerViewTag;
    this.recyclerViewTagExplain = recyclerViewTagExplain;
    this.sortView = sortView;
    this.tvAcountRank = tvAcountRank;
    this.tvCoachName = tvCoachName;
    this.tvCoachTitle = tvCoachTitle;
    this.tvMoney = tvMoney;
    this.tvMoneyNum = tvMoneyNum;
    this.tvNoData = tvNoData;
    this.tvShopName = tvShopName;
    this.tvShopNum = tvShopNum;
    this.tvTime = tvTime;
    this.viewCenter = viewCenter;
    this.viewPiechart = viewPiechart;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, the same object bind cast and stored.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes from the XML are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityCountAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent is used only to build the root's
    // layout parameters, and attaching is done by hand below. This keeps the inflater's return
    // value as the layout's own root rather than the parent, which bind needs for its
    // RelativeLayout cast.
    View root = inflater.inflate(R.layout.activity_count_account, parent, false);
    // When attachToParent is true, parent must not be null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens in bind whether or not the root was attached. A layout lacking a required
    // id therefore throws here, possibly after the root was already added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as its root is a RelativeLayout and every id below
   * exists in it. findViewById checks the root itself and all its descendants and returns the
   * first match.
   */
  @NonNull
  public static ActivityCountAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the only error path. Each null lookup breaks out of it, skipping the
    // return, and leaves id holding the identifier that just failed. Example: if ll_money is
    // absent, the six lookups before it succeed, id ends as R.id.ll_money, and the message below
    // names that resource.
    missingId: {
      // Assigning id before each lookup lets the code after the block report exactly which view
      // was missing. Because lookups run in this fixed order, only the first missing view is
      // named, even if several are absent.
      id = R.id.img_no_data;
      // findViewById is generic, so its result is cast to the declared type at this assignment. A
      // view with this id but another class throws ClassCastException here rather than yielding
      // null.
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_coach;
      LinearLayout llCoach = rootView.findViewById(id);
      if (llCoach == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_line_title;
      LinearLayout llLineTitle = rootView.findViewById(id);
      if (llLineTitle == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = rootView.findViewById(id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_month_content;
      LinearLayout llMonthContent = rootView.findViewById(id);
      if (llMonthContent == null) {
        break missingId;
      }

      id = R.id.ll_month_title;
      LinearLayout llMonthTitle = rootView.findViewById(id);
      if (llMonthTitle == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_pie;
      LinearLayout llPie = rootView.findViewById(id);
      if (llPie == null) {
        break missingId;
      }

      id = R.id.ll_pie_title;
      LinearLayout llPieTitle = rootView.findViewById(id);
      if (llPieTitle == null) {
        break missingId;
      }

      id = R.id.ll_top_view;
      RelativeLayout llTopView = rootView.findViewById(id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      LineChart mLineChart = rootView.findViewById(id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.recyclerView_account;
      RecyclerView recyclerViewAccount = rootView.findViewById(id);
      if (recyclerViewAccount == null) {
        break missingId;
      }

      id = R.id.recyclerView_line_explain;
      RecyclerView recyclerViewLineExplain = rootView.findViewById(id);
      if (recyclerViewLineExplain == null) {
        break missingId;
      }

      id = R.id.recyclerView_tag;
      RecyclerView recyclerViewTag = rootView.findViewById(id);
      if (recyclerViewTag == null) {
        break missingId;
      }

      id = R.id.recyclerView_tag_explain;
      RecyclerView recyclerViewTagExplain = rootView.findViewById(id);
      if (recyclerViewTagExplain == null) {
        break missingId;
      }

      // The sort_view id is also looked up by ActivityNotesBinding. Each binding searches only its
      // own root, so the shared id never mixes views from the two layouts.
      id = R.id.sort_view;
      SortSubjectView sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_acount_rank;
      TextView tvAcountRank = rootView.findViewById(id);
      if (tvAcountRank == null) {
        break missingId;
      }

      id = R.id.tv_coach_name;
      TextView tvCoachName = rootView.findViewById(id);
      if (tvCoachName == null) {
        break missingId;
      }

      id = R.id.tv_coach_title;
      TextView tvCoachTitle = rootView.findViewById(id);
      if (tvCoachTitle == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_num;
      TextView tvMoneyNum = rootView.findViewById(id);
      if (tvMoneyNum == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_num;
      TextView tvShopNum = rootView.findViewById(id);
      if (tvShopNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_piechart;
      PieChartView viewPiechart = rootView.findViewById(id);
      if (viewPiechart == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast still throws ClassCastException
      // if the root passed in is not a RelativeLayout, even though all children were found.
      return new ActivityCountAccountBinding((RelativeLayout) rootView, imgNoData, ivBg, llCoach,
          llEmpty, llLineTitle, llMain, llMoney, llMonthContent, llMonthTitle, llName, llPie,
          llPieTitle, llTopView, mLineChart, recyclerViewAccount, recyclerViewLineExplain,
          recyclerViewTag, recyclerViewTagExplain, sortView, tvAcountRank, tvCoachName,
          tvCoachTitle, tvMoney, tvMoneyNum, tvNoData, tvShopName, tvShopNum, tvTime, viewCenter,
          viewPiechart);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by a plain NullPointerException. Callers of bind or either
    // inflate method must catch that class to handle an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
