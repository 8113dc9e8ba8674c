/*
 * Binds the pop_student_delet layout's LinearLayout root and its single TextView, creating
 * instances only through bind, which throws rather than return a binding without that TextView.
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

public final class PopStudentDeletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelet;

  /**
   * Private, so every instance comes from bind with a non-null tvDelet.
   */
  private PopStudentDeletBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelet) {
    this.rootView = rootView;
    this.tvDelet = tvDelet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudentDeletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudentDeletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating, so bind receives the LinearLayout root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_student_delet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudentDeletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With only one lookup, a failure always reports R.id.tv_delet.
      id = R.id.tv_delet;
      TextView tvDelet = rootView.findViewById(id);
      if (tvDelet == null) {
        break missingId;
      }

      // A root element of any type other than LinearLayout makes this cast throw
      // ClassCastException.
      return new PopStudentDeletBinding((LinearLayout) rootView, tvDelet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
