/*
 * Binds the dialog_add_tag_view layout: a RelativeLayout root with a confirm text, a
 * CustomNumEditView for the name, a close image and a title text. inflate builds the tree and
 * defers to bind, which stores each view once or throws naming the first ID not found.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CustomNumEditView;

public final class DialogAddTagViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Held as the app's CustomNumEditView type, so its own methods are usable directly.
   */
  @NonNull
  public final CustomNumEditView editName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvName;

  private DialogAddTagViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
      @NonNull CustomNumEditView editName, @NonNull ImageView ivClose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editName = editName;
    this.ivClose = ivClose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent is honoured by addView below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTagViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The order is btn_confirm, edit_name, iv_close, tv_name. A layout missing both iv_close and
    // tv_name reports iv_close, since the block is left at the first null.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_name;
      CustomNumEditView editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DialogAddTagViewBinding((RelativeLayout) rootView, btnConfirm, editName, ivClose,
          tvName);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
