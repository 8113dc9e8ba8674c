/*
 * Shows a paged list of account records for one merchant, filtered by a search bean. newInstance
 * packs the merchant id and the serializable SearchBean into the arguments, and initArguments
 * unpacks both before the adapter and the network call use them. The data helper set in
 * initDataHelper lets CommDataRefreshView fetch a page through loadData and turn the response into
 * rows in processData. processData also passes the total amount to the optional item listener, and
 * the success callbacks then stop the refresh or load-more spinner.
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
import com.lanralor.coach.data.SearchBean
import com.lanralor.coach.http.HttpCoachUtil
import com.lanralor.coach.instance.ItemVIewClick

class CountTagListFragment : BaseRecylerFragment() {
    /**
     * lateinit, so reading it before initArguments throws; initDataFromNet sends it with every
     * page request.
     */
    lateinit var bean: SearchBean
    /**
     * Stays 0 until initArguments runs, so the adapter and the network call depend on that order.
     */
    var merchantId = 0
    var itemVIewClick: ItemVIewClick? = null

    companion object {
        const val ARG1 = "arg1"
        const val ARG2 = "arg2"
        fun newInstance(merchantId: Int, bean: SearchBean): CountTagListFragment {
            val fragment = CountTagListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG1, merchantId)
            bundle.putSerializable(ARG2, bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initAdapter(): RecyclerAdapter {
        val myAccountAdapter = MyAccountAdapter(requireContext())
        myAccountAdapter.setMchId(merchantId)
        myAccountAdapter.isShowTop = true
        return myAccountAdapter
    }

    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {
        // Each page request carries the same merchant id and search bean, so refresh and load-more
        // stay within one filter.
        HttpCoachUtil.postTagDetailNet(merchantId, page, bean, callback)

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
                // The listener gets the total on every parsed page, before the rows reach the
                // adapter; the second argument is always 0.
                itemVIewClick?.itemVIewClick(bean.totalMoney, 0)
                // A null page block yields an empty list, so an empty result still shows the
                // empty-state text instead of failing.
                return if (bean.commonPageResultData == null) ArrayList() else bean.commonPageResultData.record
            }

            override fun onRefreshSuccess(list: List<MyAccountBean?>?, listCount: Int) {
                // Only the spinner is closed here; no EventBus message is posted after a refresh.
                commRefreshView.smartRefreshLayout.finishRefresh(true)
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
        merchantId = requireArguments()[ARG1] as Int
        // Both arguments must be present, so create the fragment with newInstance; the casts throw
        // otherwise.
        bean = requireArguments().getSerializable(ARG2) as SearchBean
    }

    /**
     * Stores the listener that processData uses to report the total; it can be replaced or cleared
     * with null at any time.
     */
    fun setItemViewClick(itemVIewClick: ItemVIewClick?) {
        this.itemVIewClick = itemVIewClick
    }

    override fun initEmptyTips(): String {
        return "暂无相关记录"
    }
}
