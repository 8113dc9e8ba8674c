/*
 * A pull-to-refresh list that wraps a SmartRefreshLayout and a RecyclerView and hands fetching and
 * parsing to a DataHelper. Pulling down, initData or the reload button requests page 1 through
 * mRefreshCallback, which attaches the adapter, fills it and toggles the empty and load-failure
 * views. Pulling up increments mPageCount and requests the next page through mLoadMoreCallback,
 * which appends items and rolls the counter back whenever a page brings nothing. The footer
 * switches to its no-more state when a loaded page is shorter than mItemCount. setDataHelper must
 * be called first, because refresh and loadMore do nothing without a helper.
 */
package com.lanralor.coach.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yyt_directly_plugin.http.HttpCommCallback;
import com.lanralor.coach.R;
import com.lanralor.coach.base.RecyclerAdapter;
import com.lanralor.coach.util.DpUtil;
import com.lanralor.coach.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CommDataRefreshView extends FrameLayout implements View.OnClickListener {
    private final boolean mRefreshEnable;
    private final boolean mLoadMoreEnable;
    private int mLayoutRes;
    /**
     * Page size: a load-more page with fewer items than this ends paging, and a failed page is
     * counted as this many so paging stays open.
     */
    private int mItemCount;
    /**
     * When true, insertList follows the append with a full notifyDataSetChanged on the adapter.
     */
    boolean isMoreNotify;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private View mContentView;
    private Context mContext;
    /**
     * data helper
     */
    private DataHelper mDataHelper;
    /***
     * 当前页数
     */
    private int mPageCount;
    /**
     * Container for the no-data view. It is shown when a refresh yields no items, and hidden when
     * items arrive, on error, or in showLoading.
     */
    private FrameLayout mEmptyLayout;
    /***
     * 加载失败
     */
    private View mLoadFailureView;
    //没有更多
    boolean isNoMore;
    private MyClassicsFooter mFooter;
    /**
     * Suppresses the load_failure toast that onError shows when items are already on screen or the
     * failure view is already visible.
     */
    private boolean isNoFailMsg = false;
    private TextView tv_no_data;
    private LinearLayout llNoData;

    /**
     * 刷新回调
     */
    private HttpCommCallback mRefreshCallback = new HttpCommCallback() {

        private int mDataCount;

        @Override
        public void onSuccess(int code, String msg, String data) {
            // Without a helper there is no adapter or parser, so the response is dropped before
            // any view changes.
            if (mDataHelper == null) {
                return;
            }
            if (mLoadFailureView != null && mLoadFailureView.getVisibility() == View.VISIBLE) {
                mLoadFailureView.setVisibility(View.INVISIBLE);
            }
            RecyclerAdapter adapter;
            // Reuses a RecyclerAdapter already set on the RecyclerView, for example by
            // setRecyclerViewAdapter. Otherwise it asks the helper for one and attaches it, and
            // stops if the helper returns null.
            RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
            if (mAdapter != null && mAdapter instanceof RecyclerAdapter) {
                adapter = (RecyclerAdapter) mAdapter;
            } else {
                adapter = mDataHelper.getAdapter();
                if (adapter == null) {
                    return;
                }
                mRecyclerView.setAdapter(adapter);
            }
            // Only codes 0 and 200 count as success. Other codes return after the adapter is
            // attached, leaving the list untouched and skipping onRefreshSuccess.
            if (code != 0 && code != 200) {
                return;
            }
            if (!TextUtils.isEmpty(data)) {
                // A null result from processData is handled like an empty page, but it returns
                // before onRefreshSuccess, so the helper is not told.
                List list = mDataHelper.processData(data);
                if (list == null) {
                    showEmptyView(adapter);
                    return;
                }
                mDataCount = list.size();
                if (mDataCount > 0) {
                    if (mEmptyLayout != null && mEmptyLayout.getVisibility() == View.VISIBLE) {
                        mEmptyLayout.setVisibility(View.INVISIBLE);
                    }
                    // A refresh passes the whole page to the adapter's notifyDataSetChanged(List),
                    // while load-more goes through notifyAddDataSetChanged in insertList.
                    adapter.notifyDataSetChanged(list);
                } else {
                    showEmptyView(adapter);
                }
            } else {
                // An empty data string also clears the list and shows the empty view, but unlike a
                // null parse it still reaches onRefreshSuccess.
                if (adapter != null) {
                    adapter.clearData();
                }
                if (mEmptyLayout != null && mEmptyLayout.getVisibility() != VISIBLE) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
            // Reports the adapter's current list and item count rather than the parsed page.
            mDataHelper.onRefreshSuccess(adapter.getAdapterList(), adapter.getItemCount());
        }

        @Override
        public void onError(int errorNo, String strMsg) {
            // The failure view replaces the list only when the list has no items or the
            // RecyclerView is missing. With items on screen, the items stay and a toast is shown
            // instead, unless isNoFailMsg is set. If the failure view is already visible, a
            // repeated failure only shows the toast. The empty view is hidden first so the two
            // views never show together.
            if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
                mEmptyLayout.setVisibility(View.INVISIBLE);
            }
            if (mLoadFailureView != null) {
                if (mLoadFailureView.getVisibility() != VISIBLE) {
                    if (mRecyclerView != null) {
                        RecyclerView.Adapter mAdapter = mRecyclerView.getAdapter();
                        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                            mLoadFailureView.setVisibility(View.VISIBLE);
                        } else {
                            if (!isNoFailMsg) {
                                ToastUtil.show(getContext(), R.string.load_failure);
                            }
                        }
                    } else {
                        mLoadFailureView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isNoFailMsg) {
                        ToastUtil.show(getContext(), R.string.load_failure);
                    }
                }
            }
            if (mDataHelper != null) {
                mDataHelper.onRefreshFailure();
            }
        }

        @Override
        public void onFinish() {
            if (mSmartRefreshLayout != null) {
                // Closes the refresh header with success=true whatever the response was.
                mSmartRefreshLayout.finishRefresh(true);
            }
        }
    };


    private void showEmptyView(RecyclerAdapter adapter) {
        // Clears the adapter before showing the empty view so old rows don't remain behind it.
        adapter.clearData();
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() != VISIBLE) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void isNoMoreData(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    public void insertList(List list) {
        // Appends through the helper's adapter rather than the one on the RecyclerView; a null
        // adapter drops the page.
        RecyclerAdapter adapter = mDataHelper.getAdapter();
        if (adapter != null) {
            adapter.notifyAddDataSetChanged(list);
            if (isMoreNotify) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setMoreNotify(boolean moreNotify) {
        isMoreNotify = moreNotify;
    }

    private HttpCommCallback mLoadMoreCallback = new HttpCommCallback() {

        // Read by onFinish to pick the footer state. Bad codes and errors set it to mItemCount to
        // keep paging open. The no-helper, null-parse and empty-data returns leave the previous
        // page's value in place.
        private int mDataCount;

        @Override
        public void onSuccess(int code, String msg, String data) {
            // Every path that adds no items undoes the increment made in loadMore, so the next
            // pull asks for the same page again. Example: page 3 is requested, the call fails,
            // mPageCount drops back to 2, and the next loadMore requests page 3 again.
            if (mDataHelper == null) {
                mPageCount--;
                return;
            }
            if (code != 0 && code != 200) {
                mPageCount--;
                mDataCount = mItemCount;
                return;
            }
            if (mLoadFailureView != null && mLoadFailureView.getVisibility() == View.VISIBLE) {
                mLoadFailureView.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(data)) {
                List list = mDataHelper.processData(data);
                if (list == null) {
                    mPageCount--;
                    return;
                }
                mDataCount = list.size();
                if (mDataCount > 0) {
                    insertList(list);
                } else {
                    mPageCount--;
                }
                // Called even for an empty page, after the counter was rolled back, with listSize
                // 0.
                mDataHelper.onLoadMoreSuccess(list, mDataCount);
            } else {
                // An empty data string rolls the page back but does not notify the helper.
                mPageCount--;
            }
        }

        @Override
        public void onError(int errorNo, String strMsg) {
            // Rolls the page back so the retry requests the same page again.
            mPageCount--;
            mDataCount = mItemCount;
            if (mDataHelper != null) {
                mDataHelper.onLoadMoreFailure();
            }
        }

        @Override
        public void onFinish() {
            if (mSmartRefreshLayout != null) {
                // A page shorter than the page size means the end is reached. With the default of
                // 20, a page of 12 switches the footer to "no more". A failed page counts as a
                // full one, so the footer stays open for a retry.
                if (mDataCount < mItemCount) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore(true);
                }
            }
        }
    };

    public CommDataRefreshView(Context context) {
        this(context, null);
    }

    public CommDataRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommDataRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Defaults: page size 20, view_refresh_default layout, load-more enabled, refresh enabled.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshView);
        mRefreshEnable = array.getBoolean(R.styleable.CommonRefreshView_crv_refreshEnable, true);
        mLoadMoreEnable = array.getBoolean(R.styleable.CommonRefreshView_crv_loadMoreEnable, true);
        mLayoutRes = array.getResourceId(R.styleable.CommonRefreshView_crv_layout, R.layout.view_refresh_default);
        mItemCount = array.getInteger(R.styleable.CommonRefreshView_crv_itemCount, 20);
        array.recycle();
        init();
    }

    private void init() {
        // Inflated with this view as the parent for layout params, then attached by hand. The
        // layout must contain refreshLayout, recyclerView and footer, which are used without null
        // checks; no_data_container, load_failure and btn_reload are optional.
        View contentView = LayoutInflater.from(mContext).inflate(mLayoutRes, this, false);
        mContentView = contentView;
        addView(mContentView);
        mSmartRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Load-more stays off while the list doesn't fill the screen, so a short first page cannot
        // trigger a page-2 request.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mEmptyLayout = contentView.findViewById(R.id.no_data_container);
        // Found through this view rather than contentView; contentView is already added, so both
        // lookups search the same tree.
        tv_no_data = findViewById(R.id.tv_no_data);
        llNoData = findViewById(R.id.ll_no_data);
        mLoadFailureView = contentView.findViewById(R.id.load_failure);
        mRecyclerView = contentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Pulling down always restarts at page 1; pulling up asks for the page after mPageCount.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        mSmartRefreshLayout.setEnableRefresh(mRefreshEnable);
        mSmartRefreshLayout.setEnableLoadMore(mLoadMoreEnable);
        View reloadView = contentView.findViewById(R.id.btn_reload);
        if (reloadView != null) {
            reloadView.setOnClickListener(this);
        }
        int textColor = ContextCompat.getColor(mContext, R.color.textColor);
        // Footer text defaults to the textColor resource at size 14; setFooterText overrides both.
        mFooter = findViewById(R.id.footer);
        mFooter.setAccentColor(textColor);
        mFooter.setTextSizeTitle(14);
    }

    public void setFooterText(int textColor, int textSize) {
        mFooter.setAccentColor(textColor);
        mFooter.setTextSizeTitle(textSize);
    }

    /**
     * Contract between this view and its data source. loadData must report back through the given
     * callback, and processData turns the raw response string into a list, with null meaning
     * unusable. The four on* hooks are told how each refresh or load-more ended.
     */
    public interface DataHelper<T> {
        /**
         * 返回RecyclerAdapter，之后会通过RecyclerAdapter设置adapter
         */
        RecyclerAdapter getAdapter();

        /**
         * 加载数据（需要告知加载data的页数）
         */
        void loadData(int page, HttpCommCallback httpCommCallback);

        /***
         * 刷新数据成功
         */
        void onRefreshSuccess(List<T> list, int listSize);

        /***
         * 刷新数据失败
         */
        void onRefreshFailure();

        /***
         * 加载更多数据成功
         */
        void onLoadMoreSuccess(List<T> list, int listSize);

        /***
         * 加载更多数据失败
         */
        void onLoadMoreFailure();

        List<T> processData(String info);
    }

    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void showLoading() {
        // Resets to page 1, plays only the header animation and hides the empty and failure views.
        // It sends no request itself, so a load must still be started, for example with initData.
        mPageCount = 1;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefreshAnimationOnly();
        }
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == VISIBLE) {
            mEmptyLayout.setVisibility(View.INVISIBLE);
        }
        if (mLoadFailureView != null && mLoadFailureView.getVisibility() == View.VISIBLE) {
            mLoadFailureView.setVisibility(View.INVISIBLE);
        }
    }

    public void showEmpty() {
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() != View.VISIBLE) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmpty() {
        if (mEmptyLayout != null && mEmptyLayout.getVisibility() == View.VISIBLE) {
            mEmptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void hideLoadFailure() {
        if (mLoadFailureView != null && mLoadFailureView.getVisibility() == View.VISIBLE) {
            mLoadFailureView.setVisibility(View.INVISIBLE);
        }
    }

    public void initData() {
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Clears a no-more state left by an earlier list so the footer can load again after the
        // reload.
        mSmartRefreshLayout.resetNoMoreData();
        if (mDataHelper != null) {
            // Without a helper, only the footer reset happens and no request is sent.
            mPageCount = 1;
            mDataHelper.loadData(mPageCount, mRefreshCallback);
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (mDataHelper != null) {
            // Incremented before the request so the callback can roll it back after an empty or
            // failed page.
            mPageCount++;
            mDataHelper.loadData(mPageCount, mLoadMoreCallback);
        }
    }

    /**
     * 返回当前页数
     */
    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Overwrites the counter, so the next loadMore requests pageCount + 1; for example,
     * setPageCount(3) makes it request page 4.
     */
    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    /**
     * 返回设定的每页条数
     */
    public int getItemCount() {
        return mItemCount;
    }

    /**
     * Changes the threshold that onFinish compares each load-more page against.
     */
    public void setItemCount(int count) {
        this.mItemCount = count;
    }

    /**
     * 设置是否可以下拉刷新
     */
    public void setRefreshEnable(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * 设置加载尽头文字
     */
    public void setTextNothing(String textNothing) {
        mFooter.setTextNothing(textNothing);
        ViewGroup.LayoutParams layoutParams = mFooter.getLayoutParams();
        // Uses a fixed footer height of 80 dp; the overload below takes the height in dp.
        layoutParams.height = DpUtil.dp2px(getContext(), 80);
        mFooter.setLayoutParams(layoutParams);
    }

    public void setTextNothing(String textNothing, int height) {
        mFooter.setTextNothing(textNothing);
        ViewGroup.LayoutParams layoutParams = mFooter.getLayoutParams();
        layoutParams.height = DpUtil.dp2px(getContext(), height);
        mFooter.setLayoutParams(layoutParams);
    }

    /**
     * 设置是否可以上拉加载
     */
    public void setLoadMoreEnable(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enable);
        }
    }

    @Override
    public void onClick(View v) {
        // The reload button restarts from page 1; click tracking runs for every click.
        if (v.getId() == R.id.btn_reload) {
            refresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setEmptyLayoutId(int noDataLayoutId) {
        // Removes all children, including any default no-data views from the layout, before
        // inflating; an id of 0 or less just empties the container.
        if (mEmptyLayout != null) {
            mEmptyLayout.removeAllViews();
            if (noDataLayoutId > 0) {
                mEmptyView = LayoutInflater.from(mContext).inflate(noDataLayoutId, mEmptyLayout, false);
                // Inflating with mEmptyLayout as root gives FrameLayout params, which makes this
                // cast hold and lets the view center itself.
                LayoutParams layoutParams = (LayoutParams) mEmptyView.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                mEmptyView.setLayoutParams(layoutParams);
                mEmptyLayout.addView(mEmptyView);
            }
        }
    }

    /**
     * Null until setEmptyLayoutId inflates a layout.
     */
    View mEmptyView;

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyTips(String text) {
        // Ignores null or empty text and keeps the current tip.
        if (tv_no_data != null && !TextUtils.isEmpty(text)) {
            tv_no_data.setText(text);
        }
    }

    public View getContentView() {
        return mContentView;
    }


    public void setRecyclerViewAdapter(RecyclerAdapter adapter){
        // An adapter set here is reused by the refresh callback instead of asking the helper for
        // one.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }
    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setNoFailMsg(boolean isNoFailMsg) {
        this.isNoFailMsg = isNoFailMsg;
    }
    public void setNoDataTop(int dpSize) {
        // Sets the top margin of the no-data block, converted from dp by DpUtil; ll_no_data must
        // exist in the layout.
        LayoutParams layoutParams = (LayoutParams) llNoData.getLayoutParams();
        layoutParams.topMargin = DpUtil.dp2px(getContext(),dpSize);
    }
}
