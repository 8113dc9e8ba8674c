/*
 * Base fragment for a list screen built on a CommDataRefreshView. onCreateView inflates the
 * layout, reads the arguments and finds the refresh view. It then asks the subclass for its
 * adapter, its empty-state text and its data wiring, always in that order.
 */
package com.lanralor.coach.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.R
import com.lanralor.coach.custom.CommDataRefreshView

abstract class BaseRecylerFragment : AppBaseFragment() {
    lateinit var recyclerAdapter : RecyclerAdapter
    lateinit var commRefreshView : CommDataRefreshView
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = initContentView(inflater, container)
        initArguments()
        // This must run before intViews, which uses commRefreshView.
        initFindView(mainView)
        intViews()
        return mainView
    }

    protected abstract fun initArguments()

    open fun initContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(initLayoutId(), container, false)
    }

    open fun initFindView(view: View) {
        setMainView(view)
        // The layout from initLayoutId must contain comm_refresh_view, or this lookup fails.
        commRefreshView = view.findViewById(R.id.comm_refresh_view)
    }

    //设置View
    open fun intViews() {
        // A null adapter from initAdapter throws here.
        recyclerAdapter = initAdapter()!!
        commRefreshView.setEmptyTips(initEmptyTips())
        initDataHelper(commRefreshView)
    }

    open fun initLayoutId(): Int {
        return R.layout.fragment_base_recyler
    }

    /**
     * Works only after onCreateView; before that, the lateinit commRefreshView is unset and
     * reading it throws.
     */
    open fun getRecyclerView(): RecyclerView? {
        return commRefreshView.recyclerView
    }

    protected abstract fun initAdapter(): RecyclerAdapter?
    protected abstract fun initEmptyTips(): String?
    protected abstract fun initDataHelper(commRefreshView: CommDataRefreshView)
    protected abstract fun initDataFromNet(page: Int,callback:HttpCommCallback?)


}
