/*
 * Binds the item_image_receive layout, holding the bubble image, header image, content container
 * and time text as final fields. Callers get an instance from inflate, which inflates the layout
 * and passes its root to bind, or from bind on an existing tree. bind finds each child by id and
 * throws, naming the missing id, if any one is absent. llTextReceive is not looked up; it is the
 * root cast to LinearLayout.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;
import com.lanralor.coach.view.BubbleImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemImageReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleImageView bivPic;

  @NonNull
  public final RoundedImageView chatItemHeader;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextReceive;

  /**
   * Private: instances come only from bind, which passes non-null views for every parameter.
   */
  private ItemImageReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleImageView bivPic, @NonNull RoundedImageView chatItemHeader,
      @NonNull RelativeLayout chatItemLayoutContent, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching happens on the next lines,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageReceiveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out to the shared error path while id still
    // holds the failed id.
    missingId: {
      id = R.id.bivPic;
      BubbleImageView bivPic = ViewBindings.findChildViewById(rootView, id);
      if (bivPic == null) {
        break missingId;
      }

      id = R.id.chat_item_header;
      RoundedImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      RelativeLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // Aliases the root; llTextReceive and getRoot() refer to the same LinearLayout, and a root
      // of any other type throws ClassCastException.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ItemImageReceiveBinding((LinearLayout) rootView, bivPic, chatItemHeader,
          chatItemLayoutContent, itemTvTime, llTextReceive);
    }
    // Only a null lookup reaches this; the message names the id that failed, for example bivPic
    // when the bubble image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
