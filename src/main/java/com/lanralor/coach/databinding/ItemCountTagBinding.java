/*
 * Connects the item_count_tag layout to typed references. inflate builds the tree and calls bind.
 * bind requires a progress bar, an rl_content container, a CircleTextView and two text views, and
 * passes them with the LinearLayout root to the private constructor. A missing ID makes bind throw
 * an exception naming that ID.
 */
package com.lanralor.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanralor.coach.R;
import com.lanralor.coach.custom.CircleTextView;

public final class ItemCountTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Uses the app's CircleTextView type, so the layout must declare that class at tv_tag, or the
   * implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleTextView tvTag;

  @NonNull
  public final TextView tvTagMoney;

  @NonNull
  public final TextView tvTagName;

  private ItemCountTagBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlContent, @NonNull CircleTextView tvTag,
      @NonNull TextView tvTagMoney, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.rlContent = rlContent;
    this.tvTag = tvTag;
    this.tvTagMoney = tvTagMoney;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so the returned root is the inflated layout.
   * attachToParent true needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemCountTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_count_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the exception after a break names the first ID not
    // found. Example: if progressbar resolves but rl_content does not, id is R.id.rl_content.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      CircleTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_money;
      TextView tvTagMoney = rootView.findViewById(id);
      if (tvTagMoney == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all five views exist, so a missing ID is reported
      // before a wrong root type.
      return new ItemCountTagBinding((LinearLayout) rootView, progressbar, rlContent, tvTag,
          tvTagMoney, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
