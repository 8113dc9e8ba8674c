/*
 * Wraps the view tree inflated from the item_audio_receive layout and holds its required child
 * views as final fields, so callers reach them without repeated lookups. An instance comes from
 * one of the inflate methods, which inflate the layout and pass its root to bind, or from calling
 * bind directly on a tree the caller already holds. bind looks up each required child by id in a
 * fixed order and either builds the binding or throws an exception that names the first id it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAudioReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final LinearLayout llTextReceive;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a view; each field is therefore non-null.
   */
  private ItemAudioReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView chatItemHeader, @NonNull LinearLayout chatItemLayoutContent,
      @NonNull TextView itemTvTime, @NonNull ImageView ivAudio,
      @NonNull LinearLayout llTextReceive, @NonNull RelativeLayout rlAudio,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvTime = itemTvTime;
    this.ivAudio = ivAudio;
    this.llTextReceive = llTextReceive;
    this.rlAudio = rlAudio;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it; attaching is always
    // done separately below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_audio_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioReceiveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id whose view was missing,
    // and the message below can name it.
    missingId: {
      id = R.id.chat_item_header;
      RoundedImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      LinearLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      // llTextReceive is the root itself, not a looked-up child, so it and getRoot() give the same
      // object; the cast throws ClassCastException if the root is not a LinearLayout, before
      // rlAudio and tvDuration are checked.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      id = R.id.rlAudio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemAudioReceiveBinding((LinearLayout) rootView, chatItemHeader,
          chatItemLayoutContent, itemTvTime, ivAudio, llTextReceive, rlAudio, tvDuration);
    }
    // Reached only after a lookup returned null; for example, if ivAudio is absent, id equals
    // R.id.ivAudio and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
