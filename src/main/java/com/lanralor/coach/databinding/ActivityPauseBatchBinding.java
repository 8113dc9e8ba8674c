/*
 * Binds the views of the activity_pause_batch layout into one object that has a typed, non-null
 * field for each required child. Callers can inflate the layout through either inflate method,
 * both of which end in bind, or they can pass an already inflated root to bind directly. bind
 * looks up 21 child ids in a fixed order and calls the constructor only after every lookup has
 * found a view. A missing child stops construction with a NullPointerException that names its id,
 * and getRoot returns the root that bind received.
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

import com.lanralor.coach.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPauseBatchBinding implements ViewBinding {
  /**
   * Holds the same object bind received, narrowed to RelativeLayout. It is private, so callers
   * reach it only through getRoot, whose covariant return type spares them a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llBiaoqian;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTimeRegion;

  @NonNull
  public final RecyclerView recyclerClass;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvClassNum;

  @NonNull
  public final TextView tvDelet;

  @NonNull
  public final TextView tvDoing;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvRecordMoney;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTarget1;

  @NonNull
  public final TextView tvTarget2;

  @NonNull
  public final TextView tvTarget3;

  @NonNull
  public final TextView tvXiaofei;

  /**
   * Private, so bind is the only caller. Arguments match by position, and most share the TextView
   * type, so swapping two of them in bind still compiles but wires each field to the wrong view.
   */
  private ActivityPauseBatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivPhone,
      @NonNull LinearLayout llBiaoqian, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTimeRegion, @NonNull RecyclerView recyclerClass,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAll, @NonNull TextView tvClassNum,
      @NonNull TextView tvDelet, @NonNull TextView tvDoing, @NonNull TextView tvEdit,
      @NonNull TextView tvEnd, @NonNull TextView tvName, @NonNull TextView tvPause,
      @NonNull TextView tvRecordMoney, @NonNull TextView tvStart, @NonNull TextView tvTarget1,
      @NonNull TextView tvTarget2, @NonNull TextView tvTarget3, @NonNull TextView tvXiaofei) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPhone = ivPhone;
    this.llBiaoqian = llBiaoqian;
    this.llBottom = llBottom;
    this.llTimeRegion = llTimeRegion;
    this.recyclerClass = recyclerClass;
    this.rlTop = rlTop;
    this.tvAll = tvAll;
    this.tvClassNum = tvClassNum;
    this.tvDelet = tvDelet;
    this.tvDoing = tvDoing;
    this.tvEdit = tvEdit;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvPause = tvPause;
    this.tvRecordMoney = tvRecordMoney;
    this.tvStart = tvStart;
    this.tvTarget1 = tvTarget1;
    this.tvTarget2 = tvTarget2;
    this.tvTarget3 = tvTarget3;
    this.tvXiaofei = tvXiaofei;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPauseBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container. Use the three-argument
    // form when the view will sit inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPauseBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with true it would return the parent, not the
    // inflated root that bind needs. Passing the parent still lets it build layout params for the
    // root from the layout's attributes.
    View root = inflater.inflate(R.layout.activity_pause_batch, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so passing true for attachToParent requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPauseBatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the listed order and stop at the first absent id, so only one id is reported
    // even when several are missing. For example, if tv_delet and tv_end are both absent, the
    // error names tv_delet.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches rootView and its descendants and types its result to the declared
      // variable. A view with this id but another class therefore fails here with
      // ClassCastException instead of taking the null branch.
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_biaoqian;
      LinearLayout llBiaoqian = rootView.findViewById(id);
      if (llBiaoqian == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_timeRegion;
      LinearLayout llTimeRegion = rootView.findViewById(id);
      if (llTimeRegion == null) {
        break missingId;
      }

      id = R.id.recycler_class;
      RecyclerView recyclerClass = rootView.findViewById(id);
      if (recyclerClass == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_class_num;
      TextView tvClassNum = rootView.findViewById(id);
      if (tvClassNum == null) {
        break missingId;
      }

      id = R.id.tv_delet;
      TextView tvDelet = rootView.findViewById(id);
      if (tvDelet == null) {
        break missingId;
      }

      id = R.id.tv_doing;
      TextView tvDoing = rootView.findViewById(id);
      if (tvDoing == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pause;
      TextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_record_money;
      TextView tvRecordMoney = rootView.findViewById(id);
      if (tvRecordMoney == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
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

      // The RelativeLayout cast runs only after all 21 lookups succeed, so a layout whose
      // top-level view has another type fails here, not in the missing-view path.
      return new ActivityPauseBatchBinding((RelativeLayout) rootView, ivAvatar, ivPhone,
          llBiaoqian, llBottom, llTimeRegion, recyclerClass, rlTop, tvAll, tvClassNum, tvDelet,
          tvDoing, tvEdit, tvEnd, tvName, tvPause, tvRecordMoney, tvStart, tvTarget1, tvTarget2,
          tvTarget3, tvXiaofei);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
