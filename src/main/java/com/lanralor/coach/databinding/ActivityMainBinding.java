/*
 * Binds the activity_main layout to a typed object exposing its RelativeLayout root and twenty-one
 * child views. These are a bottom bar container, a log button, a fragment host, and image, text
 * and container views under the community, member_manager, news, revenue, tuijian and workbench id
 * prefixes. Both inflate overloads end in bind, which looks each child up in declaration order. It
 * throws NullPointerException naming the first id it cannot find, so every public field of a
 * returned object is non-null.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;
import com.lanralor.coach.fragment.FitSystemWindowFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnHttpLog;

  @NonNull
  public final TextView communityMsg;

  @NonNull
  public final TextView communityText;

  /**
   * Typed as FitSystemWindowFrameLayout, so the view under fragment_stub must be that class or a
   * subclass or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FitSystemWindowFrameLayout fragmentStub;

  @NonNull
  public final ImageView memberManagerImage;

  @NonNull
  public final LinearLayout memberManagerLayout;

  @NonNull
  public final TextView memberManagerText;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final LinearLayout newsImageText;

  @NonNull
  public final RelativeLayout newsLayout;

  @NonNull
  public final ImageView revenueImage;

  @NonNull
  public final LinearLayout revenueLayout;

  @NonNull
  public final TextView revenueText;

  @NonNull
  public final ImageView tuijianImage;

  @NonNull
  public final RelativeLayout tuijianLayout;

  @NonNull
  public final TextView tuijianText;

  /**
   * workbenchImage and workbenchImageBg both use CircleImageView from the hdodenhof library, so
   * their ids must point to that class in the layout.
   */
  @NonNull
  public final CircleImageView workbenchImage;

  @NonNull
  public final CircleImageView workbenchImageBg;

  @NonNull
  public final RelativeLayout workbenchLayout;

  @NonNull
  public final TextView workbenchText;

  /**
   * Parameter order must match the call at the end of bind. Many neighbours share a type, such as
   * communityMsg and communityText or workbenchImage and workbenchImageBg, so swapped arguments
   * would compile and bind the wrong view.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull Button btnHttpLog, @NonNull TextView communityMsg, @NonNull TextView communityText,
      @NonNull FitSystemWindowFrameLayout fragmentStub, @NonNull ImageView memberManagerImage,
      @NonNull LinearLayout memberManagerLayout, @NonNull TextView memberManagerText,
      @NonNull ImageView newsImage, @NonNull LinearLayout newsImageText,
      @NonNull RelativeLayout newsLayout, @NonNull ImageView revenueImage,
      @NonNull LinearLayout revenueLayout, @NonNull TextView revenueText,
      @NonNull ImageView tuijianImage, @NonNull RelativeLayout tuijianLayout,
      @NonNull TextView tuijianText, @NonNull CircleImageView workbenchImage,
      @NonNull CircleImageView workbenchImageBg, @NonNull RelativeLayout workbenchLayout,
      @NonNull TextView workbenchText) {
    // Each field stores a reference to a view in the inflated tree, so changes made through a
    // field act on that view in the tree.
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnHttpLog = btnHttpLog;
    this.communityMsg = communityMsg;
    this.communityText = communityText;
    this.fragmentStub = fragmentStub;
    this.memberManagerImage = memberManagerImage;
    this.memberManagerLayout = memberManagerLayout;
    this.memberManagerText = memberManagerText;
    this.newsImage = newsImage;
    this.newsImageText = newsImageText;
    this.newsLayout = newsLayout;
    this.revenueImage = revenueImage;
    this.revenueLayout = revenueLayout;
    this.revenueText = revenueText;
    this.tuijianImage = tuijianImage;
    this.tuijianLayout = tuijianLayout;
    this.tuijianText = tuijianText;
    this.workbenchImage = workbenchImage;
    this.workbenchImageBg = workbenchImageBg;
    this.workbenchLayout = workbenchLayout;
    this.workbenchText = workbenchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, so they are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from the parent but leaves attaching to the
    // branch below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up; each step assigns it before the lookup so a break hands
    // the failing id to getResourceName below.
    int id;
    missingId: {
      id = R.id.bottom;
      // Lookups run in field order and stop at the first null: if news_image and revenue_text are
      // both absent, only news_image is reported, because it is checked first.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_http_log;
      // findChildViewById infers its type from the assignment, so a view with this id of another
      // type fails with ClassCastException rather than null.
      Button btnHttpLog = ViewBindings.findChildViewById(rootView, R.id.btn_http_log);
      if (btnHttpLog == null) {
        break missingId;
      }

      id = R.id.community_msg;
      TextView communityMsg = ViewBindings.findChildViewById(rootView, R.id.community_msg);
      if (communityMsg == null) {
        break missingId;
      }

      id = R.id.community_text;
      TextView communityText = ViewBindings.findChildViewById(rootView, R.id.community_text);
      if (communityText == null) {
        break missingId;
      }

      // fragmentStub is checked in the same sequence as the others; a missing fragment host aborts
      // binding before any of the later lookups run.
      id = R.id.fragment_stub;
      FitSystemWindowFrameLayout fragmentStub = ViewBindings.findChildViewById(rootView,
          R.id.fragment_stub);
      if (fragmentStub == null) {
        break missingId;
      }

      id = R.id.member_manager_image;
      ImageView memberManagerImage = ViewBindings.findChildViewById(rootView,
          R.id.member_manager_image);
      if (memberManagerImage == null) {
        break missingId;
      }

      id = R.id.member_manager_layout;
      LinearLayout memberManagerLayout = ViewBindings.findChildViewById(rootView,
          R.id.member_manager_layout);
      if (memberManagerLayout == null) {
        break missingId;
      }

      id = R.id.member_manager_text;
      TextView memberManagerText = ViewBindings.findChildViewById(rootView,
          R.id.member_manager_text);
      if (memberManagerText == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, R.id.news_image);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_text;
      LinearLayout newsImageText = ViewBindings.findChildViewById(rootView, R.id.news_image_text);
      if (newsImageText == null) {
        break missingId;
      }

      id = R.id.news_layout;
      RelativeLayout newsLayout = ViewBindings.findChildViewById(rootView, R.id.news_layout);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.revenue_image;
      ImageView revenueImage = ViewBindings.findChildViewById(rootView, R.id.revenue_image);
      if (revenueImage == null) {
        break missingId;
      }

      id = R.id.revenue_layout;
      LinearLayout revenueLayout = ViewBindings.findChildViewById(rootView, R.id.revenue_layout);
      if (revenueLayout == null) {
        break missingId;
      }

      id = R.id.revenue_text;
      TextView revenueText = ViewBindings.findChildViewById(rootView, R.id.revenue_text);
      if (revenueText == null) {
        break missingId;
      }

      id = R.id.tuijian_image;
      ImageView tuijianImage = ViewBindings.findChildViewById(rootView, R.id.tuijian_image);
      if (tuijianImage == null) {
        break missingId;
      }

      id = R.id.tuijian_layout;
      RelativeLayout tuijianLayout = ViewBindings.findChildViewById(rootView, R.id.tuijian_layout);
      if (tuijianLayout == null) {
        break missingId;
      }

      id = R.id.tuijian_text;
      TextView tuijianText = ViewBindings.findChildViewById(rootView, R.id.tuijian_text);
      if (tuijianText == null) {
        break missingId;
      }

      id = R.id.workbench_image;
      CircleImageView workbenchImage = ViewBindings.findChildViewById(rootView,
          R.id.workbench_image);
      if (workbenchImage == null) {
        break missingId;
      }

      id = R.id.workbench_image_bg;
      CircleImageView workbenchImageBg = ViewBindings.findChildViewById(rootView,
          R.id.workbench_image_bg);
      if (workbenchImageBg == null) {
        break missingId;
      }

      id = R.id.workbench_layout;
      RelativeLayout workbenchLayout = ViewBindings.findChildViewById(rootView,
          R.id.workbench_layout);
      if (workbenchLayout == null) {
        break missingId;
      }

      // workbench_text is the last lookup; getting past it means every required child was found.
      id = R.id.workbench_text;
      TextView workbenchText = ViewBindings.findChildViewById(rootView, R.id.workbench_text);
      if (workbenchText == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; casting the root to RelativeLayout
      // requires the layout's top element to be that class.
      return new ActivityMainBinding((RelativeLayout) rootView, bottom, btnHttpLog, communityMsg,
          communityText, fragmentStub, memberManagerImage, memberManagerLayout, memberManagerText,
          newsImage, newsImageText, newsLayout, revenueImage, revenueLayout, revenueText,
          tuijianImage, tuijianLayout, tuijianText, workbenchImage, workbenchImageBg,
          workbenchLayout, workbenchText);
    }
    // getResourceName yields the package:type/entry form, e.g. com.lanralor.coach:id/bottom. The
    // message then reads "Missing required view with ID: com.lanralor.coach:id/bottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
