/*
 * Holds typed references to the view_refresh_default layout, whose root is a SmartRefreshLayout.
 * Its children include a RecyclerView, a MyClassicsFooter, two TextViews, an ImageView, two
 * LinearLayouts and a FrameLayout. inflate builds the layout and delegates to bind. bind looks up
 * seven child ids in order, reuses the root itself as refreshLayout, then looks up tv_no_data, and
 * throws naming the first id it cannot find.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.MyClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewRefreshDefaultBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final MyClassicsFooter footer;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout loadFailure;

  @NonNull
  public final FrameLayout noDataContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoData;

  private ViewRefreshDefaultBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView btnReload, @NonNull MyClassicsFooter footer, @NonNull ImageView imgNoData,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout loadFailure,
      @NonNull FrameLayout noDataContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.footer = footer;
    this.imgNoData = imgNoData;
    this.llNoData = llNoData;
    this.loadFailure = loadFailure;
    this.noDataContainer = noDataContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRefreshDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_refresh_default, parent, false);
    // Attaching is done by hand after inflating with attachToParent false, so the returned root is
    // the SmartRefreshLayout rather than the parent. The parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefreshDefaultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_reload;
      TextView btnReload = rootView.findViewById(id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.footer;
      MyClassicsFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.img_no_data;
      ImageView imgNoData = rootView.findViewById(id);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.load_failure;
      LinearLayout loadFailure = rootView.findViewById(id);
      if (loadFailure == null) {
        break missingId;
      }

      id = R.id.no_data_container;
      FrameLayout noDataContainer = rootView.findViewById(id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast. If rootView is not a SmartRefreshLayout, this
      // throws ClassCastException before tv_no_data is checked, so a wrong root type hides a
      // missing tv_no_data.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new ViewRefreshDefaultBinding((SmartRefreshLayout) rootView, btnReload, footer,
          imgNoData, llNoData, loadFailure, noDataContainer, recyclerView, refreshLayout, tvNoData);
    }
    // Example: with every view present except recyclerView, the block breaks with id equal to
    // R.id.recyclerView, and the message ends with ":id/recyclerView", keeping the id's camel-case
    // spelling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
