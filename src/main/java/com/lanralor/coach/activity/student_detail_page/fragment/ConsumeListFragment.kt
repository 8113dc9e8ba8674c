/*
 * Shows one member's consumption records as a paged list drawn by ConsumeAdapter. newInstance
 * packs merchant, shop, user and the all-shop flag into the arguments, initArguments unpacks them
 * into fields, and initDataFromNet sends them with the optional time range to
 * HttpCoachUtil.postConsumeListNet. The CommDataRefreshView helper drives paging: it calls
 * loadData for each page, turns the JSON reply into items through processData and finishes the
 * refresh layout's animation. Pull-to-refresh is off, so reloads happen only through initData,
 * called by initDataHelper and both updateView overloads.
 */
package com.lanralor.coach.activity.student_detail_page.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.activity.student_detail_page.adapter.ConsumeAdapter
import com.lanralor.coach.activity.student_detail_page.data.ConsumeItemBean
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil

import org.greenrobot.eventbus.EventBus

class ConsumeListFragment : BaseRecylerFragment() {
    var userId = 0
    var shopId = 0
    var isAllShop = 0
    var merchantId = 0
    /**
     * Both stay null until updateView(startTime, endTime) sets them, so earlier loads pass null
     * for each.
     */
    var startTime: String? = null
    var endTime: String? = null

    companion object {

        const val ARG_MERCHANT_ID: String = "arg1"
        const val ARG_USER_ID: String  = "arg2"
        const val ARG_IS_ALL_SHOP: String  = "arg3"
        const val ARG_SHOP_ID: String = "arg4"

        /**
         * Required way to build this fragment: initArguments reads all four keys with
         * requireArguments and casts each to Int, so a fragment without these arguments fails
         * there.
         */
        fun newInstance(
            merchantId: Int,
            shopId: Int,
            userId: Int,
            isAllShop: Int,
        ): Fragment {
            val fragment = ConsumeListFragment()

            //传递参数
            val args = Bundle()
            // The keys are numbered merchantId, userId, isAllShop, shopId ("arg1".."arg4"), not
            // in the parameter order; initArguments reads them back by the same constants.
            args.putInt(ARG_MERCHANT_ID, merchantId)
            args.putInt(ARG_USER_ID, userId)
            args.putInt(ARG_IS_ALL_SHOP, isAllShop)
            args.putInt(ARG_SHOP_ID, shopId)

            fragment.arguments = args

            return fragment
        }
    }

    override fun initAdapter(): RecyclerAdapter {
        return ConsumeAdapter(requireContext())
    }

    /**
     * Uses the fields filled by initArguments and updateView, so initArguments must run before the
     * first page is requested.
     */
    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {
        HttpCoachUtil.postConsumeListNet(
            page,
            merchantId,
            shopId,
            userId,
            startTime,
            endTime,
            isAllShop,
            callback
        )
    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        commRefreshView.setRefreshEnable(false)
        commRefreshView.setDataHelper(object : CommDataRefreshView.DataHelper<ConsumeItemBean?> {
            override fun getAdapter(): RecyclerAdapter {
                return recyclerAdapter
            }

            override fun loadData(page: Int, callback: HttpCommCallback) {
                this@ConsumeListFragment.initDataFromNet(page, callback)
            }

            override fun processData(info: String): List<ConsumeItemBean?> {
                // Gson's TypeToken only supplies the full generic Type, letting fastjson build
                // BaseListBean with ConsumeItemBean elements instead of untyped maps.
                val bean = JSON.parseObject<BaseListBean<ConsumeItemBean?>>(
                    info,
                    object : TypeToken<BaseListBean<ConsumeItemBean?>?>() {}.type
                )
                // A reply without record gives an empty list rather than null.
                return if (bean.record == null) ArrayList() else bean.record
            }

            override fun onRefreshSuccess(list: List<ConsumeItemBean?>?, listCount: Int) {
                commRefreshView.smartRefreshLayout.finishRefresh(true)
                // Posts the event string exactly as spelled, refesh_done, after each successful
                // refresh; any subscriber must match that spelling.
                EventBus.getDefault().post(MessageValueEvenbus.getInstance("refesh_done"))
            }

            override fun onLoadMoreSuccess(loadItemList: List<ConsumeItemBean?>?, loadItemCount: Int) {
                commRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onLoadMoreFailure() {}
            override fun onRefreshFailure() {}
        })
        commRefreshView.initData()
    }

    override fun initArguments() {
        merchantId = requireArguments()[ARG_MERCHANT_ID] as Int
        userId = requireArguments()[ARG_USER_ID] as Int
        isAllShop = requireArguments()[ARG_IS_ALL_SHOP] as Int
        shopId = requireArguments()[ARG_SHOP_ID] as Int
    }

    /**
     * The range is stored before initData so the reload request carries it.
     */
    override fun updateView(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        commRefreshView.initData()
    }

    override fun updateView() {
        commRefreshView.initData()
    }

    override fun initEmptyTips(): String {
        return "暂无相关记录"
    }
}
