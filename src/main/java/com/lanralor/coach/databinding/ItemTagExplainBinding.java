/*
 * Gives typed access to the item_tag_explain layout, whose LinearLayout root holds a
 * CircleTextView and two TextViews. Both inflate overloads end in bind. bind resolves the three
 * IDs in order and either builds the binding or throws, naming the first ID it could not find.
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

public final class ItemTagExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleTextView tvTag;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTagProgress;

  /**
   * Only bind calls this constructor, so the three view fields are non-null and fixed once the
   * binding exists.
   */
  private ItemTagExplainBinding(@NonNull LinearLayout rootView, @NonNull CircleTextView tvTag,
      @NonNull TextView tvTagName, @NonNull TextView tvTagProgress) {
    this.rootView = rootView;
    this.tvTag = tvTag;
    this.tvTagName = tvTagName;
    this.tvTagProgress = tvTagProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand so bind gets the inflated root rather than the parent. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tag_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagExplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If tv_tag is found but tv_tag_name is not, the block is left with id set to
      // R.id.tv_tag_name, and that name is the one shown in the exception.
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

      id = R.id.tv_tag_progress;
      TextView tvTagProgress = rootView.findViewById(id);
      if (tvTagProgress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all three
      // lookups have passed.
      return new ItemTagExplainBinding((LinearLayout) rootView, tvTag, tvTagName, tvTagProgress);
    }
    // id here is always the first failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
