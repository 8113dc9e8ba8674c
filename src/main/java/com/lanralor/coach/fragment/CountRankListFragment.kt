/*
 * Shows a paged ranking list of account records for one merchant. newInstance stores the merchant
 * id in the arguments, initArguments reads it back, and both the adapter and the network call then
 * use it. The data helper set in initDataHelper drives paging: CommDataRefreshView asks loadData
 * for a page and passes the response text to processData. processData parses it, reports the total
 * amount to the optional item listener and returns the rows, and the success callbacks then close
 * the refresh or load-more spinner. After each successful refresh, an EventBus message tells other
 * subscribers that the list is done.
 */
package com.lanralor.coach.fragment

import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.adapter.MyAccountAdapter
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseDetailListBean
import com.lanralor.coach.data.MyAccountBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick

import org.greenrobot.eventbus.EventBus

class CountRankListFragment : BaseRecylerFragment() {
    /**
     * Set from the arguments by initArguments and 0 until then, so initAdapter and initDataFromNet
     * rely on initArguments having run first.
     */
    var merchantId = 0
    /**
     * Optional listener that gets the parsed total amount for each page; when it is null the total
     * is dropped.
     */
    var itemVIewClick: ItemVIewClick? = null

    companion object {
        private const val ARG1 = "arg1"
        const val ARG2 = "arg2"
        fun newInstance(merchantId: Int): CountRankListFragment {
            val fragment = CountRankListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG1, merchantId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initAdapter(): RecyclerAdapter {
        val myAccountAdapter = MyAccountAdapter(requireContext())
        myAccountAdapter.isShowTop = true
        myAccountAdapter.setMchId(merchantId)
        return myAccountAdapter
    }

    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {
        // Asks for 20 rows per page, so 45 records would take pages of 20, 20 and 5.
        HttpCoachUtil.postRankDetailNet(merchantId, page, 20, callback)
    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        commRefreshView.setDataHelper(object :
            CommDataRefreshView.DataHelper<MyAccountBean> {
            override fun getAdapter(): RecyclerAdapter? = recyclerAdapter

            override fun loadData(p: Int, callback: HttpCommCallback?) {
                initDataFromNet(p, callback)
            }

            override fun processData(info: String?): List<MyAccountBean> {
                val bean = JSON.parseObject(info,
                    object : TypeToken<BaseDetailListBean<MyAccountBean?>?>() {}.type) as BaseDetailListBean<MyAccountBean>
                // The total is pushed before the rows are returned, on refresh and load-more pages
                // alike, and the second argument is always 0.
                itemVIewClick?.itemVIewClick(bean.totalMoney, 0)
                // A missing page block gives an empty list instead of null, so the adapter gets no
                // rows rather than a null list.
                return if (bean.commonPageResultData == null) ArrayList() else bean.commonPageResultData.record
            }

            override fun onRefreshSuccess(list: List<MyAccountBean?>?, listCount: Int) {
                commRefreshView.smartRefreshLayout.finishRefresh(true)
                // Subscribers that match this exact message string learn that a refresh finished;
                // load-more posts nothing.
                EventBus.getDefault()
                    .post(MessageValueEvenbus.getInstance("refesh_done"))
            }

            override fun onLoadMoreSuccess(loadItemList: List<MyAccountBean?>?, loadItemCount: Int) {
                commRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onRefreshFailure() {

            }

            override fun onLoadMoreFailure() {

            }
        })
        commRefreshView.initData()
    }

    override fun updateView() {
        commRefreshView.initData()
    }

    override fun initArguments() {
        // The cast throws if ARG1 was never stored, so build the fragment through newInstance.
        merchantId = requireArguments()[ARG1] as Int
    }

    fun setItemViewClick(itemVIewClick: ItemVIewClick?) {
        this.itemVIewClick = itemVIewClick
    }

    override fun initEmptyTips(): String {
        return "暂无相关记录"
    }
}
