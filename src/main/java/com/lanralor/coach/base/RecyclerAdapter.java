package com.lanralor.coach.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanralor.coach.instance.ItemVIewClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: one row per list item, laid out from getResId and bound by
 * executeHolder. The adapter keeps its own copy of the rows it is given.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List list = new ArrayList();
    protected ItemVIewClick itemVIewClick;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setItemVIewClick(ItemVIewClick itemVIewClick) {
        this.itemVIewClick = itemVIewClick;
    }

    /**
     * Replaces the rows; a null list clears them.
     */
    public void notifyDataSetChanged(List list) {
        this.list = list == null ? new ArrayList() : new ArrayList(list);
        notifyDataSetChanged();
    }

    public void notifyList(List list) {
        notifyDataSetChanged(list);
    }

    /**
     * Appends the rows after the ones shown.
     */
    public void notifyAddDataSetChanged(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list (an ArrayList); changes to it show on the next refresh.
     */
    public List getAdapterList() {
        return list;
    }

    /**
     * Rows before the list's first item; this adapter has none.
     */
    public int getHeadersCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getResId(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        executeHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected abstract int getResId(int viewType);

    protected abstract RecyclerView.ViewHolder createHolder(View view, int viewType);

    protected abstract void executeHolder(Object holder, Object item, int position);
}
