/*
 * View binding for the activity_account_set layout. inflate builds the view tree, and bind looks
 * up the radio area and four text views by id, returning an object that holds them with the root
 * LinearLayout. bind throws a NullPointerException naming the first id it cannot find, so the
 * layout and this class must keep the same ids.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.RadioAreaView;

public final class ActivityAccountSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioAreaView llRadioArea;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPortion;

  @NonNull
  public final TextView tvTicket;

  private ActivityAccountSetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioAreaView llRadioArea, @NonNull TextView tvAll, @NonNull TextView tvName,
      @NonNull TextView tvPortion, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.llRadioArea = llRadioArea;
    this.tvAll = tvAll;
    this.tvName = tvName;
    this.tvPortion = tvPortion;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; attaching happens below, so both cases
    // inflate the same way.
    View root = inflater.inflate(R.layout.activity_account_set, parent, false);
    // Asking to attach with a null parent fails at addView, so callers must pass a parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.ll_radio_area;
      RadioAreaView llRadioArea = rootView.findViewById(id);
      if (llRadioArea == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_portion;
      TextView tvPortion = rootView.findViewById(id);
      if (tvPortion == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAccountSetBinding((LinearLayout) rootView, llRadioArea, tvAll, tvName,
          tvPortion, tvTicket);
    }
    // getResourceName gives the full form package:id/name, for example ending in id/tv_all, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
