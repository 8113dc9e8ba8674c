/*
 * Binds the views of the activity_pause_set layout. inflate loads the layout and hands its root to
 * bind, which looks up the confirm button, the three edit fields and the money text by id. bind
 * throws as soon as any of them is missing. The returned instance exposes those views as fields
 * and the root LinearLayout through getRoot.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanralor.coach.R;

/**
 * Binding for activity_pause_set: the shop's pause rules form.
 */
public final class ActivityPauseSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editClassPause;

  @NonNull
  public final EditText editMaxNum;

  @NonNull
  public final EditText editTime;

  @NonNull
  public final TextView tvMoney;

  private ActivityPauseSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull EditText editClassPause, @NonNull EditText editMaxNum, @NonNull EditText editTime, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editClassPause = editClassPause;
    this.editMaxNum = editMaxNum;
    this.editTime = editTime;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPauseSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPauseSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still takes layout params from parent but returns the layout's own root
    // for bind; attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pause_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPauseSetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block by break with id still holding that view's id, which the
    // code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_class_pause;
      EditText editClassPause = ViewBindings.findChildViewById(rootView, id);
      if (editClassPause == null) {
        break missingId;
      }

      id = R.id.edit_max_num;
      EditText editMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (editMaxNum == null) {
        break missingId;
      }

      id = R.id.edit_time;
      EditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityPauseSetBinding((LinearLayout) rootView, btnConfirm, editClassPause, editMaxNum, editTime, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
