/*
 * Binds the dialog_revise_tag layout, giving typed access to two text views, the root LinearLayout
 * as llTopView, and a RecyclerView. bind looks up three children by id, takes llTopView from the
 * root itself, and throws a NullPointerException naming the first id it cannot find. inflate only
 * builds the tree and calls bind.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class DialogReviseTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Refers to the same view as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RecyclerView recyclerIcon;

  private DialogReviseTagBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout llTopView,
      @NonNull RecyclerView recyclerIcon) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llTopView = llTopView;
    this.recyclerIcon = recyclerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached while passing parent lets the layout params come from parent;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_revise_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviseTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Taken straight from the root; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llTopView = (LinearLayout) rootView;

      // bind sets no adapter on this view, so the caller must attach one before it shows any
      // items.
      id = R.id.recycler_icon;
      RecyclerView recyclerIcon = rootView.findViewById(id);
      if (recyclerIcon == null) {
        break missingId;
      }

      return new DialogReviseTagBinding((LinearLayout) rootView, btnCancel, btnConfirm, llTopView,
          recyclerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
