/*
 * Connects the item_line_explain layout to typed references. bind requires tv_tag, a
 * CircleTextView, and tv_tag_name, then passes them with the LinearLayout root to the private
 * constructor. The inflate methods create the tree and hand its root to bind.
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
import com.lanralor.coach.custom.CircleTextView;

public final class ItemLineExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleTextView tvTag;

  @NonNull
  public final TextView tvTagName;

  private ItemLineExplainBinding(@NonNull LinearLayout rootView, @NonNull CircleTextView tvTag,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTag = tvTag;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws a NullPointerException.
   * Inflation itself never attaches, so the inflated root is what bind receives.
   */
  @NonNull
  public static ItemLineExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_line_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineExplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id as R.id.tv_tag or
    // R.id.tv_tag_name, whichever was missing first.
    missingId: {
      id = R.id.tv_tag;
      CircleTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      return new ItemLineExplainBinding((LinearLayout) rootView, tvTag, tvTagName);
    }
    // Resolves the ID to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
