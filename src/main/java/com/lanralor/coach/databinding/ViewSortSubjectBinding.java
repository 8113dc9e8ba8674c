/*
 * Holds typed references to the view_sort_subject layout, a LinearLayout root with four
 * TextViewImgView children, text_sort_1 to text_sort_4. inflate builds the layout and delegates to
 * bind. bind looks the four up in numeric order and returns a binding only when all four exist;
 * otherwise it throws for the lowest-numbered missing one.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.TextViewImgView;

public final class ViewSortSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four views are separate fields rather than an array, so code that treats them as a group
   * has to name each one; the digits match the layout ids text_sort_1 to text_sort_4.
   */
  @NonNull
  public final TextViewImgView textSort1;

  @NonNull
  public final TextViewImgView textSort2;

  @NonNull
  public final TextViewImgView textSort3;

  @NonNull
  public final TextViewImgView textSort4;

  private ViewSortSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewImgView textSort1, @NonNull TextViewImgView textSort2,
      @NonNull TextViewImgView textSort3, @NonNull TextViewImgView textSort4) {
    this.rootView = rootView;
    this.textSort1 = textSort1;
    this.textSort2 = textSort2;
    this.textSort3 = textSort3;
    this.textSort4 = textSort4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSortSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSortSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sort_subject, parent, false);
    // Requires a non-null parent whenever attachToParent is true. The inflater was told not to
    // attach, so this is the only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSortSubjectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.text_sort_1;
      TextViewImgView textSort1 = rootView.findViewById(id);
      if (textSort1 == null) {
        break missingId;
      }

      id = R.id.text_sort_2;
      TextViewImgView textSort2 = rootView.findViewById(id);
      if (textSort2 == null) {
        break missingId;
      }

      id = R.id.text_sort_3;
      TextViewImgView textSort3 = rootView.findViewById(id);
      if (textSort3 == null) {
        break missingId;
      }

      id = R.id.text_sort_4;
      TextViewImgView textSort4 = rootView.findViewById(id);
      if (textSort4 == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; all four lookups have already succeeded, so a failure
      // here means the wrong root was passed, not a missing child.
      return new ViewSortSubjectBinding((LinearLayout) rootView, textSort1, textSort2, textSort3,
          textSort4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
