// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate: maps each item to a view type and each view type to a layout; not the real library.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    /** The view type of one item. */
    public abstract int getItemType(T t);

    /** The view type of the item at position in data. */
    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** Inflate layoutResId for items of the given type. */
    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    /** The layout registered for viewType; throws if none was. */
    public final int getLayoutId(int viewType) {
        int index = mLayouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException("No layout registered for view type " + viewType
                    + "; call registerItemType(" + viewType + ", layoutResId) first");
        }
        return mLayouts.valueAt(index);
    }
}
