/*
 * Shows a paged list of order records for one merchant and user, optionally filtered by a start
 * and end time. The two ids travel in the arguments bundle from newInstance to initArguments.
 * initDataHelper registers a helper with CommDataRefreshView. Its loadData calls initDataFromNet,
 * which passes the page index, ids and range to HttpCoachUtil.postOrderListNet. Responses are
 * parsed into BaseListBean<OrderItemBean>, and a successful refresh posts "refesh_done" on the
 * default EventBus. updateView(startTime, endTime) saves the range and calls initData again.
 */
package com.lanralor.coach.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.adapter.OrderAdapter
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean
import com.lanralor.coach.data.OrderItemBean
import com.lanralor.coach.event.MessageValueEvenbus
import com.lanralor.coach.http.HttpCoachUtil
import org.greenrobot.eventbus.EventBus

class OrderListFragment : BaseRecylerFragment() {

    /**
     * Both are 0 until initArguments fills them, and every order request sends them.
     */
    var merchantId:Int = 0
    var userId:Int = 0

    /**
     * Both are null until updateView(startTime, endTime) sets them, so earlier requests carry no
     * range.
     */
    var startTime:String? = null
    var endTime:String? = null

    override fun initAdapter(): RecyclerAdapter? {
        return OrderAdapter(requireContext())
    }

    /**
     * Reads the fields on each call, so each page uses the latest range.
     */
    override fun initDataFromNet(pageIndex: Int, httpCommCallback: HttpCommCallback?) {
        HttpCoachUtil.postOrderListNet(pageIndex, merchantId, userId, startTime, endTime, httpCommCallback)
    }

    override fun initDataHelper(commDataRefreshView: CommDataRefreshView) {
        commDataRefreshView.setRefreshEnable(false)
        // The helper is typed with nullable OrderItemBean, but processData returns non-null
        // elements, which fits that type.
        commDataRefreshView.setDataHelper(object : CommDataRefreshView.DataHelper<OrderItemBean?> {
            override fun getAdapter(): RecyclerAdapter? {
                return recyclerAdapter
            }

            override fun loadData(pageIndex: Int, httpCommCallback: HttpCommCallback?) {
                initDataFromNet(pageIndex, httpCommCallback)
            }

            override fun processData(info: String?): List<OrderItemBean> {
                // The TypeToken gives fastjson the full generic type, so the record list is built
                // as OrderItemBean elements.
                val jsonType = object : TypeToken<BaseListBean<OrderItemBean>>() {}.type
                val bean =
                    JSON.parseObject(info, jsonType) as BaseListBean<OrderItemBean>
                // A missing record list becomes an empty list, so the view never receives null
                // from here.
                return if(bean.record == null) ArrayList() else  bean.record
            }

            override fun onLoadMoreSuccess(loadItemList: List<OrderItemBean?>?, loadItemCount: Int) {
                // Only closes the load-more indicator; the loaded list and count are ignored.
                commDataRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onLoadMoreFailure() {}
            // After closing the refresh indicator, this posts an event so EventBus subscribers
            // learn the list has reloaded.
            override fun onRefreshSuccess(list: List<OrderItemBean?>?, listCount: Int) {
                commDataRefreshView.smartRefreshLayout.finishRefresh(true)
                val mEB = MessageValueEvenbus.getInstance("refesh_done")
                EventBus.getDefault().post(mEB)
            }

            override fun onRefreshFailure() {}
        })
        // Runs after setDataHelper, so the first load goes through this helper.
        commDataRefreshView.initData()
    }

    override fun updateView() {
        commRefreshView.initData()
    }

    override fun initArguments() {
        // Reads the values that newInstance wrote. A missing argument makes the cast throw.
        merchantId = requireArguments().get(ARG1) as Int
        userId = requireArguments().get(ARG2) as Int
    }

    /**
     * The range is saved before initData, so the new requests include it.
     */
    override fun updateView(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        commRefreshView.initData()
    }

    override fun initEmptyTips(): String {
        return "暂无相关记录"
    }

    companion object {
        const val ARG1 = "arg1"
        const val ARG2 = "arg2"

        /**
         * The ids go in the arguments bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(merchantId:Int,userId:Int): Fragment{
            val fragment = OrderListFragment()
            val args = Bundle()
            args.putInt(ARG1,merchantId)
            args.putInt(ARG2,userId)
            fragment.arguments = args
            return fragment
        }
    }
}
