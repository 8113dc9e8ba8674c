/*
 * Shows a list of order items with an empty-state text chosen by the caller, and fetches nothing
 * from the network. newInstance stores an image resource id and the empty text in the arguments,
 * and initArguments copies them into resId and emptyStr. initEmptyTips returns emptyStr. loadData
 * answers every request at once by calling the callback's onSuccess itself instead of sending a
 * request. processData parses the response text as a list wrapper and returns its record list.
 */
package com.lanralor.coach.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.fastjson.JSON
import com.example.yyt_directly_plugin.http.HttpCommCallback
import com.google.gson.reflect.TypeToken
import com.lanralor.coach.R
import com.lanralor.coach.activity.student_detail_page.adapter.OrderAdapter
import com.lanralor.coach.activity.student_detail_page.data.OrderItemBean
import com.lanralor.coach.base.BaseRecylerFragment
import com.lanralor.coach.base.RecyclerAdapter
import com.lanralor.coach.custom.CommDataRefreshView
import com.lanralor.coach.data.BaseListBean

class DrillListFragment : BaseRecylerFragment() {
    /**
     * Default image resource, kept unless initArguments replaces it with the ARG1 value.
     */
    var resId = R.mipmap.empty_data_bg
    /**
     * Returned by initEmptyTips; initArguments replaces it with the ARG2 value.
     */
    var emptyStr = "暂无数据"

    companion object {
        const val ARG1 = "arg1"
        const val ARG2 = "arg2"
        fun newInstance(resId: Int, emptyStr: String): Fragment {
            val fragment = DrillListFragment()
            val bundle = Bundle()
            bundle.putInt(ARG1, resId)
            bundle.putString(ARG2, emptyStr)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initAdapter(): RecyclerAdapter {
        return OrderAdapter(requireContext())
    }

    /**
     * Left empty because loadData below never calls it.
     */
    override fun initDataFromNet(page: Int, callback: HttpCommCallback?) {}

    override fun initEmptyTips(): String {
        return emptyStr
    }

    override fun initDataHelper(commRefreshView: CommDataRefreshView) {
        commRefreshView.setDataHelper(object :
            CommDataRefreshView.DataHelper<OrderItemBean> {
            override fun getAdapter(): RecyclerAdapter? =
                recyclerAdapter

            override fun loadData(p: Int, callback: HttpCommCallback?) {
                // The callback is force-unwrapped, so a null callback throws here; success is
                // reported synchronously, with fixed arguments and no request.
                callback!!.onSuccess(0, "", "")
            }

            override fun processData(info: String?): List<OrderItemBean> {
                val baseListBean = JSON.parseObject(info,
                    object : TypeToken<BaseListBean<OrderItemBean?>?>() {}.type) as BaseListBean<OrderItemBean>
                return baseListBean.record
            }

            override fun onRefreshSuccess(list: List<OrderItemBean?>?, listCount: Int) {
                commRefreshView.smartRefreshLayout.finishRefresh(true)
            }

            override fun onLoadMoreSuccess(loadItemList: List<OrderItemBean?>?, loadItemCount: Int) {
                commRefreshView.smartRefreshLayout.finishLoadMore(true)
            }

            override fun onRefreshFailure() {

            }

            override fun onLoadMoreFailure() {

            }
        })
        // Starts the first load right after the helper is set, so the empty-state text must
        // already be in place from initArguments.
        commRefreshView.initData()
    }

    override fun initArguments() {
        resId = requireArguments()[ARG1] as Int
        // The cast throws if ARG2 is missing, so the fragment must come from newInstance.
        emptyStr = requireArguments()[ARG2] as String
    }
}
