/*
 * Holds typed references to the view_custom_num_edit layout, a RelativeLayout root with an
 * EditText and a TextView. inflate builds the layout and passes its root to bind. bind finds both
 * children by id, edit_custom first, and either returns a binding or throws naming the missing id.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;

public final class ViewCustomNumEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editCustom;

  @NonNull
  public final TextView tvEditNum;

  private ViewCustomNumEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editCustom, @NonNull TextView tvEditNum) {
    this.rootView = rootView;
    this.editCustom = editCustom;
    this.tvEditNum = tvEditNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomNumEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomNumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand keeps the returned view the
    // layout's root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_custom_num_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomNumEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.edit_custom;
      EditText editCustom = rootView.findViewById(id);
      if (editCustom == null) {
        break missingId;
      }

      id = R.id.tv_edit_num;
      TextView tvEditNum = rootView.findViewById(id);
      if (tvEditNum == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails this cast even when both
      // children are present.
      return new ViewCustomNumEditBinding((RelativeLayout) rootView, editCustom, tvEditNum);
    }
    // If both children are missing, only edit_custom is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
