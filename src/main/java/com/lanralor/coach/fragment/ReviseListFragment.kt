/*
 * Shows the change records of one order as a single, non-paged list. The order id arrives through
 * the ARG1 argument set by newInstance. initDataHelper turns off pull-to-refresh and load-more,
 * installs a helper that parses the response as a JSON array of IncomeDetailBean, and starts the
 * first load at once. Each successful load posts a "refesh_done" EventBus message.
 */
package com.lanralor.coach.fragment

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.lanralor.coach.adapter.ReviseItemAdapter
import com.lanralor.coach.base.AppBaseFragment
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.IncomeDetailBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import org.greenrobot.eventbus.EventBus

/**
 * 修改记录页面*
 */

class ReviseListFragment : BaseRecylerFragment() {

    /**
     * Read from the arguments in initArguments; it is the only value the request sends.
     */
    var orderId = 0//场次id

    var startTime: String? = null
    var endTime: String? = null

    override fun initAdapter(): RecyclerAdapter? {
        return ReviseItemAdapter(requireContext());
    }

    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {
        // The page number is not passed on, so each load asks for the whole record list of
        // orderId.
        HttpCoachUtil.postChangelogNet(orderId, callback)
    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        commRefreshView.setRefreshEnable(false)
        commRefreshView.setLoadMoreEnable(false)
        commRefreshView.setDataHelper(object : CommDataRefreshView.DataHelper<IncomeDetailBean> {
            override fun getAdapter(): RecyclerAdapter {
                return recyclerAdapter
            }


            override fun loadData(p: Int, callback: HttpCommCallback?) {
                initDataFromNet(p, callback)
            }

            override fun processData(info: String?): MutableList<IncomeDetailBean> {
                // The body is a bare JSON array rather than a paged wrapper, so it is parsed
                // straight into the list.
                return JSON.parseArray(info, IncomeDetailBean::class.java)
            }

            override fun onRefreshSuccess(list: MutableList<IncomeDetailBean>?, listCount: Int) {
                commRefreshView.smartRefreshLayout.finishRefresh(true)
                // Posted after every successful load, including reloads started by either
                // updateView.
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("refesh_done"))
            }

            override fun onRefreshFailure() {


            }

            override fun onLoadMoreSuccess(
                loadItemList: MutableList<IncomeDetailBean>?,
                loadItemCount: Int
            ) {
                commRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onLoadMoreFailure() {

            }

        })
        commRefreshView.initData()
    }

    override fun updateView() {
        commRefreshView.initData()
    }

    override fun updateView(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        commRefreshView.initData()
    }


    /**
     * requireArguments throws when no arguments were set, so the fragment has to be created
     * through newInstance, which stores the id under ARG1.
     */
    override fun initArguments() {
        //获取自定义参数
        orderId = requireArguments().get(ARG1) as Int
    }

    override fun initEmptyTips(): String? {
        return "暂无相关记录"
    }

    companion object {
        const val ARG1 = "arg1";

        /**
         * Stores orderId as an Int under ARG1, the key and type that initArguments reads back.
         */
        fun newInstance(orderId: Int): AppBaseFragment {
            val fragment = ReviseListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG1, orderId)
            fragment.arguments = bundle
            return fragment
        }
    }


}
